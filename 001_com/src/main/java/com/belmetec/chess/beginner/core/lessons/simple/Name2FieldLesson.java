/*
 * Names a random board field and asks the learner to find it. checkAnswer parses the reply with
 * Field.get and compares it with the field chosen by getNewTask.
 */
package com.belmetec.chess.beginner.core.lessons.simple;

import com.belmetec.chess.beginner.core.lessons.SimpleLesson;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Logger;

/**
 * Поиск клетки по названию
 *
 */
public class Name2FieldLesson extends SimpleLesson {

    private Field field; // Загаданная клетка

    /**
     * Конструктор
     *
     * @param countTasks количество заданий
     * @param precision  рекомендуемая точность при решении (от 0 до 1)
     */
    public Name2FieldLesson(int countTasks, float precision) {
        // Both values fall as precision rises; precision 0.5 gives 4000 and 80.
        super(countTasks,
                (int) (2000.0 + 4000.0 * (1.0 - precision)),
                (int) (40.0 + 80.0 * (1.0 - precision)));
    }

    public Field getField() {
        return field;
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Unparseable text is wrong rather than compared.
        if (Field.get(answer) == null) return false;
        return field.equals(Field.get(answer));
    }

    @Override
    public void getNewTask() {
        Logger.info("SET NEW POSITION");
        this.field = Field.random();
    }
}
