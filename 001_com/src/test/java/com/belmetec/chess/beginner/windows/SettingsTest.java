/*
 * Round-trips settings through config.cfg. Three options are set on a fresh Settings and saved,
 * then a new Settings loads them back. An option never touched is checked to come back as "2". Any
 * existing config.cfg is read first and written back, or the file deleted, in finally.
 */
package com.belmetec.chess.beginner.windows;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SettingsTest {

    @Test
    void appliedSettingsAreSavedToConfigAndLoadedAtStart() throws Exception {
        File config = new File("config.cfg");
        byte[] before = config.exists() ? Files.readAllBytes(config.toPath()) : null;
        try {
            // Deleting first makes the first Settings start without a saved file.
            config.delete();
            Environment.put(Settings.KEY, new Settings());
            Settings.set(Settings.OPT_LOCALE, "RU");
            Settings.set(Settings.OPT_BOARD_LISTENER, "0");
            Settings.set(Settings.OPT_TIME_COMPLEXITY, "35");
            Settings.save();

            Environment.put(Settings.KEY, new Settings());
            assertEquals("RU", Settings.get(Settings.OPT_LOCALE));
            // The "0" written for the board listener reads back as the touch-listener value.
            assertEquals(Settings.VALUE_TOUCH_LISTENER, Settings.getInt(Settings.OPT_BOARD_LISTENER));
            assertEquals(35, Settings.getInt(Settings.OPT_TIME_COMPLEXITY));
            assertEquals("2", Settings.get(Settings.OPT_GRAPHIC_QUALITY));
        } finally {
            if (before != null)
                Files.write(config.toPath(), before);
            else
                config.delete();
        }
    }
}
