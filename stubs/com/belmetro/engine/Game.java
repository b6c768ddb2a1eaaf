// A plain stand-in for the bundled engine, which is not part of this repository: only the
// members the project calls (see README).
package com.belmetro.engine;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;

import java.util.ArrayList;
import java.util.List;

/**
 * An engine game that takes "setpos <FEN>" and moves such as "e2e4" (a pawn on the last rank
 * becomes a queen). Draw offers are not made by the stand-in.
 */
public class Game {

    public Position pos = new Position(FEN.START);

    private final List<Position> history = new ArrayList<>();
    private Move lastMove;

    public Game(Player whitePlayer, Player blackPlayer, boolean white) {
        history.add(pos);
    }

    /**
     * Returns false when the command is neither a position nor a legal move.
     */
    public boolean processString(String str) {
        if (str == null) return false;
        if (str.startsWith("setpos ")) {
            com.belmetec.chess.core.Position position = FEN.decode(str.substring(7));
            if (position == null) return false;
            pos = new Position(FEN.encode(position));
            history.clear();
            history.add(pos);
            lastMove = null;
            return true;
        }
        com.belmetec.chess.core.Position position = FEN.decode(pos.fen);
        boolean white = position.getActive() == Color.WHITE;
        if (str.length() < 4 || !position.move(str.substring(0, 4) + (white ? "Q" : "q"))) return false;
        position.setActive(white ? Color.BLACK : Color.WHITE);
        pos = new Position(FEN.encode(position));
        history.add(pos);
        lastMove = new Move(str);
        return true;
    }

    public List<Position> getHistory() {
        return history;
    }

    public Move getLastMove() {
        return lastMove;
    }

    public boolean haveDrawOffer() {
        return false;
    }
}
