/*
 * lesson where the player must checkmate with a given kit of figures against an EngineIntellect
 * that answers each move. The kit picks the CheckmateLibrary and the title. Each task scores 1 out
 * of 1 for checkmate. It scores 0 out of 1 when it ends by stalemate, repetition, the half-move
 * limit or the figures-count listener, or when it is skipped. Every listener finishes the task
 * through setState, so NormalLesson.move keeps the engine from replying after the end.
 */
package com.belmetec.chess.beginner.core.lessons.normal;

import com.belmetec.chess.beginner.core.intellect.EngineIntellect;
import com.belmetec.chess.beginner.core.lessons.NormalLesson;
import com.belmetec.chess.beginner.core.libraries.CheckmateLibrary;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.listeners.changers.StandardChanger;
import com.belmetec.chess.core.listeners.endgame.CheckmateEndListener;
import com.belmetec.chess.core.listeners.endgame.FiguresCountEndListener;
import com.belmetec.chess.core.listeners.endgame.HalfMoveEndListener;
import com.belmetec.chess.core.listeners.endgame.RepetitionEndListener;
import com.belmetec.chess.core.listeners.endgame.StalemateEndListener;

public class CheckmateLesson extends NormalLesson {
    /**
     * indexed by kit - 1, so kit runs from 1 to 6.
     */
    private static final String[] kits = {
            "Ферзь и Ладья",
            "Две Ладьи",
            "Ферзь",
            "Ладья",
            "Два Слона",
            "Конь и Слон"
    };

    /**
     * kept so getNewTask can set its count for each task.
     */
    private FiguresCountListener listener;

    private int kit;

    public CheckmateLesson(int kit, int count) {
        super(count);

        setLibrary(new CheckmateLibrary(kit));
        setIntellect(new EngineIntellect());

        game.setChanger(new StandardChanger());

        // every listener here finishes the same way: it logs, sets STATE_FINISH and adds a score
        // out of 1.
        game.addEndListener(new CheckmateListener());
        game.addEndListener(new StalemateListener());
        game.addEndListener(new RepetitionListener());
        // the repetition limit 3 and the half-move limit 100 are fixed for every task, unlike the
        // figures count, which comes from the task.
        game.addEndListener(new HalfMoveListener());

        listener = new FiguresCountListener();
        game.addEndListener(listener);

        this.kit = kit;
    }

    @Override
    public boolean getNewTask() {
        if(!super.getNewTask()) return false;
        // the task's first integer replaces the 0 passed in the listener's constructor before play
        // starts.
        listener.setCount(task.getInt(0));
        return true;
    }

    @Override
    public void skip() {
        // scores are out of 1, so getResults shows each task as 0 or 100.
        Logger.info(String.format("FINISH: %d\\%d", 0, 1));
        setState(STATE_FINISH);
        addScore(0, 1);
    }

    @Override
    public String toString() {
        // e.g. the third task with kit 2 is titled with kits[1] and the number 3.
        return "Поставь мат. " + kits[kit - 1] + ". Задание №" + getCurrent();
    }


    private class CheckmateListener extends CheckmateEndListener {
        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 1, 1));
            setState(STATE_FINISH);
            addScore(1, 1);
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

    private class FiguresCountListener extends FiguresCountEndListener {
        private FiguresCountListener() {
            super(null, null, false, 0);
        }

        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 0, 1));
            setState(STATE_FINISH);
            addScore(0, 1);
        }
    }

    private class RepetitionListener extends RepetitionEndListener {
        private RepetitionListener() {
            super(3);
        }

        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 0, 1));
            setState(STATE_FINISH);
            addScore(0, 1);
        }
    }

    private class HalfMoveListener extends HalfMoveEndListener {
        private HalfMoveListener() {
            super(100);
        }

        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 0, 1));
            setState(STATE_FINISH);
            addScore(0, 1);
        }
    }
}
