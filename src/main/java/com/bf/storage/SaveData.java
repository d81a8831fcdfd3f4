/*
 * Stores the level as a single byte in record 1 of one record store, opening and closing the store
 * on every call. saveLevel creates the store and its record on first use and overwrites the record
 * after that. getSavedLevel checks hasSave first and falls back to 0 on any store error. clearSave
 * deletes the whole store, so hasSave is false again afterwards.
 */
package com.bf.storage;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The saved level: one record of one byte in its own record store.
 */
public final class SaveData {
    private static final String STORE = "bf_save";
    private static SaveData instance = null;

    public static SaveData getInstance() {
        if (instance == null) {
            instance = new SaveData();
        }
        return instance;
    }

    public void saveLevel(int level) {
        // Only the low 8 bits are kept, and getSavedLevel reads the byte back as signed, so levels
        // 0 to 127 round-trip unchanged.
        byte[] data = new byte[]{(byte) level};
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                // The first record added to a new store gets id 1, so writing id 1 replaces the
                // one saved byte.
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    // 0, the first level, when nothing is saved.
    public int getSavedLevel() {
        if (!hasSave()) {
            return 0;
        }
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, false);
            int level = store.getRecord(1)[0];
            store.closeRecordStore();
            return level;
        } catch (RecordStoreException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean hasSave() {
        String[] stores = RecordStore.listRecordStores();
        for (int i = 0; stores != null && i < stores.length; i++) {
            if (STORE.equals(stores[i])) {
                return true;
            }
        }
        return false;
    }

    public void clearSave() {
        try {
            RecordStore.deleteRecordStore(STORE);
        } catch (RecordStoreNotFoundException e) {
            // nothing was saved
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
