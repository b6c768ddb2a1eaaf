/*
 * Chooses a move for the side to move in a fixed priority: push a passed pawn, then capture, then
 * step to a square outside the attacked-field set, then any move. Each stage scans the move list
 * computed once at the start and stops at the first move game.move accepts. Only the last two
 * stages shuffle, so passed-pawn pushes and captures follow list order.
 */
package com.belmetec.chess.beginner.core.intellect;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public class SpendQueenIntellect extends Intellect {

    public SpendQueenIntellect() {}

    /* ABSTRACT METHODS */

    @Override
    public boolean move(Game game) {

        Position position = game.getPosition();
        Color computer = position.getActive();
        HashSet<Field> attacked = position.getAttackedFields();
        String promotion = (computer == Color.WHITE ? "Q" : "q");
        ArrayList<String> moves = position.getAvailableMoves();

        for (Figure ppawn : getPassedPawns(position)) {
            // For each passed pawn the two-rank move is tried before the one-rank move; a move
            // matches on its from square and the rank difference between its squares.
            for (int distance = 2; distance > 0; distance--) {
                for (String m : moves) {
                    Field from = Field.get(m.substring(0, 2));
                    Field to = Field.get(m.substring(2, 4));
                    if (from.equals(ppawn.getField()) && Math.abs(from.get().y - to.get().y) == distance) {
                        if (game.move(m + promotion)) return true;
                    }
                }
            }
        }

        // Any move whose destination holds a figure counts as a capture here.
        for (String m : moves) {
            Field to = Field.get(m.substring(2, 4));
            if (position.get(to) != null) {
                if (game.move(m + promotion)) return true;
            }
        }

        // The number of ranks moved is the only filter, so any figure moving two ranks, not only a
        // pawn, is tried before one-rank moves.
        for (int distance = 2; distance > 0; distance--) {
            ArrayList<String> best = new ArrayList<>();
            for (String m : moves) {
                Field from = Field.get(m.substring(0, 2));
                Field to = Field.get(m.substring(2, 4));
                if (Math.abs(from.get().y - to.get().y) == distance) {

                    if(distance == 2) {
                        // Middle square of a two-rank move: y=2 to y=4 gives 2 + 2/2 = 3, and y=7
                        // to y=5 gives 7 + (-2)/2 = 6. The move is skipped when that square is
                        // attacked.
                        int y = from.get().y + ((to.get().y - from.get().y) / 2);
                        Field field = Field.get(to.get().x, y);
                        if (field != null && attacked.contains(field)) continue;
                    }

                    if (!attacked.contains(to)) {
                        // Checked on a copy so only moves the position accepts enter best; the
                        // shuffle then varies the choice among equal candidates.
                        Position p = game.getPosition().copy();
                        if (p.move(m + promotion)) best.add(m + promotion);
                    }
                }
            }
            Collections.shuffle(best);
            for (String m : best) {
                if (game.move(m)) return true;
            }
        }

        // Last resort: any available move, in random order.
        Collections.shuffle(moves);
        for (String m : moves) {
            if (game.move(m + promotion)) return true;
        }
        return false;
    }


    /* PRIVATE METHODS */

    // pawns (type 1) of the active side with no figure ahead on their own or adjacent files
    private static ArrayList<Figure> getPassedPawns(Position position) {

        // Any figure of either colour on the scanned squares, kings included, clears passed. White
        // scans up to y=7 and Black down to y=2, and null results from Field.get are skipped.
        Color computer = position.getActive();
        Color player = (computer == Color.WHITE ? Color.BLACK : Color.WHITE);
        ArrayList<Figure> result = new ArrayList<>();

        for (Map.Entry<String, Figure> entry : position.getFigures().entrySet()) {

            Figure figure = entry.getValue();

            if (figure.getColor() == player || figure.getType() != Figure.PAWN) continue;

            Point pos = figure.getField().get();
            boolean passed = true;

            if (computer == Color.WHITE) {
                for (int y = pos.y + 1; y < 8; y++) {
                    for (int x = 0; x < 3; x++) {
                        Field f = Field.get(pos.x + x - 1, y);
                        if (f != null && position.get(f) != null) passed = false;
                    }
                }

            } else {
                for (int y = pos.y - 1; y > 1; y--) {
                    for (int x = 0; x < 3; x++) {
                        Field f = Field.get(pos.x + x - 1, y);
                        if (f != null && position.get(f) != null) passed = false;
                    }
                }
            }

            if (passed) result.add(figure);
        }
        return result;
    }

}
