/*
 * A single shared store keeps Serializable values both in a MemoryCache and in files in the app's
 * private files directory. Each value is kept under a CacheKey, and the key's name is used as the
 * file name. Values are written to both layers together. Reads try memory first and fall back to
 * the file, then put the loaded value back into memory. Keys must come from key(), because the
 * memory layer matches keys by instance.
 */
package sg.solsavo.mapp.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.CrashReporter;

public class PersistentStore {
    /**
     * Each name maps to one key instance; the first registration's type is kept for that name.
     */
    public static HashMap<String, CacheKey> keys = new HashMap<>();

    private static PersistentStore instance;

    private MemoryCache memory = new MemoryCache();

    private PersistentStore() {
    }

    public static PersistentStore getInstance() {
        if (instance == null)
            instance = new PersistentStore();
        return instance;
    }

    public static <T extends Serializable> CacheKey<T> key(String name, Class<T> type) {
        // A repeated name returns the stored instance, so memory lookups by that name find the
        // entry put earlier.
        if (keys.containsKey(name)) {
            return keys.get(name);
        }

        CacheKey<T> key = new CacheKey<>(name, type);

        keys.put(name, key);
        return key;
    }

    private <T extends Serializable> void writeFile(String key, T object) {
        try {
            // MODE_PRIVATE replaces any earlier file of the same name; on failure the error is
            // reported and swallowed.
            FileOutputStream outStream = App.getInstance().openFileOutput(key, Context.MODE_PRIVATE);
            ObjectOutputStream objOut = new ObjectOutputStream(outStream);
            objOut.writeObject(object);
            objOut.close();
            outStream.close();
        } catch (IOException e) {
            CrashReporter.ignoreException(e);
        }
    }

    private boolean deleteFile(String key) {
        // Files are written to the app's private files directory
        File file = new File(App.getInstance().getFilesDir(), key);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    private Object readFile(String key) {
        Object o = null;
        try {
            // A missing file or unreadable content ends in the catch, so null is returned.
            FileInputStream outStream = App.getInstance().openFileInput(key);
            ObjectInputStream objOut = new ObjectInputStream(outStream);
            o = objOut.readObject();
            objOut.close();
            outStream.close();
        } catch (IOException | ClassNotFoundException e) {
            CrashReporter.ignoreException(e);
        }
        return o;
    }

    public <T extends Serializable> void put(CacheKey<T> key, T object) {
        // Memory is updated before the file, so a failed write still leaves the value readable
        // until the process ends.
        memory.put(key, object);

        writeFile(key.name, object);
    }

    public <T extends Serializable> boolean remove(CacheKey<T> key) {
        // Both memory and the file are cleared; true is returned if either held a value.
        return memory.remove(key) != null | deleteFile(key.name);
    }

    public <T extends Serializable> T get(CacheKey<T> key) {
        // Null from memory means either a miss or eviction, so the file is consulted and the
        // result re-cached.
        Object object = memory.get(key);

        if (object == null) {
            object = readFile(key.name);
            if (object != null)
                memory.put(key, object);
        }

        if (object == null) {
            return null;
        }

        // Throws ClassCastException when the stored object is not of the key's type.
        return (T) key.type.cast(object);
    }
}
