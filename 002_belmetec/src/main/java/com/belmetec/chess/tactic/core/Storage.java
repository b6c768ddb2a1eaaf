package com.belmetec.chess.tactic.core;

/**
 * Process-wide holder of the task password, the lesson manager and the library of the lesson being
 * played.
 */
public class Storage {
    /**
     * Password of the task files. LessonManager sets it on every reload of the lesson list.
     */
    public static String PASSWORD = "";

    private static LessonLibrary library;
    private static LessonManager manager;

    public static LessonLibrary getLibrary() {
        return library;
    }

    public static void setLibrary(LessonLibrary library) {
        Storage.library = library;
    }

    public static LessonManager getManager() {
        return manager;
    }

    public static void setManager(LessonManager manager) {
        Storage.manager = manager;
    }
}
