// Stand-in for the Play Services wearable DataApi: an in-process data layer. It keeps the put
// items by path (one node, "local") and hands each change to the WearableListenerServices that
// the manifest declares for DATA_CHANGED.
package com.google.android.gms.wearable;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.LinkedHashMap;

public class DataApi {

    static final String NODE = "local";
    private static final Status NOT_CONNECTED = new Status("API client is not connected");

    private final LinkedHashMap<String, DataItem> items = new LinkedHashMap<>();

    DataApi() {
    }

    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        if (!client.isConnected()) {
            return new PendingResult<>(new DataItemResult(NOT_CONNECTED));
        }
        Uri uri = new Uri.Builder().scheme("wear").authority(NODE).path(request.path).build();
        DataItem item = new DataItem(uri, request.dataMap);
        synchronized (items) {
            items.put(request.path, item);
        }
        DataEventBuffer events = new DataEventBuffer(Status.SUCCESS);
        events.add(new DataEvent(DataEvent.TYPE_CHANGED, item));
        // Each put calls onDataChanged on the caller's thread, on a new service instance that is
        // destroyed right after, even when the data is unchanged; Play Services delivers events
        // asynchronously on a background thread and skips puts that change nothing.
        for (WearableListenerService service : WearableListenerService.start(client.getContext(),
                new Intent(WearableListenerService.DATA_CHANGED, uri))) {
            service.onDataChanged(events);
            service.onDestroy();
        }
        return new PendingResult<>(new DataItemResult(Status.SUCCESS));
    }

    public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client) {
        return getDataItems(client, null);
    }

    /** A uri without a host matches the path on every node. */
    public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client, Uri uri) {
        if (!client.isConnected()) {
            return new PendingResult<>(new DataItemBuffer(NOT_CONNECTED));
        }
        DataItemBuffer buffer = new DataItemBuffer(Status.SUCCESS);
        synchronized (items) {
            for (DataItem item : items.values()) {
                if (uri == null || (item.getUri().getPath().equals(uri.getPath())
                        && (uri.getHost() == null || uri.getHost().equals(NODE)))) {
                    buffer.add(item);
                }
            }
        }
        return new PendingResult<>(buffer);
    }

    public static class DataItemResult {

        private final Status status;

        DataItemResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
