/*
 * endgame lesson played against an EndgameIntellect, where the task's first integer is the role.
 * QueenListener settles the ROLE_ATACK role: its first firing only sets queen and play goes on,
 * and its second scores 1. In other roles, any firing of QueenListener scores 0. Stalemate, the
 * repetition listener and the figures-count listener score the other way: 0 for ROLE_ATACK and 1
 * otherwise. Every finish, and skip, resets the repetition listener and clears queen, since
 * setNewPosition does neither.
 */
package com.belmetec.chess.beginner.core.lessons.normal;

import com.belmetec.chess.beginner.core.intellect.EndgameIntellect;
import com.belmetec.chess.beginner.core.lessons.NormalLesson;
import com.belmetec.chess.beginner.core.libraries.EndgameLibrary;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.listeners.changers.StandardChanger;
import com.belmetec.chess.core.listeners.endgame.FiguresCountEndListener;
import com.belmetec.chess.core.listeners.endgame.RepetitionEndListener;
import com.belmetec.chess.core.listeners.endgame.StalemateEndListener;

public class EndgameLesson extends NormalLesson {
    /**
     * indexed by role - 1 in toString.
     */
    private static final String[] roles = {
            "Атака",
            "Защита",
            "Атака и Защита"
    };

    /**
     * set by the first QueenListener firing in the ROLE_ATACK role and cleared on every finish and
     * on skip.
     */
    private boolean queen = false;

    /**
     * kept so each finishing action and skip can call reset on it.
     */
    private RepetitionListener listener;

    public EndgameLesson(int role, int level, int count) {
        super(count);

        setLibrary(new EndgameLibrary(role, level));
        setIntellect(new EndgameIntellect());

        game.setChanger(new StandardChanger());

        // each listener reads the role from the current task when it fires, so one set of
        // listeners serves every task.
        game.addEndListener(new QueenListener());
        game.addEndListener(new StalemateListener());

        listener = new RepetitionListener();
        game.addEndListener(listener);

        game.addEndListener(new FiguresCountListener());
    }

    @Override
    public void skip() {
        Logger.info(String.format("FINISH: %d\\%d", 0, 1));
        setState(STATE_FINISH);
        addScore(0, 1);
        listener.reset();
        queen = false;
    }

    @Override
    public String toString() {
        // needs a current task, so call it after setNewPosition has loaded one.
        return String.format("Король и пешка против короля. %s. Задание №%d", roles[task.getInt(0) - 1], getCurrent());
    }


    private class QueenListener extends FiguresCountEndListener {
        private QueenListener() {
            super(null, Figure.QUEEN, true, 1);
        }

        @Override
        public void action(Color color) {
            int role = task.getInt(0);
            // e.g. in ROLE_ATACK the first firing returns after setting queen, and a second firing
            // scores 1 out of 1. In any other role the first firing already scores 0.
            if(role == EndgameLibrary.ROLE_ATACK && !queen) {
                queen = true;
                return;
            }

            int score = role == EndgameLibrary.ROLE_ATACK ? 1 : 0;

            Logger.info(String.format("FINISH: %d\\%d", score, 1));
            setState(STATE_FINISH);
            addScore(score, 1);
            listener.reset();
            queen = false;
        }
    }

    private class StalemateListener extends StalemateEndListener {
        @Override
        public void action(Color color) {
            int role = task.getInt(0);
            // stalemate counts as success for any role other than ROLE_ATACK and as failure for
            // ROLE_ATACK.
            int score = role == EndgameLibrary.ROLE_ATACK ? 0 : 1;

            Logger.info(String.format("FINISH: %d\\%d", score, 1));
            setState(STATE_FINISH);
            addScore(score, 1);
            listener.reset();
            queen = false;
        }
    }

    private class RepetitionListener extends RepetitionEndListener {
        private RepetitionListener() {
            super(3);
        }

        @Override
        public void action(Color color) {
            int role = task.getInt(0);
            int score = role == EndgameLibrary.ROLE_ATACK ? 0 : 1;

            Logger.info(String.format("FINISH: %d\\%d", score, 1));
            setState(STATE_FINISH);
            addScore(score, 1);
            // reset on every finish path as well as in skip.
            listener.reset();
            queen = false;
        }
    }

    private class FiguresCountListener extends FiguresCountEndListener {
        private FiguresCountListener() {
            super(null, null, false, 3);
        }

        @Override
        public void action(Color color) {
            int role = task.getInt(0);
            int score = role == EndgameLibrary.ROLE_ATACK ? 0 : 1;

            Logger.info(String.format("FINISH: %d\\%d", score, 1));
            setState(STATE_FINISH);
            addScore(score, 1);
            listener.reset();
            queen = false;
        }
    }
}
