/*
 * Runs a task decided by a queen-count listener and a stalemate listener. The constructor loads
 * tasks for the level and installs SpendQueenIntellect. getNewTask records the colour to move in
 * the task's starting position as the player. Results are pass or fail out of 1, and stalemate and
 * skip both give 0.
 */
package com.belmetec.chess.beginner.core.lessons.normal;

import com.belmetec.chess.beginner.core.intellect.SpendQueenIntellect;
import com.belmetec.chess.beginner.core.lessons.NormalLesson;
import com.belmetec.chess.beginner.core.libraries.SpendQueenLibrary;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.listeners.changers.StandardChanger;
import com.belmetec.chess.core.listeners.endgame.FiguresCountEndListener;
import com.belmetec.chess.core.listeners.endgame.StalemateEndListener;

public class SpendQueenLesson extends NormalLesson {
    /**
     * Null until getNewTask succeeds, then set to the active colour of the task's starting
     * position.
     */
    private Color player;
    private int level;

    public SpendQueenLesson(int level, int count) {
        super(count);
        setLibrary(new SpendQueenLibrary(level));
        setIntellect(new SpendQueenIntellect());
        game.setChanger(new StandardChanger());
        game.addEndListener(new FiguresCountListener());
        game.addEndListener(new StalemateListener());
        this.level = level;
    }

    @Override
    public boolean getNewTask() {
        if (!super.getNewTask())
            return false;
        player = task.getPosition().getActive();
        return true;
    }

    @Override
    public void skip() {
        Logger.info(String.format("FINISH: %d\\%d", 0, 1));
        setState(STATE_FINISH);
        addScore(0, 1);
    }

    @Override
    public String toString() {
        return String.format("Проведи ферзя. Сложность %d. Задание №%d", level, getCurrent());
    }

    private class FiguresCountListener extends FiguresCountEndListener {
        private FiguresCountListener() {
            super(null, Figure.QUEEN, true, 1);
        }

        @Override
        public void action(Color color) {
            // A reported colour equal to player gives 0 and any other gives 1. Before the first
            // task player is null, so any non-null colour gives 1.
            int score = (player == color) ? 0 : 1;
            Logger.info(String.format("FINISH: %d\\%d", score, 1));
            setState(STATE_FINISH);
            addScore(score, 1);
        }
    }

    private class StalemateListener extends StalemateEndListener {
        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 0, 1));
            setState(STATE_FINISH);
            addScore(0, 1);
        }
    }
}
