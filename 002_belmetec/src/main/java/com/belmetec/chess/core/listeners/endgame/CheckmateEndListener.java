package com.belmetec.chess.core.listeners.endgame;

import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.listeners.EndGameListener;

/**
 * Ends when the position state equals 1; subclasses supply action().
 */
public abstract class CheckmateEndListener implements EndGameListener {
    @Override
    public boolean isEnd(Game game) {
        return game.getPosition().getState() == 1;
    }
}
