package com.belmetec.chess.beginner.core.lessons.simple;

import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Task;
import com.belmetec.chess.beginner.core.lessons.SimpleLesson;
import com.belmetec.chess.beginner.core.libraries.RestorePositionLibrary;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;

/**
 * Восстановить позицию
 *
 */
public class RestorePositionLesson extends SimpleLesson {

    private Library library; // Библиотека заданий

    private Position position; // Позиция на доске
    private String answer;  // Фен нотация ответа

    /**
     * Конструктор
     *
     * @param countTasks количество заданий
     * @param countFigure количество фигур на доске
     */
    public RestorePositionLesson(int countTasks, int countFigure) {
        // Zero limits: scoring is done in setAnswer and skip.
        super(countTasks, 0, 0);
        this.library = new RestorePositionLibrary(countFigure);
    }

    public Position getPosition() {
        return position;
    }


    @Override
    public boolean setAnswer(String answer) {
        // Stored before any check, so skip grades the last text submitted for this task even when
        // it was wrong.
        this.answer = answer;
        if (answer == null) return false;
        // Needs an exact match with FEN.encode of the position. Any other text, even an equal
        // position written differently, is rejected without finishing.
        if (FEN.encode(position).compareTo(answer) != 0) return false;
        if (state == STATE_FINISH) return false;
        if (currentTask > countTasks) return false;
        Logger.info(String.format("FINISH: %d\\%d", 100, 100));
        state = STATE_FINISH;
        addScore(100,100);
        return true;
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Always true because grading happens in setAnswer and skip.
        return true;
    }

    @Override
    public void getNewTask() {
        Task task = library.getNewTask();
        this.position = task.getPosition();
        // Nothing is submitted yet: a skip grades the empty board.
        this.answer = FEN.EMPTY;
    }

    /**
     * Пропускаем, заносим результат ответ
     */
    @Override
    public void skip() {
        Position answer = FEN.decode(this.answer);
        int score = 0;
        int max = this.position.getFigures().size();
        // Walks the full 8x8 board, coordinates 1..8.
        for (int x = 1; x < 9; x++) {
            for (int y = 1; y < 9; y++) {
                Field field = Field.get(x, y);
                Figure f1 = this.position.get(field);
                Figure f2 = answer.get(field);
                if ((f1 == null) && (f2 == null)) continue;
                // A figure where the position has none costs one point.
                if ((f1 == null) && (f2 != null)) {
                    // лишняя фигура
                    score--;
                    continue;
                }
                // A same-square figure scores +1 if it matches, else -1. Figures missing from the
                // answer earn nothing and cost nothing.
                if ((f1 != null) && (f2 != null)) {
                    // фигуры и там и там
                    score = f1.compareTo(f2) == 0 ? score + 1 : score - 1;
                }
            }
        }
        // Share of the position's figures, floored at 0. With 5 figures, 4 right and 1 extra, it
        // scores 3, giving 60.
        score = score < 0 ? 0 : (int) (100 * score / (double) max);
        Logger.info(String.format("FINISH: %d\\%d", score, 100));
        setState(STATE_FINISH);
        addScore(score,100);
    }
}
