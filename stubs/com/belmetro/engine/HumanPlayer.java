// A plain stand-in for the bundled engine, which is not part of this repository: only the
// members the project calls (see README).
package com.belmetro.engine;

import java.util.List;

/**
 * The side whose moves come from the user interface, so it never supplies a command itself.
 */
public class HumanPlayer implements Player {

    @Override
    public String getCommand(Position pos, boolean drawOffer, List<Position> history) {
        return null;
    }

    @Override
    public boolean isHumanPlayer() {
        return true;
    }

    @Override
    public void useBook(boolean useBook) {}

    @Override
    public void timeLimit(int minTimeLimit, int maxTimeLimit, boolean verbose) {}

    @Override
    public void clearTT() {}
}
