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
        store.putString("b", "local");
        DataMap incoming = new DataMap();
        incoming.putLong("d_a", System.currentTimeMillis() + 1000);
        incoming.putString("v_a", "new");
        incoming.putLong("d_b", 1);
        incoming.putString("v_b", "old");

        store.onNewDataMap(incoming);

        assertEquals("new", store.getString("a"));
        assertEquals("local", store.getString("b"));
    }
}
