package com.belmetec.chess.beginner.core.readers;

import com.belmetec.chess.beginner.core.Reader;
import com.belmetec.chess.core.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a task file, one task a line: the key, a space, then the FEN encrypted with
 * Storage.PASSWORD. The entries stay encrypted; Storage.get decrypts them.
 */
public class EncryptReader implements Reader {

    /* PRIVATE FIELDS */

    private String path;


    /* CONSTRUCTOR */

    public EncryptReader(String path) {
        this.path = path;
    }


    /* MAIN METHODS */

    /**
     * Logs and returns null when the file cannot be read. Blank lines are skipped.
     */
    @Override
    public HashMap<String, String[]> read() {
        try {
            HashMap<String, ArrayList<String>> lists = new HashMap<>();
            for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                String[] parts = line.trim().split("\\s+", 2);
                if (parts.length != 2) continue;
                lists.computeIfAbsent(parts[0], k -> new ArrayList<>()).add(parts[1]);
            }
            HashMap<String, String[]> result = new HashMap<>();
            for (Map.Entry<String, ArrayList<String>> entry : lists.entrySet()) {
                result.put(entry.getKey(), entry.getValue().toArray(new String[0]));
            }
            return result;
        } catch (IOException e) {
            Logger.error("Failed to read tasks: " + path);
        }
        return null;
    }

}
