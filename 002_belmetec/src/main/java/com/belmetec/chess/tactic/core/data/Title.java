package com.belmetec.chess.tactic.core.data;

/**
 * Title of a lesson in one locale. Titles sort by their text, so lesson lists are alphabetical.
 */
public class Title implements Comparable<Title> {
    private String key;
    private String locale;
    private String title;

    /**
     * @param key    Ключ хранилища (имя файла без расширения)
     * @param locale Язык заголовка, например "EN"
     * @param title  Заголовок
     */
    public Title(String key, String locale, String title) {
        this.key = key;
        this.locale = locale;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getLocale() {
        return locale;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int compareTo(Title other) {
        return title.compareTo(other.title);
    }
}
