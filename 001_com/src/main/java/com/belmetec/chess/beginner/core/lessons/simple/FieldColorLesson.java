package com.belmetec.chess.beginner.core.lessons.simple;

import com.belmetec.chess.beginner.core.lessons.SimpleLesson;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Point;

/**
 * Клетки одинакового цвета
 *
 */
public class FieldColorLesson extends SimpleLesson {

    private Field field; // Загаданная клетка

    /**
     * Конструктор
     *
     * @param countTasks количество заданий
     */
    public FieldColorLesson(int countTasks) {
        super(countTasks, 0, 0);
    }

    public Field getField() {
        return field;
    }

    @Override
    public boolean setAnswer(String answer) {
        // Only one answer counts per task: the finished state marks it answered, and later calls
        // return false. Score is all or nothing, 100 or 0 of 100.
        if (state == STATE_FINISH) return false;
        if (currentTask > countTasks) return false;
        int score = checkAnswer(answer) ? 100 : 0;
        Logger.info(String.format("FINISH: %d\\%d", score, 100));
        addScore(score,100);
        state = STATE_FINISH;
        return true;
    }

    @Override
    public boolean checkAnswer(String answer) {
        Point point = field.get();
        // Odd x+y is white. The answer must be exactly "W" or "B".
        String color = (point.x + point.y) % 2 == 1 ? "W" : "B";
        Logger.info(color + " - " + answer);
        return answer.compareTo(color) == 0;
    }

    @Override
    public void getNewTask() {
        this.field = Field.random();
        Point point = field.get();
        // Uses the same parity rule as checkAnswer; keep them in step.
        String color = (point.x + point.y) % 2 == 1 ? "WHITE" : "BLACK";
        Logger.info(String.format("FIELD: %s; COLOR:%s", field, color));
    }
}
