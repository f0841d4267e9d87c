// Stand-in for the Play Services wearable DataMap: a typed key/value map.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class DataMap {

    private final HashMap<String, Object> map = new HashMap<>();

    /** A copy: callers may change the returned set, and the map meanwhile. */
    public Set<String> keySet() {
        return new HashSet<>(map.keySet());
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    public void putAll(DataMap other) {
        map.putAll(other.map);
    }

    public Object remove(String key) {
        return map.remove(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) map.get(key);
    }

    /**
     * A value stored under another type fails with ClassCastException when the caller unboxes or
     * assigns it, whereas Play Services getters, like Bundle's, log a warning and return the
     * default.
     */
    private <T> T get(String key, T defaultValue) {
        Object value = map.get(key);
        return value == null ? defaultValue : this.<T>get(key);
    }

    public Asset getAsset(String key) { return get(key); }
    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean d) { return get(key, d); }
    public byte getByte(String key) { return getByte(key, (byte) 0); }
    public byte getByte(String key, byte d) { return get(key, d); }
    public byte[] getByteArray(String key) { return get(key); }
    public DataMap getDataMap(String key) { return get(key); }
    public ArrayList<DataMap> getDataMapArrayList(String key) { return get(key); }
    public double getDouble(String key) { return getDouble(key, 0d); }
    public double getDouble(String key, double d) { return get(key, d); }
    public float getFloat(String key) { return getFloat(key, 0f); }
    public float getFloat(String key, float d) { return get(key, d); }
    public float[] getFloatArray(String key) { return get(key); }
    public int getInt(String key) { return getInt(key, 0); }
    public int getInt(String key, int d) { return get(key, d); }
    public ArrayList<Integer> getIntegerArrayList(String key) { return get(key); }
    public long getLong(String key) { return getLong(key, 0L); }
    public long getLong(String key, long d) { return get(key, d); }
    public long[] getLongArray(String key) { return get(key); }
    public String getString(String key) { return get(key); }
    public String getString(String key, String d) { return get(key, d); }
    public String[] getStringArray(String key) { return get(key); }
    public ArrayList<String> getStringArrayList(String key) { return get(key); }

    public void putAsset(String key, Asset v) { map.put(key, v); }
    public void putBoolean(String key, boolean v) { map.put(key, v); }
    public void putByte(String key, byte v) { map.put(key, v); }
    public void putByteArray(String key, byte[] v) { map.put(key, v); }
    public void putDataMap(String key, DataMap v) { map.put(key, v); }
    public void putDataMapArrayList(String key, ArrayList<DataMap> v) { map.put(key, v); }
    public void putDouble(String key, double v) { map.put(key, v); }
    public void putFloat(String key, float v) { map.put(key, v); }
    public void putFloatArray(String key, float[] v) { map.put(key, v); }
    public void putInt(String key, int v) { map.put(key, v); }
    public void putIntegerArrayList(String key, ArrayList<Integer> v) { map.put(key, v); }
    public void putLong(String key, long v) { map.put(key, v); }
    public void putLongArray(String key, long[] v) { map.put(key, v); }
    public void putString(String key, String v) { map.put(key, v); }
    public void putStringArray(String key, String[] v) { map.put(key, v); }
    public void putStringArrayList(String key, ArrayList<String> v) { map.put(key, v); }

    @Override
    public String toString() {
        return map.toString();
    }
}
