/*
 * Keeps every option as a string in one map that starts from built-in defaults and is then
 * overlaid with any values saved in the config file. The static accessors all reach the single
 * instance stored in Environment under KEY, so that instance must be registered before any of them
 * is called. refresh pushes the current values into Drawable, Window, Sound and the locale
 * classes, then rebuilds the main menu. save writes the whole map back to the same file.
 */
package com.belmetec.chess.beginner.windows;

import com.belmetec.chess.beginner.windows.locales.ENLocale;
import com.belmetec.chess.beginner.windows.locales.RULocale;
import com.belmetec.chess.beginner.windows.windows.MenuWindow;
import com.belmetec.chess.beginner.windows.windows.TrialMenuWindow;
import com.belmetec.chess.core.Logger;
import com.belmetec.license.License;

import java.awt.Container;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * All settings and configurations for Windows version
 */
public class Settings {

    //Settings storage key
    public static final String KEY = "SETTINGS";

    // Just a filename to save application configuration
    private static final String FILENAME = "config.cfg";

    //All supported options
    public static final String OPT_FULLSCREEN = "FULLSCREEN";
    public static final String OPT_SOUND_MUTE = "SOUND_MUTE";
    public static final String OPT_GRAPHIC_QUALITY = "GRAPHIC_QUALITY";
    public static final String OPT_BOARD_LISTENER = "BOARD_LISTENER";
    public static final String OPT_TIME_COMPLEXITY = "TIME_COMPLEXITY";
    public static final String OPT_LOCALE = "LOCALE";

    //Touch selection listener
    public static final int VALUE_TOUCH_LISTENER = 0;

    //Drag selection listener
    public static final int VALUE_DRAG_LISTENER = 1;

    //All options values (by default)
    private HashMap<String, String> values;

    /**
     * Create configuration with default parameters
     */
    public Settings() {
        String locale = java.util.Locale.getDefault().getDisplayName().toLowerCase();
        // The default locale's lowercased display name is checked for that text; if it is present
        // the language is RU, otherwise it is EN.
        locale = (locale.contains("россия")) ? "RU" : "EN";

        values = new HashMap<>();
        values.put(OPT_FULLSCREEN, "false");
        values.put(OPT_SOUND_MUTE, "false");
        values.put(OPT_GRAPHIC_QUALITY, "2");
        // Concatenation turns the constant into the string "1", the drag listener.
        values.put(OPT_BOARD_LISTENER, "" + VALUE_DRAG_LISTENER);
        values.put(OPT_TIME_COMPLEXITY, "30");
        values.put(OPT_LOCALE, locale);
        // Loading comes after the defaults so saved entries replace them, while options missing
        // from the file keep their default values.
        load();
    }

    /**
     * Apply application settings
     */
    public static void refresh() {
        // Needs a Settings instance registered under KEY; without one, s is null and the next line
        // throws.
        Settings s = (Settings) Environment.getObject(KEY);
        // A stored value that is not an integer makes parseInt throw, and nothing here catches it.
        Drawable.setQuality(Integer.parseInt(s.values.get(OPT_GRAPHIC_QUALITY)));

        // Uses contains, so any stored text that includes "true" turns the flag on.
        Window.setFullScreen(s.values.get(OPT_FULLSCREEN).contains("true"));
        Sound.mute(s.values.get(OPT_SOUND_MUTE).contains("true"));

        String locale = s.values.get(OPT_LOCALE);
        // A locale value other than RU or EN initialises neither locale class.
        if (locale.compareTo("RU") == 0) RULocale.init();
        if (locale.compareTo("EN") == 0) ENLocale.init();

        // The menu is built only after the locale init and stored under MenuWindow.KEY, which is
        // where showMainMenu reads it.
        Container menu = (License.ACTIVE) ? new MenuWindow() : new TrialMenuWindow();
        Environment.put(MenuWindow.KEY, menu);
        Window.showMainMenu();
    }

    /**
     * Set settings configuration to storage
     *
     * @param settings map settings
     */
    public static void set(HashMap<String, String> settings) {
        Settings s = (Settings) Environment.getObject(Settings.KEY);
        // Replaces the whole map, defaults included, so a key missing from the new map makes get
        // return null.
        s.values = settings;
    }

    /**
     * Set single option
     *
     * @param key   option key
     * @param value option value
     */
    public static void set(String key, String value) {
        Settings s = (Settings) Environment.getObject(Settings.KEY);
        s.values.put(key, value);
    }

    /**
     * Get single option by key
     *
     * @param key option key
     * @return integer value
     */
    public static int getInt(String key) {
        try {
            String value = get(key);
            // A missing key gives -1, and a value that fails to parse gives 0 from the catch
            // below. For example, absent gives -1, "abc" gives 0 and "30" gives 30.
            if (value == null) return -1;
            return Integer.parseInt(value);
        }
        catch (Exception e) {
            return 0;
        }
    }

    /**
     * Get single option by key
     *
     * @param key option key
     * @return option value
     */
    public static String get(String key) {
        Settings settings = (Settings) Environment.getObject(Settings.KEY);
        return settings.values.get(key);
    }

    /**
     * Save application settings
     */
    public static void save() {
        try {
            Settings settings = (Settings) Environment.getObject(Settings.KEY);

            // Uses a relative file name, so the file sits in the process working directory; any
            // failure is only logged.
            try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(FILENAME))) {
                oos.writeObject(settings.values);
            }
            Logger.info("Save settings - Success");
        }
        catch (Exception e) {
            Logger.warn("Can't save settings: " + e.getMessage());
        }
    }

    /**
     * Load application settings
     */
    @SuppressWarnings("unchecked")
    private void load() {
        try {
            HashMap<String, String> values;
            // A missing or unreadable file throws into the catch, which leaves the defaults
            // untouched.
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(FILENAME))) {
                values = (HashMap<String, String>) ois.readObject();
            }

            for (Map.Entry<String, String> entry : values.entrySet()) {
                this.values.put(entry.getKey(), entry.getValue());
            }
            Logger.info("Load settings - Success");
        }
        catch (Exception e) {
            Logger.warn("Can't load settings: " + e.getMessage());
        }
    }
}
