package co.caldevo.library.model.datastores;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Container for all the datastores in the device.
 *
 * This object will hold a reference for all the data stores available in the whole device.
 * Through this object you will be able to reload all the data stores from a connected Google
 * Api client.
 */
public class DataItemStoreContainer {

    private static final String TAG = DataItemStoreContainer.class.getSimpleName();

    // This is a singleton
    private static DataItemStoreContainer sInstance;

    /**
     * Double-checked lazy creation. The field is not volatile, so the guarantee only covers the
     * synchronized block.
     */
    public static DataItemStoreContainer getInstance() {
        if (sInstance == null) {
            synchronized (DataItemStoreContainer.class) {
                if (sInstance == null) {
                    sInstance = new DataItemStoreContainer();
                }
            }
        }

        return sInstance;
    }

    private final HashMap<String, DataItemStore> mStores = new HashMap<>();

    private DataItemStoreContainer() {
        // Disable empty constructor because this is a singleton
    }

    /**
     * Locally registers a store.
     *
     * @param store A datastore to keep a reference.
     */
    public void addStore(DataItemStore store) {
        // A null store is ignored. A second store with the same path is rejected with
        // IllegalArgumentException, because incoming items are routed by path alone.
        if (store != null) {
            if (mStores.containsKey(store.getPath())) {
                throw new IllegalArgumentException(String.format(Locale.US,
                        "Store with path: %s is already registered.",
                        store.getPath()));
            }
            mStores.put(store.getPath(), store);
        }
    }

    /**
     * Tries to retrieve a locally registered store.
     *
     * @param path The path to be retrieved
     * @return A local data store or null if not registered before.
     */
    public DataItemStore getStore(String path) {
        // The path must match getPath() exactly as returned by the item's Uri path, including the
        // leading slash.
        return mStores.get(path);
    }

    void updateStores(DataItemBuffer result) {
        // Items are grouped by path first, so each store merges its whole batch and notifies its
        // listeners only once.
        HashMap<String, List<DataItem>> items = new HashMap<>();
        for (DataItem item : result) {
            addItem(item.getUri().getPath(), item, items);
        }

        updateStores(items);
    }

    void updateStores(DataEventBuffer result) {
        HashMap<String, List<DataItem>> items = new HashMap<>();
        for (DataEvent event : result) {
            // Only changed items are forwarded. Deletion events from the data layer never reach
            // the stores.
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                DataItem item = event.getDataItem();
                addItem(item.getUri().getPath(), item, items);
            }
        }

        updateStores(items);
    }

    private void updateStores(HashMap<String, List<DataItem>> items) {
        for (Map.Entry<String, List<DataItem>> entry : items.entrySet()) {
            DataItemStore store = getStore(entry.getKey());
            if (store != null) {
                store.onNewDataMaps(entry.getValue());
            }
        }
    }

    // Groups the data items by their path.
    private void addItem(String path, DataItem item, HashMap<String, List<DataItem>> items) {
        List<DataItem> list = items.get(path);
        if (list == null) {
            list = new ArrayList<>();
            items.put(path, list);
        }
        list.add(item);
    }

    /**
     * Reloads all the registered stores.
     *
     * @param client Connected api client.
     */
    public void reloadAllStores(GoogleApiClient client) {
        // Fetches every data item visible to the client. Paths without a registered store are
        // ignored when the items are routed.
        Wearable.DataApi.getDataItems(client).setResultCallback(new ResultCallback<DataItemBuffer>() {
            @Override
            public void onResult(DataItemBuffer result) {
                if (result.getStatus().isSuccess()) {
                    updateStores(result);
                } else {
                    Log.w(TAG, "Error while saving store: " + result.getStatus().getStatusMessage());
                }
                result.release();
            }
        });
    }
}
