/*
 * Knight piece: it builds its jump targets and its attacked squares from a fixed table of eight
 * offsets, then applies moves to the position. Unlike the sliding figures, it walks no rays; each
 * target is tested on its own.
 */
package com.belmetec.chess.core.figures;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;

import java.util.HashSet;

public class Knight extends Figure {

    /**
     * DX[i] and DY[i] together form one jump, covering all eight (±2,±1) and (±1,±2) offsets; for
     * example, index 0 is (-2,-1).
     */
    private final static int[] DX = {-2, -2, 2, 2, -1, 1, -1, 1};
    private final static int[] DY = {-1, 1, -1, 1, -2, -2, 2, 2};

    public Knight(Color color) {
        super(color);
    }

    @Override
    public HashSet<Field> getPossibleMoves() {
        final HashSet<Field> result = new HashSet<Field>();
        // The knight of the colour not to move gets an empty set, so move() refuses every target
        // for it.
        if (position.getActive() != getColor()) return result;

        final Point p = field.get();
        for (int i = 0; i < DX.length; i++) {
            // Each jump square is tested alone, so figures on squares in between never matter.
            if (checkField(p.x + DX[i], p.y + DY[i])) {
                result.add(Field.get(p.x + DX[i], p.y + DY[i]));
            }
        }
        return result;
    }

    @Override
    public HashSet<Field> getAttackedFields() {
        final HashSet<Field> result = new HashSet<Field>();

        final Point p = field.get();
        for (int i = 0; i < DX.length; i++) {
            if (checkAttackedField(p.x + DX[i], p.y + DY[i])) {
                result.add(Field.get(p.x + DX[i], p.y + DY[i]));
            }
        }
        return result;
    }

    @Override
    public boolean move(Field to, Figure promotion) {
        if (!getPossibleMoves().contains(to)) return false;

        position.setPassantField(null);
        position.moveFigure(field, to);

        return true;
    }

    @Override
    public int getType() {
        return KNIGHT;
    }

    @Override
    public int getScore() {
        return getColor() == Color.WHITE ? 3 : -3;
    }

    @Override
    public String toString() {
        return getColor() == Color.WHITE ? "N" : "n";
    }
}
