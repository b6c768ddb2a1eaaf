/*
 * Pawn piece: it computes forward steps, the two-square opening step, and diagonal captures
 * including en passant, and it applies pawn moves with promotion. White moves toward higher y from
 * rank 2 and promotes on rank 8; black moves toward lower y from rank 7 and promotes on rank 1.
 * The overridden checkField handles straight steps and checkTakeField handles diagonals, so a pawn
 * never captures straight ahead. move() keeps the position's en passant square in step: it is set
 * on a double step and cleared on any other pawn move.
 */
package com.belmetec.chess.core.figures;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;

import java.util.HashSet;

public class Pawn extends Figure {

    public Pawn(Color color) {
        super(color);
    }

    @Override
    public HashSet<Field> getPossibleMoves() {
        final HashSet<Field> result = new HashSet<Field>();
        if (position.getActive() != getColor()) return result;

        final Point p = field.get();
        if (getColor() == Color.WHITE) {
            if (checkField(p.x, p.y + 1)) result.add(Field.get(p.x, p.y + 1));
            // Double step from rank 2: both the square passed over and the target must pass
            // checkField, so a figure on e3 also blocks e2 to e4.
            if (p.y == 2 && checkField(p.x, p.y + 1) && checkField(p.x, p.y + 2)) {
                result.add(Field.get(p.x, p.y + 2));
            }
            // Diagonal squares go through checkTakeField, which accepts enemy non-king figures and
            // the current en passant square.
            if (checkTakeField(p.x - 1, p.y + 1)) result.add(Field.get(p.x - 1, p.y + 1));
            if (checkTakeField(p.x + 1, p.y + 1)) result.add(Field.get(p.x + 1, p.y + 1));
        }
        if (getColor() == Color.BLACK) {
            if (checkField(p.x, p.y - 1)) result.add(Field.get(p.x, p.y - 1));
            // Black mirror: the step goes toward lower y, and the double step starts from rank 7.
            if (p.y == 7 && checkField(p.x, p.y - 1) && checkField(p.x, p.y - 2)) {
                result.add(Field.get(p.x, p.y - 2));
            }
            if (checkTakeField(p.x - 1, p.y - 1)) result.add(Field.get(p.x - 1, p.y - 1));
            if (checkTakeField(p.x + 1, p.y - 1)) result.add(Field.get(p.x + 1, p.y - 1));
        }
        return result;
    }

    @Override
    public HashSet<Field> getAttackedFields() {
        final HashSet<Field> result = new HashSet<Field>();

        final Point p = field.get();
        if (getColor() == Color.WHITE) {
            // The only attacked squares are the two forward diagonals, as judged by
            // checkAttackedField; the straight step never counts as an attack.
            if (checkAttackedField(p.x - 1, p.y + 1)) result.add(Field.get(p.x - 1, p.y + 1));
            if (checkAttackedField(p.x + 1, p.y + 1)) result.add(Field.get(p.x + 1, p.y + 1));
        }
        if (getColor() == Color.BLACK) {
            if (checkAttackedField(p.x - 1, p.y - 1)) result.add(Field.get(p.x - 1, p.y - 1));
            if (checkAttackedField(p.x + 1, p.y - 1)) result.add(Field.get(p.x + 1, p.y - 1));
        }
        return result;
    }

    @Override
    public boolean move(Field to, Figure promotion) {
        final Position p =  position;

        // A refused target returns before anything changes, so the en passant square is left
        // alone.
        if (!getPossibleMoves().contains(to)) return false;

        final Point f = field.get(), t = to.get();
        if (getColor() == Color.WHITE) {
            // Reaching rank 8 requires a promotion figure; without one, the move is refused and
            // the position is left as it was.
            if (t.y == 8) {
                if (promotion == null) return false;
                position.setPassantField(null);
                position.moveFigure(field, to);
                // The pawn is first moved onto the last rank, then replaced by the promotion
                // figure on that square.
                position.replace(to, promotion);
            }
            else if (f.y == 2 && t.y == 4) {
                // The square passed over becomes the en passant square; for example, e2 to e4
                // marks e3 for the reply.
                position.setPassantField(Field.get(t.x, t.y - 1));
                position.moveFigure(field, to);
            } else if (f.x != t.x && position.get(to) == null) {
                // en passant: remove the pawn that was passed
                position.setPassantField(null);
                // The captured pawn stands one rank behind the target, so a white pawn reaching d6
                // this way removes the pawn on d5.
                position.remove(Field.get(t.x, t.y - 1));
                position.moveFigure(field, to);
            }
            else {
                // A plain forward step or an ordinary diagonal capture.
                position.setPassantField(null);
                position.moveFigure(field, to);
            }
        }
        else if (getColor() == Color.BLACK) {
            if (t.y == 1) {
                if (promotion == null) return false;
                position.setPassantField(null);
                position.moveFigure(field, to);
                position.replace(to, promotion);
            }
            else if (f.y == 7 && t.y == 5) {
                position.setPassantField(Field.get(t.x, t.y + 1));
                position.moveFigure(field, to);
            }
            else if (f.x != t.x && position.get(to) == null) {
                // en passant: remove the pawn that was passed
                position.setPassantField(null);
                // Black mirror: a black pawn reaching e3 by en passant removes the pawn on e4.
                position.remove(Field.get(t.x, t.y + 1));
                position.moveFigure(field, to);
            }
            else {
                position.setPassantField(null);
                position.moveFigure(field, to);
            }
        }
        else return false;

        // Every successful pawn move ends here; the promotion refusals return before reaching it.
        p.setHalfMove(-1);
        return true;
    }

    /**
     * An empty square qualifies only when it is the current en passant square. An occupied square
     * qualifies only when it holds an enemy piece other than a king.
     */
    public boolean checkTakeField(int alpha, int number) {
        // A null from Field.get rejects the square outright.
        final Field field = Field.get(alpha, number);
        if (field == null) return false;
        final Figure figure = position.get(field);
        if (figure == null)
            return position.getPassantField() != null && position.getPassantField().equals(field);
        // Own figures and kings are never listed as capture targets.
        return figure.getColor() != getColor() && figure.getType() != KING;
    }

    @Override
    public boolean checkField(int alpha, int number) {
        // Returns true both when Field.get gives null and when no figure stands on the square; a
        // figure of either colour blocks the straight step.
        final Field field = Field.get(alpha, number);
        return field == null || position.get(field) == null;
    }

    @Override
    public int getType() {
        return PAWN;
    }

    @Override
    public int getScore() {
        // Material value 1, positive for white and negative for black.
        return getColor() == Color.WHITE ? 1 : -1;
    }

    @Override
    public String toString() {
        return getColor() == Color.WHITE ? "P" : "p";
    }
}
