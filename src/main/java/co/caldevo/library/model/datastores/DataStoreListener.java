package co.caldevo.library.model.datastores;

/**
 * Listener for an app's data store: the store's listener type under the name the app code uses.
 */
public interface DataStoreListener extends DataItemStore.DataItemStoreListener {
}
