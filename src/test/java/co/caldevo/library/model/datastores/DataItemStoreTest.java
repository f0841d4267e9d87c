/*
 * Feeds onNewDataMap a map whose d_ keys hold times and v_ keys values, and checks which side wins
 * for each key.
 */
package co.caldevo.library.model.datastores;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.wearable.DataMap;

@RunWith(RobolectricTestRunner.class)
public class DataItemStoreTest {
    static class Store extends DataItemStore {
        @Override
        public String getPath() {
            return "/test";
        }
    }

    @Test
    public void mergeKeepsNewerLocalValuesAndTakesNewerIncomingOnes() {
        Store store = new Store();
        store.putString("y", "local");
        DataMap incoming = new DataMap();
        for (String key : new String[] {"a", "c", "x", "z"}) {
            incoming.putLong("d_" + key, System.currentTimeMillis() + 1000);
            incoming.putString("v_" + key, "new");
        }
        // An incoming time of 1 is older than the local y written just before, so y stays "local";
        // the other keys carry now + 1000 ms and take "new".
        incoming.putLong("d_y", 1);
        incoming.putString("v_y", "old");

        store.onNewDataMap(incoming);

        assertEquals("new", store.getString("z"));
        assertEquals("local", store.getString("y"));
    }
}
