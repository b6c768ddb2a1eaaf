/*
 * Shows a position from FigureFindLibrary and asks the learner to click every piece of one type.
 * Each correct click removes that piece from the shared position. Wrong or empty clicks return
 * false and change nothing. The task ends through the inherited setAnswer only once no piece of
 * that type is left.
 */
package com.belmetec.chess.beginner.core.lessons.simple;

import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Task;
import com.belmetec.chess.beginner.core.lessons.SimpleLesson;
import com.belmetec.chess.beginner.core.libraries.FigureFindLibrary;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;

import java.util.Map;

/**
 * Находим отмеченную фигуру.
 *
 */
public class FigureFindLesson extends SimpleLesson {

    private Library library = new FigureFindLibrary(); // Библиотека заданий

    private Position position; // Позиция на доске
    /**
     * Letter taken from the task's first string; Figure.getFigure turns it into a piece whose type
     * is the one to match.
     */
    private char figure; // Тип фигуры которую нужно найти

    /**
     * Конструктор
     *
     * @param countTasks количество заданий
     * @param precision  рекомендуемая точность при решении (от 0 до 1)
     */
    public FigureFindLesson(int countTasks, float precision) {
        super(countTasks,
                (int) (1500.0 + 3000.0 * (1.0 - precision)),
                (int) (30.0 + 60.0 * (1.0 - precision)));
    }

    public Position getPosition() {
        return position;
    }

    public char getFigure() {
        return figure;
    }

    @Override
    public boolean setAnswer(String answer) {
        if (answer == null) return false;
        Field field = Field.get(answer);
        if (field == null) return false;
        Figure figure = position.get(field);
        if (figure == null) return false;
        int type = Figure.getFigure(this.figure).getType();
        if (figure.getType() != type) return false;
        // Removing the piece changes the Position returned by getPosition, so a second click on
        // the same field then fails.
        this.position.remove(field);
        int count = 0;
        for (Map.Entry<String, Figure> entry : this.position.getFigures().entrySet()) {
            if (entry.getValue().getType() == type) count++;
        }
        // Pieces of the type remain, so the click is accepted without ending the task.
        if (count > 0) return true;
        return super.setAnswer(null);
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Any text passes here; correctness is decided click by click in setAnswer.
        return true;
    }

    @Override
    public void getNewTask() {
        Logger.info("SET NEW POSITION");
        Task task = this.library.getNewTask();
        this.position = task.getPosition();
        this.figure = task.getStr(0).charAt(0);
    }


}
