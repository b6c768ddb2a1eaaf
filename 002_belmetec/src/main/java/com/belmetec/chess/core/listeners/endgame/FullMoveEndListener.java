/*
 * Ends the game once the position's full move number reaches count; because the test is >=, every
 * later move stays ended.
 */
package com.belmetec.chess.core.listeners.endgame;

import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.listeners.EndGameListener;

public abstract class FullMoveEndListener implements EndGameListener {

    private int count;

    public FullMoveEndListener(int count) {
        this.count = count;
    }

    @Override
    public boolean isEnd(Game game) {
        return game.getPosition().getFullMove() >= count;
    }
}
