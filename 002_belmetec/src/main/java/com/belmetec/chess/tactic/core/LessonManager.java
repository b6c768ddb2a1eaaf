package com.belmetec.chess.tactic.core;

/**
 * Lists task stores and maps a store name to its key.
 */
public interface LessonManager {
    /**
     * Обновление списка хранилищ
     */
    void reloadLessonList();

    /**
     * Поиск ключа хранилища по имени
     *
     * @param lesson Имя хранилища
     * @return Ключ хранилища (или NULL если хранилище под таким именем не найдено)
     */
    String getLessonKey(String lesson);

    /**
     * @return Список доступных хранилищ задач
     */
    String[] getLessonList(String locale);
}
