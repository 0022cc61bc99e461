package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Flappy Bird player scores storage, rms
 */
public final class ScoreStore {

    public static RecordStore store;

    /**
     * slot is not used. The score always lives in the store's single record.
     */
    public static void saveRecord(String database, int slot, byte[] data) throws RecordStoreException {
        // Open the record store first, then save records.
        store = RecordStore.openRecordStore(database, true);
        try {
            // Check if we have the record
            if (store.getNumRecords() == 1) {
                // if the record exists, save it
                store.setRecord(1, data, 0, data.length);
            } else {
                // the record does not exist, create it
                store.addRecord(data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * Returns record 1 as text, or "1" when the store is empty.
     */
    public static String loadScore(int slot) throws RecordStoreException {
        String database = "FlappyBird";

        // Open the record store first, then load records.
        store = RecordStore.openRecordStore(database, true);
        try {
            // Check if we have the record
            if (store.getNumRecords() != 0) {
                // Record exists, return it
                return new String(store.getRecord(1));
            }
        } finally {
            // Closes even when returning the record.
            store.closeRecordStore();
        }
        return "1";
    }
}
