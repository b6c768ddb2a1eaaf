/*
 * Bishop piece: it lists the diagonal squares it may move to and the squares it attacks, then
 * applies a move to the shared position. Both lists walk four diagonal rays outward together, one
 * distance per loop pass, and each ray has its own flag. A ray closes once checkField rejects a
 * square or an accepted square holds a figure.
 */
package com.belmetec.chess.core.figures;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;

import java.util.HashSet;

public class Bishop extends Figure {

    public Bishop(Color color) {
        super(color);
    }

    @Override
    public HashSet<Field> getPossibleMoves() {
        HashSet<Field> result = new HashSet<Field>();
        // A bishop of the colour not to move gets an empty set, which also makes move() refuse
        // every target for it.
        if (position.getActive() != getColor()) return result;

        // i is the distance from the bishop, shared by every ray that is still open.
        int i = 1;
        final Point p = field.get();
        // One flag per diagonal: dlt steps by (-i,-i), drd by (+i,+i), dld by (-i,+i), drt by
        // (+i,-i).
        boolean dlt = true, drt = true, dld = true, drd = true;
        while (true) {
            if (dlt && checkField(p.x - i, p.y - i)) {
                result.add(Field.get(p.x - i, p.y - i));
                // The square is kept, but the ray stays open only if it is empty. Example: empty
                // at i=1 and an accepted figure at i=2 adds both squares, and at i=3 dlt is
                // already false.
                dlt = position.get(Field.get(p.x - i, p.y - i)) == null;
            }
            else dlt = false;
            if (drd && checkField(p.x + i, p.y + i)) {
                result.add(Field.get(p.x + i, p.y + i));
                drd = position.get(Field.get(p.x + i, p.y + i)) == null;
            }
            else drd = false;
            if (dld && checkField(p.x - i, p.y + i)) {
                result.add(Field.get(p.x - i, p.y + i));
                dld = position.get(Field.get(p.x - i, p.y + i)) == null;
            }
            else dld = false;
            if (drt && checkField(p.x + i, p.y - i)) {
                result.add(Field.get(p.x + i, p.y - i));
                drt = position.get(Field.get(p.x + i, p.y - i)) == null;
            }
            else drt = false;
            // The loop ends only after all four rays have closed.
            if (!dlt && !drt && !dld && !drd) break;
            i++;
        }
        return result;
    }

    @Override
    public HashSet<Field> getAttackedFields() {
        final HashSet<Field> result = new HashSet<Field>();

        // No active-colour check here, so attacks are computed for either side.
        int i = 1;
        final Point p = field.get();
        boolean dlt = true, drt = true, dld = true, drd = true;
        while (true) {
            if (dlt) {
                if (checkField(p.x - i, p.y - i)) {
                    result.add(Field.get(p.x - i, p.y - i));
                    dlt = position.get(Field.get(p.x - i, p.y - i)) == null;
                }
                else {
                    // A square that checkField rejects can still count as attacked when
                    // checkAttackedField accepts it; the ray ends there either way.
                    if (checkAttackedField(p.x - i, p.y - i)) result.add(Field.get(p.x - i, p.y - i));
                    dlt = false;
                }
            }
            if (drd) {
                if (checkField(p.x + i, p.y + i)) {
                    result.add(Field.get(p.x + i, p.y + i));
                    drd = position.get(Field.get(p.x + i, p.y + i)) == null;
                }
                else {
                    if (checkAttackedField(p.x + i, p.y + i)) result.add(Field.get(p.x + i, p.y + i));
                    drd = false;
                }
            }
            if (dld) {
                if (checkField(p.x - i, p.y + i)) {
                    result.add(Field.get(p.x - i, p.y + i));
                    dld = position.get(Field.get(p.x - i, p.y + i)) == null;
                }
                else {
                    if (checkAttackedField(p.x - i, p.y + i)) result.add(Field.get(p.x - i, p.y + i));
                    dld = false;
                }
            }
            if (drt) {
                if (checkField(p.x + i, p.y - i)) {
                    result.add(Field.get(p.x + i, p.y - i));
                    drt = position.get(Field.get(p.x + i, p.y - i)) == null;
                }
                else {
                    if (checkAttackedField(p.x + i, p.y - i)) result.add(Field.get(p.x + i, p.y - i));
                    drt = false;
                }
            }
            if (!dlt && !drt && !dld && !drd) break;
            i++;
        }
        return result;
    }

    @Override
    public boolean move(Field to, Figure promotion) {
        if (!getPossibleMoves().contains(to)) return false;

        // Every move by a bishop, knight, king or queen clears the en passant square; only a pawn
        // double step sets it.
        position.setPassantField(null);
        position.moveFigure(field, to);

        return true;
    }

    @Override
    public int getType() {
        return BISHOP;
    }

    @Override
    public int getScore() {
        // Material value 3, with the sign giving the colour: positive for white, negative for
        // black.
        return getColor() == Color.WHITE ? 3 : -3;
    }

    @Override
    public String toString() {
        return getColor() == Color.WHITE ? "B" : "b";
    }
}
