/*
 * Keeps task strings grouped by key in one lazily created instance that is reached only through
 * static methods. init must run first. It loads the map from a Reader and records whether the
 * entries are encrypted, which decides how get turns an entry into a Task. shuffle reorders a
 * key's array in place, so after it get(key, idx) can return a different task for the same index,
 * and size gives the bound for valid indexes.
 */
package com.belmetec.chess.beginner.core;

import com.belmetec.chess.beginner.core.readers.EncryptReader;
import com.belmetec.chess.core.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

public class Storage {

    /* PUBLIC FIELDS */

    public static String PASSWORD = "";


    /* PRIVATE FIELDS */

    private static volatile Storage instance;
    private HashMap<String, String[]> data = new HashMap<>();
    /**
     * True when the last init used an EncryptReader; get then decrypts each entry through
     * Task.make, otherwise the entry is used directly as a FEN string.
     */
    private boolean encrypt;


    /* PRIVATE METHODS */

    private static Storage getInstance() {
        Storage localInstance = instance;
        if (localInstance == null) {
            synchronized (Storage.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Storage();
                }
            }
        }
        return localInstance;
    }

    private Storage() {}


    /* MAIN METHODS */

    public static boolean init(Reader reader) {
        Storage storage = Storage.getInstance();
        storage.data = reader.read();
        if (storage.data == null) storage.data = new HashMap<>();
        storage.encrypt = reader instanceof EncryptReader;
        return storage.data != null && storage.data.size() != 0;
    }

    /**
     * Every failure is logged as a warning and yields null: a null key, an unknown key, an idx
     * outside the array, a failed decryption or a string that does not decode to a position.
     * Callers must check for null rather than catch.
     */
    public static Task get(String key, int idx) {
        try {

            if (key == null) throw new IOException("Key is null");

            Storage storage = Storage.getInstance();

            String[] tasks = storage.data.get(key);

            if (tasks == null) throw new IOException("Task list is null");

            Task task = storage.encrypt ? new Task(tasks[idx]).make() : new Task().setPosition(tasks[idx]);

            if (task.getPosition() == null) throw new IOException("Invalid task: " + tasks[idx]);

            return task;

        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
        return null;
    }

    /**
     * Fisher-Yates shuffle of the stored array itself: for length 3, i=2 swaps with a random index
     * in 0..2, then i=1 swaps with one in 0..1. Null or unknown keys are ignored.
     */
    public static void shuffle(String key) {

        if (key == null) return;

        String[] tasks = Storage.getInstance().data.get(key);

        if (tasks == null) return;

        Random rnd = new Random();
        for (int i = tasks.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            String a = tasks[index];
            tasks[index] = tasks[i];
            tasks[i] = a;
        }

    }

    /**
     * Returns 0 for a null or unknown key, so a loop from 0 below size never passes get an index
     * outside the array.
     */
    public static int size(String key) {

        if (key == null) return 0;

        String[] tasks = Storage.getInstance().data.get(key);

        if (tasks == null) return 0;

        return tasks.length;
    }

}
