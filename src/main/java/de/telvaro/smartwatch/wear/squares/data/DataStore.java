package de.telvaro.smartwatch.wear.squares.data;

import co.caldevo.library.model.datastores.DataItemStore;
import co.caldevo.library.model.datastores.DataStoreListener;

import com.google.android.gms.common.api.k;

/**
 * The watch face's settings, shared through the data layer.
 */
public class DataStore extends DataItemStore {
    public static final String PATH = "/settings";

    private static final String KEY_ANIMATION_ENABLED = "animation_enabled";

    private k client;

    @Override
    public String getPath() {
        return PATH;
    }

    public void setClient(k client) {
        this.client = client;
    }

    public boolean isAnimationEnabled() {
        return getBoolean(KEY_ANIMATION_ENABLED, true);
    }

    /**
     * Stores the value, tells the listeners and sends it through the data layer when a client is
     * set.
     */
    public void setAnimationEnabled(boolean enabled) {
        putBoolean(KEY_ANIMATION_ENABLED, enabled);
        notifyStoreUpdated();
        if (client != null) {
            commit(client);
        }
    }

    public void addListener(DataStoreListener listener) {
        registerListener(listener);
    }

    public void removeListener(DataStoreListener listener) {
        unregisterListener(listener);
    }
}
