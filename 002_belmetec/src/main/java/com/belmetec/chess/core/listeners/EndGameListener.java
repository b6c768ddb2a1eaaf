package com.belmetec.chess.core.listeners;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Game;

/**
 * Pairs an end test on a game with the action given the side to move.
 */
public interface EndGameListener {
    boolean isEnd(Game game);
    void action(Color color);
}
