/*
 * Finds the lessons on disk and maps their titles to lesson keys. reloadLessonList() scans data/
 * for files whose names end in "tit" and loads each one as XML properties. Every property whose
 * key contains "locale" gives one Title, made of the lesson key taken from the file name, the
 * locale and the title text. getLessonList() and getLessonKey() search the sorted titles array
 * that this scan builds.
 */
package com.belmetec.chess.tactic.windows.lesson;

import com.belmetec.chess.core.Logger;
import com.belmetec.chess.tactic.core.Storage;
import com.belmetec.chess.tactic.core.data.Title;
import com.belmetec.license.License;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

public class LessonManager implements com.belmetec.chess.tactic.core.LessonManager {
  private static final String BASE_PATH = "data";

  private Title[] titles;

  public LessonManager() {
    reloadLessonList();
  }

  @Override
  public void reloadLessonList() {
    // Storage.PASSWORD is set to one of two values, chosen by License.ACTIVE, each time the list
    // is reloaded.
    Storage.PASSWORD = License.ACTIVE ? "LICENSED_PASSWORD_PLACEHOLDER" : "TRIAL_PASSWORD_PLACEHOLDER";

    ArrayList<Title> result = new ArrayList<>();

    File[] files = getTitleListFiles();
    // A missing or unreadable data directory gives no lessons.
    for (File file : files != null ? files : new File[0]) {
      try {
        // The lesson key is the lower-cased file name up to its first dot, for example "Mate2.tit"
        // gives "mate2".
        String name = getName(file);
        Properties properties = new Properties();
        properties.loadFromXML(new FileInputStream(file));

        for (Object keyObject : properties.keySet()) {
          String key = keyObject.toString().trim().toLowerCase();

          if (key.contains("locale")) {
            // The text after the first dot, upper-cased, is the locale. For example, "locale.en"
            // gives "EN".
            String locale = key.substring(key.indexOf(".") + 1).trim().toUpperCase();
            String title = properties.getProperty(keyObject.toString()).trim();
            result.add(new Title(name, locale, title));
          }
        }
      } catch (Exception e) {
        Logger.error(e.getMessage());
      }
    }

    titles = result.toArray(new Title[0]);
    Arrays.sort(titles);
  }

  @Override
  public String getLessonKey(String title) {
    // Titles from every locale are searched, and the first one with exactly this text decides the
    // key. If none matches, the result is null.
    for (Title t : titles) {
      if (t.getTitle().compareTo(title) == 0) { return t.getKey(); }
    }

    return null;
  }

  @Override
  public String[] getLessonList(String locale) {
    // The locale is normalised the same way as at load time, so "en " matches the stored "EN".
    String normalized = locale.trim().toUpperCase();
    ArrayList<String> result = new ArrayList<>();

    for (Title t : titles) {
      if (t.getLocale().compareTo(normalized) == 0) {
        result.add(t.getTitle());
      }
    }

    return result.toArray(new String[0]);
  }

  private static String getName(File file) {
    if (!file.isFile()) { return null; }

    String name = file.getName().toLowerCase().trim();
    return name.substring(0, name.indexOf("."));
  }

  private static File[] getTitleListFiles() {
    return new File(BASE_PATH).listFiles(new FileFilter() {
      @Override
      public boolean accept(File file) {
        if (!file.isFile()) { return false; }

        String name = file.getName().toLowerCase().trim();
        if (name.length() < 3) { return false; }
        String extension = name.substring(name.length() - 3);

        return extension.compareTo("tit") == 0;
      }
    });
  }
}
