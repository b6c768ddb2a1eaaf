/*
 * Sets up a full game against the engine: the constructor builds an EngineIntellect, loads a
 * Player2CompLibrary task for the chosen level and colour, and registers five end-of-game
 * listeners. Each listener, like skip, logs the result, marks the lesson finished and records a
 * score out of 100. Checkmate gives 0 or 100 depending on the colour it reports, every other
 * ending gives 50, and skipping gives 0. The player's colour is read from the current task, so the
 * listeners rely on a task having been loaded.
 */
package com.belmetec.chess.beginner.core.lessons.normal;

import com.belmetec.chess.beginner.core.intellect.EngineIntellect;
import com.belmetec.chess.beginner.core.lessons.NormalLesson;
import com.belmetec.chess.beginner.core.libraries.Player2CompLibrary;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.listeners.changers.StandardChanger;
import com.belmetec.chess.core.listeners.endgame.CheckmateEndListener;
import com.belmetec.chess.core.listeners.endgame.FewFiguresEndListener;
import com.belmetec.chess.core.listeners.endgame.HalfMoveEndListener;
import com.belmetec.chess.core.listeners.endgame.RepetitionEndListener;
import com.belmetec.chess.core.listeners.endgame.StalemateEndListener;

public class Player2CompLesson extends NormalLesson {
    /**
     * Indexed by the constructor's color argument, so that argument must be 0 to 2; index 2 passes
     * Color.NONE to the library.
     */
    private static final Color[] COLORS = {Color.WHITE, Color.BLACK, Color.NONE};
    private EngineIntellect ai;
    private int level;

    public Player2CompLesson(int level, int color) {
        super(1);
        this.level = level;
        // Only level 6 gets 0.8; every other level gets 0.9.
        ai = new EngineIntellect(level == 6 ? 0.8 : 0.9);
        setLibrary(new Player2CompLibrary(level, COLORS[color]));
        game.addEndListener(new CheckmateListener());
        game.addEndListener(new StalemateListener());
        game.addEndListener(new FewFiguresListener());
        game.addEndListener(new RepetitionListener());
        game.addEndListener(new HalfMoveListener());
        game.setChanger(new StandardChanger());
        setIntellect(ai);
    }

    public Color getPlayer() {

        // Element 0 of the task is cast to Color, so any other type there throws
        // ClassCastException.
        return (Color) task.get(0);
    }

    /**
     * Delegates to the same EngineIntellect that is also installed through setIntellect.
     */
    public void makeAIMove() { ai.move(game); }

    @Override
    public void skip() {
        // Skipping records the same 0 of 100 that the checkmate branch gives when the colours
        // match.
        Logger.info(String.format("FINISH: %d\\%d", 0, 100));
        setState(STATE_FINISH);
        addScore(0, 100);
    }

    @Override
    public String toString() {

        return "Играть с компьютером. Сложность " + this.level;
    }

    private class CheckmateListener extends CheckmateEndListener {
        @Override
        public void action(Color color) {
            // The score is 0 when the reported colour equals the player's colour and 100
            // otherwise; for example, player WHITE with BLACK reported gives 100.
            int score = (getPlayer() == color) ? 0 : 100;
            Logger.info(String.format("FINISH: %d\\%d", score, 100));
            setState(STATE_FINISH);
            addScore(score, 100);
        }
    }

    private class StalemateListener extends StalemateEndListener {
        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 50, 100));
            setState(STATE_FINISH);
            addScore(50, 100);
        }
    }

    private class FewFiguresListener extends FewFiguresEndListener {
        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 50, 100));
            setState(STATE_FINISH);
            addScore(50, 100);
        }
    }

    private class RepetitionListener extends RepetitionEndListener {
        private RepetitionListener() {
            // The ending this listener reports scores 50 of 100, the same as stalemate and the
            // other non-checkmate endings.
            super(3);
        }

        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 50, 100));
            setState(STATE_FINISH);
            addScore(50, 100);
        }
    }

    private class HalfMoveListener extends HalfMoveEndListener {
        private HalfMoveListener() {
            super(100);
        }

        @Override
        public void action(Color color) {
            Logger.info(String.format("FINISH: %d\\%d", 50, 100));
            setState(STATE_FINISH);
            addScore(50, 100);
        }
    }
}
