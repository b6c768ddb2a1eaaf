/*
 * A colorless (NONE) figure that never moves: it has no possible moves, move always returns false,
 * its score is 0, its type is AMANITA, and toString gives a fixed one-character symbol.
 */
package com.belmetec.chess.core.figures.support;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;

import java.util.HashSet;

public class Amanita extends Figure {

    public Amanita() {
        super(Color.NONE);
    }

    @Override
    public HashSet<Field> getPossibleMoves() {
        return new HashSet<Field>();
    }

    @Override
    public HashSet<Field> getAttackedFields() {
        HashSet<Field> result = new HashSet<Field>();
        // Reports its own field as attacked once it is placed; before it has a field, the set
        // stays empty.
        if (field != null) result.add(field);
        return result;
    }

    @Override
    public boolean move(Field to, Figure promotion) {
        return false;
    }

    @Override
    public int getType() {
        return AMANITA;
    }

    @Override
    public int getScore() {
        return 0;
    }

    @Override
    public String toString() {
        return "\u043f";
    }
}
