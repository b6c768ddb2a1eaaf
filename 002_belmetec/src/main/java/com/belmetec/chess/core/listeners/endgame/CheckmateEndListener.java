package com.belmetec.chess.core.listeners.endgame;

import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.EndGameListener;

/**
 * Ends when the position is checkmate; subclasses supply action().
 */
public abstract class CheckmateEndListener implements EndGameListener {
    @Override
    public boolean isEnd(Game game) {
        return game.getPosition().getState() == Position.STATE_CHECKMATE;
    }
}
