/*
 * Keeps application state in a Wearable DataMap where each entry lives under a value key ("v_"
 * plus the key) and a timestamp key ("d_" plus the key), and the timestamp is rewritten on every
 * put or remove. Subclasses read and write through the typed protected accessors. commit pushes
 * the whole map to the Data API under getPath(), and reload fetches the items at that path and
 * merges them. A merge keeps, for each key, whichever side has the newer timestamp, then notifies
 * listeners with localChange false, while notifyStoreUpdated notifies them with true.
 */
package co.caldevo.library.model.datastores;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A DataItemStore is an abstraction that holds a persistent state of the application.
 * This state can be synchronized along the devices.
 * You can use this object as a shared persistent memory across different devices.
 *
 * To create a DataItemStore just define an unique path for all your objects. This way
 * the DataItemStore can keep all the values changes synchronized whenever a value changes or
 * when the data has been updated on the other device.
 *
 * Remember to load saved values by calling datastore.reload(client);
 * This function is not automatically invoked because this way you have the power to load the
 * value in the desired point of your software.
 *
 * Another thing you need to do after updating the objects on the store is call
 * datastore.commit(client) to save the changes on the data api.
 */
public abstract class DataItemStore {

    /**
     * Prefix of the timestamp of the last change of an entry.
     */
    private static final String PREFIX_DATE_CHANGED = "d_";
    /**
     * Prefix of the value of an entry on the DataMap.
     */
    private static final String PREFIX_VALUE = "v_";
    /**
     * All the prefixes.
     */
    private static final String[] ALL_PREFIXES = new String[] { PREFIX_VALUE, PREFIX_DATE_CHANGED };

    /**
     * Log tag
     */
    private static final String TAG = DataItemStore.class.getSimpleName();

    // The unique value in the data api.
    private final DataMap mDataMap = new DataMap();
    // The list of data item listeners.
    private final CopyOnWriteArraySet<DataItemStoreListener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Every accessor maps the caller's key to its "v_" form, so callers never see timestamp
     * entries. containsKey turns false after remove even though the key's "d_" timestamp stays in
     * the map.
     */
    protected boolean containsKey(String key) {
        return mDataMap.containsKey(addPrefix(key, PREFIX_VALUE));
    }

    /**
     * T is whatever type the caller assigns the result to, so a type mismatch shows up as a
     * ClassCastException at the call site rather than here.
     */
    protected <T> T get(String key) {
        return mDataMap.get(addPrefix(key, PREFIX_VALUE));
    }

    protected Asset getAsset(String key) {
        return mDataMap.getAsset(addPrefix(key, PREFIX_VALUE));
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return mDataMap.getBoolean(addPrefix(key, PREFIX_VALUE), defaultValue);
    }

    /**
     * The overloads without a default value leave a missing key to DataMap's own fallback.
     */
    protected boolean getBoolean(String key) {
        return mDataMap.getBoolean(addPrefix(key, PREFIX_VALUE));
    }

    protected byte getByte(String key, byte defaultValue) {
        return mDataMap.getByte(addPrefix(key, PREFIX_VALUE), defaultValue);
    }

    protected byte getByte(String key) {
        return mDataMap.getByte(addPrefix(key, PREFIX_VALUE));
    }

    protected byte[] getByteArray(String key) {
        return mDataMap.getByteArray(addPrefix(key, PREFIX_VALUE));
    }

    protected DataMap getDataMap(String key) {
        return mDataMap.getDataMap(addPrefix(key, PREFIX_VALUE));
    }

    protected ArrayList<DataMap> getDataMapArrayList(String key) {
        return mDataMap.getDataMapArrayList(addPrefix(key, PREFIX_VALUE));
    }

    protected double getDouble(String key, double defaultValue) {
        return mDataMap.getDouble(addPrefix(key, PREFIX_VALUE), defaultValue);
    }

    protected double getDouble(String key) {
        return mDataMap.getDouble(addPrefix(key, PREFIX_VALUE));
    }

    protected float getFloat(String key, float defaultValue) {
        return mDataMap.getFloat(addPrefix(key, PREFIX_VALUE), defaultValue);
    }

    protected float getFloat(String key) {
        return mDataMap.getFloat(addPrefix(key, PREFIX_VALUE));
    }

    protected float[] getFloatArray(String key) {
        return mDataMap.getFloatArray(addPrefix(key, PREFIX_VALUE));
    }

    protected int getInt(String key, int defaultValue) {
        return mDataMap.getInt(addPrefix(key, PREFIX_VALUE), defaultValue);
    }

    protected int getInt(String key) {
        return mDataMap.getInt(addPrefix(key, PREFIX_VALUE));
    }

    protected ArrayList<Integer> getIntegerArrayList(String key) {
        return mDataMap.getIntegerArrayList(addPrefix(key, PREFIX_VALUE));
    }

    protected long getLong(String key, long defaultValue) {
        return mDataMap.getLong(addPrefix(key, PREFIX_VALUE), defaultValue);
    }

    protected long getLong(String key) {
        return mDataMap.getLong(addPrefix(key, PREFIX_VALUE));
    }

    protected long[] getLongArray(String key) {
        return mDataMap.getLongArray(addPrefix(key, PREFIX_VALUE));
    }

    protected String getString(String key, String defaultValue) {
        return mDataMap.getString(addPrefix(key, PREFIX_VALUE), defaultValue);
    }

    protected String getString(String key) {
        return mDataMap.getString(addPrefix(key, PREFIX_VALUE));
    }

    protected String[] getStringArray(String key) {
        return mDataMap.getStringArray(addPrefix(key, PREFIX_VALUE));
    }

    protected ArrayList<String> getStringArrayList(String key) {
        return mDataMap.getStringArrayList(addPrefix(key, PREFIX_VALUE));
    }

    /**
     * Each put writes the value first and then stamps the key with the current wall-clock time.
     * mergeNewMap compares that stamp, so a local put beats a remote copy only if this device's
     * clock reads later than the remote stamp.
     */
    protected void putAsset(String key, Asset value) {
        mDataMap.putAsset(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putBoolean(String key, boolean value) {
        mDataMap.putBoolean(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putByte(String key, byte value) {
        mDataMap.putByte(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putByteArray(String key, byte[] value) {
        mDataMap.putByteArray(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putDataMap(String key, DataMap value) {
        mDataMap.putDataMap(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putDataMapArrayList(String key, ArrayList<DataMap> value) {
        mDataMap.putDataMapArrayList(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putDouble(String key, double value) {
        mDataMap.putDouble(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putFloat(String key, float value) {
        mDataMap.putFloat(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putFloatArray(String key, float[] value) {
        mDataMap.putFloatArray(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putInt(String key, int value) {
        mDataMap.putInt(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putIntegerArrayList(String key, ArrayList<Integer> value) {
        mDataMap.putIntegerArrayList(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putLong(String key, long value) {
        mDataMap.putLong(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putLongArray(String key, long[] value) {
        mDataMap.putLongArray(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putString(String key, String value) {
        mDataMap.putString(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putStringArray(String key, String[] value) {
        mDataMap.putStringArray(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    protected void putStringArrayList(String key, ArrayList<String> value) {
        mDataMap.putStringArrayList(addPrefix(key, PREFIX_VALUE), value);
        saveChangeDate(key);
    }

    /**
     * A removal still stamps a change date, and that keeps the deletion in place during a merge.
     * For example, local d_k=200 with no v_k, and incoming v_k plus d_k=100: the local date is not
     * older, so the incoming v_k and d_k are dropped and putAll cannot bring the value back.
     */
    protected Object remove(String key) {
        Object o = mDataMap.remove(addPrefix(key, PREFIX_VALUE));
        saveChangeDate(key);
        return o;
    }

    private void saveChangeDate(String key) {
        mDataMap.putLong(addPrefix(key, PREFIX_DATE_CHANGED), System.currentTimeMillis());
    }

    /**
     * For example, addPrefix("count", "v_") gives "v_count".
     */
    private static String addPrefix(String key, String prefix) {
        return prefix + key;
    }

    /**
     * Merges a single data map into this store and notifies the listeners.
     *
     * @param newMap New data to merge.
     */
    void onNewDataMap(DataMap newMap) {
        // Listeners are notified even when newMap is null and nothing was merged.
        if (newMap != null) {
            mergeNewMap(newMap);
        }
        notifyReceivers(false);
    }

    /**
     * Reached from reload and from the container's updates. Items whose DataMapItem conversion
     * yields null are skipped. Listeners get a single notification after all items are merged,
     * even if the iterable was empty.
     */
    void onNewDataMaps(Iterable<DataItem> maps) {
        for (DataItem item : maps) {
            DataMapItem datamapItem = DataMapItem.fromDataItem(item);
            if (datamapItem != null) {
                mergeNewMap(datamapItem.getDataMap());
            }
        }
        notifyReceivers(false);
    }

    /**
     * Backed by a set, so registering the same listener twice keeps a single entry and it is
     * called once per update.
     */
    public void registerListener(DataItemStoreListener l) {
        this.mListeners.add(l);
    }

    public void unregisterListener(DataItemStoreListener l) {
        this.mListeners.remove(l);
    }

    /**
     * The copy-on-write set iterates over a snapshot, so a listener may register or unregister
     * from inside its callback without breaking this loop.
     */
    private void notifyReceivers(boolean localChange) {
        for (DataItemStoreListener l : mListeners) {
           l.onDataItemStoreUpdated(localChange);
        }
    }

    /**
     * Worked example: local v_x=1, d_x=100 and incoming v_x=2, d_x=200 gives 100<200, so the local
     * x entries are removed and putAll brings in v_x=2, d_x=200. A tie (both 100) counts as
     * local-wins, so the incoming pair is dropped. A missing date counts as 0. Incoming keys with
     * no "d_" entry are never compared and are copied over by putAll.
     */
    private void mergeNewMap(DataMap newMap) {
        if (newMap != null) {
            // filterKeys strips from the key collection every key that doesn't start with "d_", so
            // only timestamp keys are walked here.
            for (String prefixedKey : filterKeys(newMap.keySet(), PREFIX_DATE_CHANGED)) {
                String key = removePrefix(prefixedKey, PREFIX_DATE_CHANGED);
                long localDate = mDataMap.getLong(prefixedKey, 0);
                long newDate = newMap.getLong(prefixedKey, 0);
                if (localDate < newDate) {
                    removeForAllPrefixes(key, mDataMap);
                } else {
                    removeForAllPrefixes(key, newMap);
                }
            }
            mDataMap.putAll(newMap);
        }
    }

    /**
     * A null key yields null. A key without the prefix comes back unchanged. For example,
     * "d_count" becomes "count".
     */
    private String removePrefix(String key, String prefix) {
        if (key == null) {
            return null;
        }

        if (prefix != null && key.startsWith(prefix)) {
            key = key.substring(prefix.length());
        }

        return key;
    }

    /**
     * Drops both the "v_" and "d_" entries for the key, so a value never stays behind without its
     * timestamp or the other way round. Returns the same map it was given.
     */
    private DataMap removeForAllPrefixes(String key, DataMap map) {
        if (map != null) {
            for (String prefix : ALL_PREFIXES) {
                map.remove(addPrefix(key, prefix));
            }
        }

        return map;
    }

    /**
     * Works in place through iterator.remove, so the collection passed in must support removal.
     * The return cast to T is unchecked.
     */
    private <T extends Collection<String>> T filterKeys(Collection<String> keys, String prefix) {
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!key.startsWith(prefix)) {
                iterator.remove();
            }
        }
        return (T) keys;
    }

    /**
     * The Data API path that commit writes to and reload reads from. The container also uses it as
     * the registration key, and adding a second store with the same path throws.
     */
    public abstract String getPath();

    /**
     * Commits all the changes pending from this DataItemStore.
     *
     * @param client A connected Api client you must get while your app is ready.
     */
    public void commit(GoogleApiClient client) {
        // The request carries the whole map, including every timestamp entry, not only the entries
        // that changed, so a receiving store can run its per-key date comparison.
        PutDataMapRequest requestMap = PutDataMapRequest.create(getPath());
        requestMap.getDataMap().putAll(mDataMap);
        Wearable.DataApi.putDataItem(client, requestMap.asPutDataRequest()).setResultCallback(
                new ResultCallback<DataApi.DataItemResult>() {
                    @Override
                    public void onResult(DataApi.DataItemResult dataItemResult) {
                        // A failure is only logged: nothing is retried and listeners are not told.
                        if (!dataItemResult.getStatus().isSuccess()) {
                            Log.w(TAG, "Error while saving store: " +
                                    dataItemResult.getStatus().getStatusMessage());
                        }
                    }
                });
    }

    /**
     * This method load the last saved DataItemStore from data api.
     *
     * @param client A connected Api client you must get while your app is ready.
     */
    public void reload(GoogleApiClient client) {
        // Built from the "wear" scheme and this store's path alone, so only items stored at
        // getPath() are fetched.
        Uri uri = new Uri.Builder().scheme("wear").path(getPath()).build();
        Wearable.DataApi.getDataItems(client, uri).setResultCallback(
                new ResultCallback<DataItemBuffer>() {
                    @Override
                    public void onResult(DataItemBuffer dataItems) {
                        if (dataItems.getStatus().isSuccess()) {
                            // On success the items are merged, and listeners then hear of it with
                            // localChange false.
                            onNewDataMaps(dataItems);
                        } else {
                            Log.w(TAG, "Error while saving store: " +
                                    dataItems.getStatus().getStatusMessage());
                        }
                        // The buffer is released on both branches. This is done only after
                        // onNewDataMaps has read every item out of it.
                        dataItems.release();
                    }
                });
    }

    /**
     * Puts do not notify anyone on their own, so a caller invokes this after local edits to tell
     * listeners, with localChange true.
     */
    public void notifyStoreUpdated() {
        this.notifyReceivers(true);
    }

    /**
     * The flag is true when the update was triggered locally through notifyStoreUpdated, and false
     * when it came from merged Data API items.
     */
    public interface DataItemStoreListener {
        void onDataItemStoreUpdated(boolean localChange);
    }
}
