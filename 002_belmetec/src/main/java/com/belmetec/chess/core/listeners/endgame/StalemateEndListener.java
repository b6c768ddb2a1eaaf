package com.belmetec.chess.core.listeners.endgame;

import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.EndGameListener;

public abstract class StalemateEndListener implements EndGameListener {
    @Override
    public boolean isEnd(Game game) {
        // Ends when the position is stalemate; subclasses supply action().
        return game.getPosition().getState() == Position.STATE_STALEMATE;
    }
}
