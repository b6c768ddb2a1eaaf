/*
 * Engine player contract: getCommand returns a command for a position, given a draw-offer flag and
 * the game history.
 */
package com.belmetro.engine;

import java.util.List;

public interface Player {

    String getCommand(Position pos, boolean drawOffer, List<Position> history);
    boolean isHumanPlayer();
    void useBook(boolean useBook);
    void timeLimit(int minTimeLimit, int maxTimeLimit, boolean verbose);
    void clearTT();
}
