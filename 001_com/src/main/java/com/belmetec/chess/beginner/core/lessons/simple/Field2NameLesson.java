/*
 * Asks the learner to pick the name of a random board field from four distinct options. getNewTask
 * must run before checkAnswer, which compares the parsed reply with the hidden field.
 */
package com.belmetec.chess.beginner.core.lessons.simple;

import com.belmetec.chess.beginner.core.lessons.SimpleLesson;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Определение названия клетки
 *
 */
public class Field2NameLesson extends SimpleLesson {

    private Field field; // Загаданная клетка
    private ArrayList<Field> answers; // Набор вариантов ответа

    /**
     * Конструктор
     *
     * @param countTasks количество заданий
     * @param precision  рекомендуемая точность при решении (от 0 до 1)
     */
    public Field2NameLesson(int countTasks, float precision) {
        super(countTasks,
                (int) (2000.0 + 4000.0 * (1.0 - precision)),
                (int) (40.0 + 80.0 * (1.0 - precision)));
    }

    public Field getField() {
        return field;
    }

    public ArrayList<Field> getAnswers() {
        return answers;
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Text that Field.get does not recognise counts as wrong instead of being compared.
        if (Field.get(answer) == null) return false;
        return field.equals(Field.get(answer));
    }

    @Override
    public void getNewTask() {
        Logger.info("SET NEW POSITION");
        HashSet<Field> tmp = new HashSet<>();
        // Drawing repeats until the set holds four distinct fields.
        while (tmp.size() < 4)
            tmp.add(Field.random());
        this.answers = new ArrayList<>(tmp);
        // The target is taken before the shuffle, so its place among the shuffled options is
        // random.
        this.field = this.answers.get(0);
        Collections.shuffle(this.answers);
    }

}
