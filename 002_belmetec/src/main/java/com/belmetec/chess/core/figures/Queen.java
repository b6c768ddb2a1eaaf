/*
 * Queen piece: it combines four diagonal rays with four straight rays to list move targets and
 * attacked squares, then applies moves to the position. Both lists walk all eight rays outward
 * together, one distance per loop pass, and each ray has its own flag. A ray closes once
 * checkField rejects a square or an accepted square holds a figure. getAttackedFields differs only
 * in that the rejected end square of a ray is still added when checkAttackedField accepts it.
 */
package com.belmetec.chess.core.figures;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;

import java.util.HashSet;

public class Queen extends Figure {

    public Queen(Color color) {
        super(color);
    }

    @Override
    public HashSet<Field> getPossibleMoves() {
        final HashSet<Field> result = new HashSet<Field>();
        // The queen of the colour not to move gets an empty set, which also makes move() refuse
        // every target for it.
        if (position.getActive() != getColor()) return result;

        // i is the common distance along every open ray and grows by one each pass.
        int i = 1;
        final Point p = field.get();
        // Diagonal flags: dlt (-i,-i), drd (+i,+i), dld (-i,+i), drt (+i,-i). Straight flags: top
        // (0,-i), dow (0,+i), lef (-i,0), rig (+i,0).
        boolean dlt = true, drt = true, dld = true, drd = true, top = true, dow = true, lef = true, rig = true;
        while (true) {
            if (dlt && checkField(p.x - i, p.y - i)) {
                result.add(Field.get(p.x - i, p.y - i));
                // An accepted square is kept, but only an empty one keeps the ray open, so the
                // first accepted figure on a ray is its last square.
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
            // The straight rays follow the same rule as the diagonals, with one coordinate held
            // fixed.
            if (top && checkField(p.x, p.y - i)) {
                result.add(Field.get(p.x, p.y - i));
                top = position.get(Field.get(p.x, p.y - i)) == null;
            }
            else top = false;
            if (dow && checkField(p.x, p.y + i)) {
                result.add(Field.get(p.x, p.y + i));
                dow = position.get(Field.get(p.x, p.y + i)) == null;
            }
            else dow = false;
            if (lef && checkField(p.x - i, p.y)) {
                result.add(Field.get(p.x - i, p.y));
                lef = position.get(Field.get(p.x - i, p.y)) == null;
            }
            else lef = false;
            if (rig && checkField(p.x + i, p.y)) {
                result.add(Field.get(p.x + i, p.y));
                rig = position.get(Field.get(p.x + i, p.y)) == null;
            }
            else rig = false;
            // Example: if top finds empty squares at distances 1 and 2 and checkField rejects
            // distance 3, top adds two squares and closes at i=3 while other rays may go on. The
            // loop ends only when all eight rays are closed.
            if (!dlt && !drt && !dld && !drd && !top && !dow && !lef && !rig) break;
            i++;
        }
        return result;
    }

    @Override
    public HashSet<Field> getAttackedFields() {
        final HashSet<Field> result = new HashSet<Field>();

        // No active-colour check here, so attacks are computed for either side, whoever is to
        // move.
        int i = 1;
        final Point p = field.get();
        boolean dlt = true, drt = true, dld = true, drd = true, top = true, dow = true, lef = true, rig = true;
        while (true) {
            if (dlt) {
                if (checkField(p.x - i, p.y - i)) {
                    result.add(Field.get(p.x - i, p.y - i));
                    // As in getPossibleMoves, an accepted occupied square is added and then closes
                    // the ray.
                    dlt = position.get(Field.get(p.x - i, p.y - i)) == null;
                }
                else {
                    // The closing square of a ray may still count as attacked through
                    // checkAttackedField; in both branches the flag then turns false.
                    if (checkAttackedField(p.x - i, p.y - i)) {
                        result.add(Field.get(p.x - i, p.y - i));
                    }
                    dlt = false;
                }
            }
            if (drd) {
                if (checkField(p.x + i, p.y + i)) {
                    result.add(Field.get(p.x + i, p.y + i));
                    drd = position.get(Field.get(p.x + i, p.y + i)) == null;
                }
                else {
                    if (checkAttackedField(p.x + i, p.y + i)) {
                        result.add(Field.get(p.x + i, p.y + i));
                    }
                    drd = false;
                }
            }
            if (dld) {
                if (checkField(p.x - i, p.y + i)) {
                    result.add(Field.get(p.x - i, p.y + i));
                    dld = position.get(Field.get(p.x - i, p.y + i)) == null;
                }
                else {
                    if (checkAttackedField(p.x - i, p.y + i)) {
                        result.add(Field.get(p.x - i, p.y + i));
                    }
                    dld = false;
                }
            }
            if (drt) {
                if (checkField(p.x + i, p.y - i)) {
                    result.add(Field.get(p.x + i, p.y - i));
                    drt = position.get(Field.get(p.x + i, p.y - i)) == null;
                }
                else {
                    if (checkAttackedField(p.x + i, p.y - i)) {
                        result.add(Field.get(p.x + i, p.y - i));
                    }
                    drt = false;
                }
            }
            // The straight rays use the same two-stage test as the diagonals above.
            if (top) {
                if (checkField(p.x, p.y - i)) {
                    result.add(Field.get(p.x, p.y - i));
                    top = position.get(Field.get(p.x, p.y - i)) == null;
                }
                else {
                    if (checkAttackedField(p.x, p.y - i)) {
                        result.add(Field.get(p.x, p.y - i));
                    }
                    top = false;
                }
            }
            if (dow) {
                if (checkField(p.x, p.y + i)) {
                    result.add(Field.get(p.x, p.y + i));
                    dow = position.get(Field.get(p.x, p.y + i)) == null;
                }
                else {
                    if (checkAttackedField(p.x, p.y + i)) {
                        result.add(Field.get(p.x, p.y + i));
                    }
                    dow = false;
                }
            }
            if (lef) {
                if (checkField(p.x - i, p.y)) {
                    result.add(Field.get(p.x - i, p.y));
                    lef = position.get(Field.get(p.x - i, p.y)) == null;
                }
                else {
                    if (checkAttackedField(p.x - i, p.y)) {
                        result.add(Field.get(p.x - i, p.y));
                    }
                    lef = false;
                }
            }
            if (rig) {
                if (checkField(p.x + i, p.y)) {
                    result.add(Field.get(p.x + i, p.y));
                    rig = position.get(Field.get(p.x + i, p.y)) == null;
                }
                else {
                    if (checkAttackedField(p.x + i, p.y)) {
                        result.add(Field.get(p.x + i, p.y));
                    }
                    rig = false;
                }
            }
            // The ray flags only ever go from true to false, so once a ray closes it is never
            // tested again at a greater distance.
            if (!dlt && !drt && !dld && !drd && !top && !dow && !lef && !rig) break;
            i++;
        }
        return result;
    }

    @Override
    public boolean move(Field to, Figure promotion) {
        // Any target not produced by getPossibleMoves is refused before the position changes.
        if (!getPossibleMoves().contains(to)) return false;

        // Clears the en passant square before moving, as the bishop, knight and king moves also
        // do.
        position.setPassantField(null);
        position.moveFigure(field, to);

        return true;
    }

    @Override
    public int getType() {
        return QUEEN;
    }

    @Override
    public int getScore() {
        // Material value 10, negative for black.
        return getColor() == Color.WHITE ? 10 : -10;
    }

    @Override
    public String toString() {
        return getColor() == Color.WHITE ? "Q" : "q";
    }
}
