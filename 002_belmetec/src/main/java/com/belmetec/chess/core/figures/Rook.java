/*
 * Generates and makes rook moves. getPossibleMoves and getAttackedFields walk the four straight
 * rays from the rook's field together, one step per loop pass. Each ray closes after the first
 * occupied square or the first square that fails checkField. move accepts only targets from
 * getPossibleMoves, then updates the shared position: it clears the en passant field, drops the
 * castling right of a corner it leaves, and moves the figure.
 */
package com.belmetec.chess.core.figures;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;

import java.util.HashSet;

public class Rook extends Figure {

    public Rook (Color color) {
        super(color);
    }

    @Override
    public HashSet<Field> getPossibleMoves() {
        HashSet<Field> result = new HashSet<Field>();
        // Only the side to move gets moves; for the other color the set is empty, so move()
        // rejects every target.
        if (position.getActive() != getColor()) return result;

        // i is the distance from the rook and p holds its coordinates. Each flag keeps one ray
        // open: top is y minus i, dow y plus i, lef x minus i, rig x plus i.
        int i = 1;
        Point p = field.get();
        boolean top = true;
        boolean dow = true;
        boolean lef = true;
        boolean rig = true;

        while (true) {
            if (top && checkField(p.x, p.y - i)) {
                result.add(Field.get(p.x, p.y - i));
                // An occupied square stays in the result as a capture but closes the ray. Example:
                // a piece two squares up leaves moves at distances 1 and 2 only.
                top = position.get(Field.get(p.x, p.y - i)) == null;
            } else top = false;

            if (dow && checkField(p.x, p.y + i)) {
                result.add(Field.get(p.x, p.y + i));
                dow = position.get(Field.get(p.x, p.y + i)) == null;
            } else dow = false;

            if (lef && checkField(p.x - i, p.y)) {
                result.add(Field.get(p.x - i, p.y));
                lef = position.get(Field.get(p.x - i, p.y)) == null;
            } else lef = false;

            if (rig && checkField(p.x + i, p.y)) {
                result.add(Field.get(p.x + i, p.y));
                rig = position.get(Field.get(p.x + i, p.y)) == null;
            } else rig = false;

            // Stops once all four rays are closed; until then each open ray advances one square
            // per pass.
            if (!top && !dow && !lef && !rig) break;
            i++;
        }
        return result;
    }

    @Override
    public HashSet<Field> getAttackedFields() {
        // Unlike getPossibleMoves, there is no side-to-move check, so attacks are reported for
        // either color.
        HashSet<Field> result = new HashSet<Field>();

        int i = 1;
        Point p = field.get();
        boolean top = true;
        boolean dow = true;
        boolean lef = true;
        boolean rig = true;

        while (true) {
            if (top) {
                if (checkField(p.x, p.y - i)) {
                    result.add(Field.get(p.x, p.y - i));
                    top = position.get(Field.get(p.x, p.y - i)) == null;
                } else {
                    // A square rejected by checkField still counts as attacked when
                    // checkAttackedField accepts it; either way the ray closes here.
                    if (checkAttackedField(p.x, p.y - i))
                        result.add(Field.get(p.x, p.y - i));
                    top = false;
                }
            }

            if (dow) {
                if (checkField(p.x, p.y + i)) {
                    result.add(Field.get(p.x, p.y + i));
                    dow = position.get(Field.get(p.x, p.y + i)) == null;
                } else {
                    if (checkAttackedField(p.x, p.y + i))
                        result.add(Field.get(p.x, p.y + i));
                    dow = false;
                }
            }

            if (lef) {
                if (checkField(p.x - i, p.y)) {
                    result.add(Field.get(p.x - i, p.y));
                    lef = position.get(Field.get(p.x - i, p.y)) == null;
                } else {
                    if (checkAttackedField(p.x - i, p.y))
                        result.add(Field.get(p.x - i, p.y));
                    lef = false;
                }
            }

            if (rig) {
                if (checkField(p.x + i, p.y)) {
                    result.add(Field.get(p.x + i, p.y));
                    rig = position.get(Field.get(p.x + i, p.y)) == null;
                } else {
                    if (checkAttackedField(p.x + i, p.y))
                        result.add(Field.get(p.x + i, p.y));
                    rig = false;
                }
            }

            if (!top && !dow && !lef && !rig) break;
            i++;
        }
        return result;
    }

    @Override
    public boolean move(Field to, Figure promotion) {
        // Rejects any target outside getPossibleMoves; on false the position is left unchanged.
        if (!getPossibleMoves().contains(to)) return false;

        position.setPassantField(null);
        // Castling rights are keyed only by the starting corner, whatever the rook's color.
        if (field.equals(Field.get("a1"))) position.setWhiteQueenCastling(false);
        if (field.equals(Field.get("h1"))) position.setWhiteKingCastling(false);
        if (field.equals(Field.get("a8"))) position.setBlackQueenCastling(false);
        if (field.equals(Field.get("h8"))) position.setBlackKingCastling(false);
        // The corner checks above read the starting field, so they run before the figure moves.
        position.moveFigure(getField(), to);

        return true;
    }

    @Override
    public int getType() {
        return ROOK;
    }

    @Override
    public int getScore() {
        // White counts +5 and any other color -5, so the sign shows which side gains.
        return getColor() == Color.WHITE ? 5 : -5;
    }

    @Override
    public String toString() {
        return getColor() == Color.WHITE ? "R" : "r";
    }
}
