/*
 * King piece: it lists the up to eight neighbouring squares not in the position's attacked set,
 * plus castling targets, and it reports the 3x3 block it attacks. It also performs moves,
 * including the rook half of castling. getPossibleMoves reads position.getAttackedFields() once
 * and uses that set both to filter the king's steps and to test the castling paths. move() shifts
 * the rook before the king, and it withdraws both castling rights of a colour whenever that king
 * leaves its start square.
 */
package com.belmetec.chess.core.figures;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;

import java.util.HashSet;

public class King extends Figure {

    public King(Color color) {
        super(color);
    }

    @Override
    public HashSet<Field> getPossibleMoves() {
        final HashSet<Field> result = new HashSet<Field>();
        // The king of the colour not to move gets an empty set, so move() refuses every target for
        // it.
        if (position.getActive() != getColor()) return result;

        // The position computes this set once, and it is reused for the neighbour filter and for
        // all four castling paths.
        final HashSet<Field> attacked = position.getAttackedFields();

        final Point p = field.get();
        for (int i = p.x - 1; i <= p.x + 1; i++) {
            for (int j = p.y - 1; j <= p.y + 1; j++) {
                // The king's own square is skipped, leaving at most eight candidates; each one
                // must pass checkField and lie outside the attacked set.
                if (i == p.x && j == p.y) continue;
                if (checkField(i, j) && !attacked.contains(Field.get(i, j))) {
                    result.add(Field.get(i, j));
                }
            }
        }

        // castling: rook in place, squares between empty, king's path not attacked
        if (getColor() == Color.WHITE) {
            // Castling is offered only while the king stands on its start square and the right is
            // still set. The rook square is tested by figure type only.
            if (position.isWhiteKingCastling() && field.equals(Field.get("e1")) &&
                    position.get("h1") != null && position.get("h1").getType() == ROOK &&
                    position.get("f1") == null && position.get("g1") == null &&
                    !attacked.contains(Field.get("e1")) && !attacked.contains(Field.get("f1")) &&
                    !attacked.contains(Field.get("g1"))) {
                // King-side target g1; the rook on h1 is moved later, by move(), not here.
                result.add(Field.get("g1"));
            }
            if (position.isWhiteQueenCastling() && field.equals(Field.get("e1")) &&
                    position.get("a1") != null && position.get("a1").getType() == ROOK &&
                    position.get("d1") == null && position.get("c1") == null && position.get("b1") == null &&
                    !attacked.contains(Field.get("e1")) && !attacked.contains(Field.get("d1")) &&
                    !attacked.contains(Field.get("c1"))) {
                // Queen-side: b1 must be empty but may be attacked, because only e1, d1 and c1 are
                // tested against the attacked set.
                result.add(Field.get("c1"));
            }
        }
        // The same tests, mirrored on rank 8 for black.
        if (getColor() == Color.BLACK) {
            if (position.isBlackKingCastling() && field.equals(Field.get("e8")) &&
                    position.get("h8") != null && position.get("h8").getType() == ROOK &&
                    position.get("f8") == null && position.get("g8") == null &&
                    !attacked.contains(Field.get("e8")) && !attacked.contains(Field.get("f8")) &&
                    !attacked.contains(Field.get("g8"))) {
                result.add(Field.get("g8"));
            }
            if (position.isBlackQueenCastling() && field.equals(Field.get("e8")) &&
                    position.get("a8") != null && position.get("a8").getType() == ROOK &&
                    position.get("d8") == null && position.get("c8") == null && position.get("b8") == null &&
                    !attacked.contains(Field.get("e8")) && !attacked.contains(Field.get("d8")) &&
                    !attacked.contains(Field.get("c8"))) {
                result.add(Field.get("c8"));
            }
        }
        return result;
    }

    @Override
    public HashSet<Field> getAttackedFields() {
        final HashSet<Field> result = new HashSet<Field>();

        final Point p = field.get();
        // Every square of the 3x3 block is handed to checkAttackedField, which decides what counts
        // as attacked.
        for (int i = p.x - 1; i <= p.x + 1; i++) {
            for (int j = p.y - 1; j <= p.y + 1; j++) {
                if (checkAttackedField(i, j)) {
                    result.add(Field.get(i, j));
                }
            }
        }
        return result;
    }

    @Override
    public boolean move(Field to, Figure promotion) {
        if (!getPossibleMoves().contains(to)) return false;

        // Only a white king standing on e1 can castle or lose castling rights here; a move from
        // any other square leaves the flags unchanged.
        if (getColor() == Color.WHITE && field.equals(Field.get("e1"))) {
            // The rights are read before they are cleared below, so the rook jumps only on a
            // castling move. Example: e1 to g1 moves h1 to f1, then the king, and leaves both
            // white rights false.
            if (position.isWhiteKingCastling() && Field.get("g1").equals(to))
                position.moveFigure(Field.get("h1"), Field.get("f1"));
            if (position.isWhiteQueenCastling() && Field.get("c1").equals(to))
                position.moveFigure(Field.get("a1"), Field.get("d1"));
            // Any move from e1, castling or not, drops both white castling rights.
            position.setWhiteKingCastling(false);
            position.setWhiteQueenCastling(false);
        }
        // Mirror of the white case: a black king leaving e8 moves the rook when castling and
        // clears both black rights.
        if (getColor() == Color.BLACK && field.equals(Field.get("e8"))) {
            if (position.isBlackKingCastling() && Field.get("g8").equals(to))
                position.moveFigure(Field.get("h8"), Field.get("f8"));
            if (position.isBlackQueenCastling() && Field.get("c8").equals(to))
                position.moveFigure(Field.get("a8"), Field.get("d8"));
            position.setBlackKingCastling(false);
            position.setBlackQueenCastling(false);
        }

        position.moveFigure(field, to);
        position.setPassantField(null);

        return true;
    }

    @Override
    public int getType() {
        return KING;
    }

    @Override
    public int getScore() {
        // The king carries no material value, unlike the other figures, whose scores are signed by
        // colour.
        return 0;
    }

    @Override
    public String toString() {
        return getColor() == Color.WHITE ? "K" : "k";
    }
}
