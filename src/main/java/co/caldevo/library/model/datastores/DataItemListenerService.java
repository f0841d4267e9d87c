package co.caldevo.library.model.datastores;

import android.util.Log;

import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.WearableListenerService;

/**
 * Listener to data changes in the data api.
 *
 * This has to be included in the manifest:
 * <service android:name="co.caldevo.library.model.datastores.DataItemListenerService" android:exported="false">
 * <intent-filter> <action android:name="com.google.android.gms.wearable.DATA_CHANGED" />
 * <data android:scheme="wear" android:host="*"
 * android:pathPrefix="/" />
 * </intent-filter>
 * </service>
 */
public class DataItemListenerService extends WearableListenerService {

    private static final String TAG = DataItemListenerService.class.getSimpleName();

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        // Only a successful buffer reaches the stores. On failure the status message is logged and
        // every registered store keeps its current values.
        if (dataEvents.getStatus().isSuccess()) {
            // The container routes each changed item to the store registered under the item's
            // path. Items for paths with no registered store are dropped.
            DataItemStoreContainer.getInstance().updateStores(dataEvents);
        } else {
            Log.w(TAG, "Error while saving store: " + dataEvents.getStatus().getStatusMessage());
        }
    }

}
