package com.belmetec.chess.tactic.core;

import com.belmetec.chess.tactic.core.data.Task;

/**
 * Source of tasks for Lesson. get and getUnsolved may return fewer than count tasks, and Lesson
 * treats an empty array as nothing left to load. Lesson calls solved(id) both for finished tasks
 * and for tasks that fail to decode.
 */
public interface LessonLibrary {
    /**
     * @return Ключ хранилища
     */
    String getKey();

    /**
     * Выбор указанного количества задач для проверки
     *
     * @param count Заданное количество
     * @return Массив задач
     */
    Task[] get(int count);

    /**
     * Выбор нерешённых задач для проверки
     *
     * @param count Заданное количество
     * @return Массив задач
     */
    Task[] getUnsolved(int count);

    /**
     * Пометить задачу как решённую
     *
     * @param id Идентификатор задачи
     */
    void solved(int id);

    /**
     * @return Общее количество задач
     */
    int size();

    /**
     * @return Количество решённых задач
     */
    int getSolvedSize();

    /**
     * @return Количество нерешённых задач
     */
    int getUnsolvedSize();

    /**
     * Очистка всех задач в хранилище.
     *
     * После этого все задачи становятся нерешёнными
     */
    void clear();

    /**
     * Сохранение изменений в хранилище
     */
    void save();
}
