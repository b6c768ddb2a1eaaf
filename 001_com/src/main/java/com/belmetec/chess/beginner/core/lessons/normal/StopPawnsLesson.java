/*
 * Runs a task against StopPawnsIntellect for a given figure and level, ending it through four
 * listeners with pass-or-fail scores out of 1. Three of them are FiguresCountEndListeners kept as
 * fields so that getNewTask can give them colours from the task. The queen and winning listeners
 * take element 1 and the losing listener takes element 0. The queen listener, the losing listener,
 * stalemate and skip all score 0; only the winning listener scores 1.
 */
package com.belmetec.chess.beginner.core.lessons.normal;

import com.belmetec.chess.beginner.core.intellect.StopPawnsIntellect;
import com.belmetec.chess.beginner.core.lessons.NormalLesson;
import com.belmetec.chess.beginner.core.libraries.StopPawnsLibrary;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.listeners.changers.StandardChanger;
import com.belmetec.chess.core.listeners.endgame.FiguresCountEndListener;
import com.belmetec.chess.core.listeners.endgame.StalemateEndListener;

public class StopPawnsLesson extends NormalLesson {
    /**
     * Indexed by figure - 1 in toString, so figure must be 1 to 4 there.
     */
    private static final String[] figures = {"Ферзь", "Ладья", "Слон", "Конь"};

    private QueenListener qListener;
    private FigureListener wListener, lListener;
    private int figure;

    public StopPawnsLesson(int figure, int level, int count) {
        super(count);
        setLibrary(new StopPawnsLibrary(figure, level));
        setIntellect(new StopPawnsIntellect());
        game.setChanger(new StandardChanger());
        qListener = new QueenListener();
        // wListener and lListener are built identically and differ only in their score and in the
        // colour getNewTask assigns.
        wListener = new FigureListener(1);
        lListener = new FigureListener(0);
        game.addEndListener(qListener);
        game.addEndListener(wListener);
        game.addEndListener(lListener);
        game.addEndListener(new StalemateListener());
        this.figure = figure;
    }

    @Override
    public boolean getNewTask() {
        if (!super.getNewTask())
            return false;
        // The casts require elements 0 and 1 of the task to be Color. The WHITE passed in the
        // listener constructors is replaced here for each task.
        qListener.setColor((Color) task.get(1));
        wListener.setColor((Color) task.get(1));
        lListener.setColor((Color) task.get(0));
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
        return String.format("Останови пешки. %s. Задание №%d",
                figures[figure - 1], getCurrent());
    }

    private class QueenListener extends FiguresCountEndListener {
        private QueenListener() {
            super(Color.WHITE, Figure.QUEEN, true, 1);
        }

        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 0, 1));
            setState(STATE_FINISH);
            addScore(0, 1);
        }
    }

    private class FigureListener extends FiguresCountEndListener {
        private int score;

        private FigureListener(int score) {
            // Both instances share these base settings; only the score, 1 for wListener and 0 for
            // lListener, varies.
            super(Color.WHITE, null, true, 0);
            this.score = score;
        }

        @Override
        public void action(Color color) {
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
