/*
 * Writes three settings to config.cfg and checks that a new Settings instance reads them back. A
 * key that was never set keeps its default. Any existing config file is read first and written
 * back at the end, or deleted if there was none.
 */
package com.belmetec.chess.tactic;

import static org.junit.jupiter.api.Assertions.*;

import com.belmetec.chess.tactic.windows.Environment;
import com.belmetec.chess.tactic.windows.Settings;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SettingsTest {

	@Test
	void appliedSettingsAreSavedToConfigAndLoadedAtStart() throws Exception {
		File config = new File("config.cfg");
		byte[] before = config.exists() ? Files.readAllBytes(config.toPath()) : null;
		try {
			config.delete();
			Environment.put(Settings.KEY, new Settings());
			Settings.set("LOCALE", "RU");
			Settings.set("BOARD_LISTENER", "0");
			Settings.set("SOUND_MUTE", "true");
			Settings.save();

			// A fresh instance replaces the one that saved, so the values checked come from the
			// file.
			Environment.put(Settings.KEY, new Settings());
			assertEquals("RU", Settings.get("LOCALE"));
			assertEquals(0, Settings.getInt("BOARD_LISTENER"));
			assertEquals("true", Settings.get("SOUND_MUTE"));
			assertEquals("2", Settings.get("GRAPHIC_QUALITY"));
		} finally {
			if (before != null)
				Files.write(config.toPath(), before);
			else
				config.delete();
		}
	}
}
