/*
 * lesson whose tasks are positions played out in a Game. The player's moves go through move, an
 * optional Intellect answers them, and a Library supplies each task's position. A LastMoveHistory
 * attached to the game lets getLastMove report the latest move. Subclasses finish tasks by calling
 * setState and addScore, in the shown lessons from end listeners added to game.
 */
package com.belmetec.chess.beginner.core.lessons;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Task;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.historys.LastMoveHistory;

public abstract class NormalLesson extends BaseLesson {
    protected int result;
    protected Game game;
    protected Task task;

    private Library library;
    private LastMoveHistory history;

    private Intellect ai;

    public NormalLesson(int count) {
        super(count);
        result = 0;
        game = new Game();

        history = new LastMoveHistory();
        game.setHistory(history);
    }

    public boolean move(String move) {
        if(state == STATE_FINISH) return false;
        if(!game.move(move)) return false;

        // state is read again after the player's move: if that move finished the task, the
        // intellect does not reply.
        if(state == STATE_FINISH) return true;
        // with no intellect set, the player's move gets no answer here.
        if(ai != null) ai.move(game);

        return true;
    }

    public boolean getNewTask() {
        // with no library, task keeps its previous value, so the last task, or null, is reused.
        if(library != null) task = library.getNewTask();
        return task != null;
    }

    @Override
    public boolean setNewPosition() {
        // currentTask is advanced even when no task is left; e.g. with countTasks 5 the sixth call
        // returns false.
        currentTask++;
        if(currentTask > countTasks) return false;

        if(getNewTask()) {
            game.setPosition(task.getPosition());
            Logger.info("SET NEW POSITION: " + task.getFENPosition());
            state = STATE_CONTINUE;
            return true;
        }
        return false;
    }

    public void setPosition(Position position) {
        game.setPosition(position);
    }

    public Position getPosition() {
        return game.getPosition();
    }

    public String getLastMove() {
        return history.getMove();
    }

    public void setLibrary(Library library) { this.library = library; }
    public void setIntellect(Intellect ai) { this.ai = ai; }
}
