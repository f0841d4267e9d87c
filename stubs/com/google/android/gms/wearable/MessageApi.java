// Stand-in for the Play Services wearable MessageApi: sends a message in process to the
// WearableListenerServices that the manifest declares for MESSAGE_RECEIVED (the other node).
package com.google.android.gms.wearable;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class MessageApi {

    MessageApi() {
    }

    public PendingResult<Status> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        if (!client.isConnected()) {
            return new PendingResult<>(new Status("API client is not connected"));
        }
        for (WearableListenerService service : WearableListenerService.start(client.getContext(),
                new Intent(WearableListenerService.MESSAGE_RECEIVED))) {
            service.a(new n(path));
            service.onDestroy();
        }
        return new PendingResult<>(Status.SUCCESS);
    }
}
