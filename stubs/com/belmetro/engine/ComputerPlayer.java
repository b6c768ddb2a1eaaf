// A plain stand-in for the bundled engine, which is not part of this repository: only the
// members the project calls (see README).
package com.belmetro.engine;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Looks one move ahead with the chess core: a mate if there is one, else the legal move that
 * gains most material, ties broken at random. It does not search, so the limits are ignored.
 */
public class ComputerPlayer implements Player {

    public boolean verbose;

    public void setTTLogSize(int logSize) {}

    /**
     * Returns the move as from and to squares, e.g. "e2e4", or null when there is no legal move.
     */
    @Override
    public String getCommand(Position pos, boolean drawOffer, List<Position> history) {
        com.belmetec.chess.core.Position position = FEN.decode(pos.fen);
        Color active = position.getActive();
        String promotion = active == Color.WHITE ? "Q" : "q";
        int sign = active == Color.WHITE ? 1 : -1;
        ArrayList<String> moves = position.getAvailableMoves();
        Collections.shuffle(moves);
        String best = null;
        int bestGain = Integer.MIN_VALUE;
        for (String move : moves) {
            com.belmetec.chess.core.Position p = position.copy();
            if (!p.move(move + promotion)) continue;
            p.setActive(active == Color.WHITE ? Color.BLACK : Color.WHITE);
            if (p.getState() == com.belmetec.chess.core.Position.STATE_CHECKMATE) return move.toLowerCase();
            int gain = sign * (p.getScore() - position.getScore());
            if (gain > bestGain) {
                bestGain = gain;
                best = move.toLowerCase();
            }
        }
        return best;
    }

    @Override
    public boolean isHumanPlayer() {
        return false;
    }

    @Override
    public void useBook(boolean useBook) {}

    @Override
    public void timeLimit(int minTimeLimit, int maxTimeLimit, boolean verbose) {}

    @Override
    public void clearTT() {}
}
