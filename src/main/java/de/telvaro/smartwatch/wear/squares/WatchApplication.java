/*
 * Application subclass that publishes itself through a static getter and lazily supplies one
 * shared DataStore, reusing a store already registered in the container under DataStore.PATH or
 * creating and registering a new one.
 */
package de.telvaro.smartwatch.wear.squares;

import android.app.Application;

import co.caldevo.library.model.datastores.DataItemStoreContainer;

import de.telvaro.smartwatch.wear.squares.data.DataStore;

public class WatchApplication extends Application {
    private static WatchApplication instance;

    private DataStore dataStore;

    @Override
    public void onCreate() {
        // Set in onCreate, so getInstance returns null until the application has been created.
        instance = this;
        super.onCreate();
    }

    public static WatchApplication getInstance(){
        return instance;
    }

    /**
     * The settings store, kept in the data store container, so a store already there is reused.
     */
    public synchronized DataStore getDataStore() {
        // Being synchronized, concurrent first calls on this object look up or create and register
        // the store only once; the cast fails if a different store type sits at that path.
        if (dataStore == null) {
            DataItemStoreContainer container = DataItemStoreContainer.getInstance();
            dataStore = (DataStore) container.getStore(DataStore.PATH);
            if (dataStore == null) {
                dataStore = new DataStore();
                container.addStore(dataStore);
            }
        }
        return dataStore;
    }
}
