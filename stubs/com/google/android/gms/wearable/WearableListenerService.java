// Stand-in for the Play Services WearableListenerService. The in-process data layer finds the
// subclasses that the manifest declares for an action, creates each one on the application
// context and calls it, as Play Services binds them.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class WearableListenerService extends Service {

    static final String DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";
    static final String MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";

    static List<WearableListenerService> start(Context context, Intent intent) {
        List<WearableListenerService> services = new ArrayList<>();
        intent.setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            try {
                WearableListenerService service = (WearableListenerService)
                        Class.forName(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                service.attachBaseContext(context.getApplicationContext());
                service.onCreate();
                services.add(service);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot start " + info.serviceInfo.name, e);
            }
        }
        return services;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void a(n messageEvent) {
    }
}
