/*
 * A figure of color NONE that cannot move or attack: move returns false for any target, its score
 * is 0, its type is RASPBERRY, and it prints a fixed one-character symbol.
 */
package com.belmetec.chess.core.figures.support;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;

import java.util.HashSet;

public class Raspberry extends Figure {

    public Raspberry() {
        super(Color.NONE);
    }

    @Override
    public HashSet<Field> getPossibleMoves() {
        return new HashSet<Field>();
    }

    @Override
    public HashSet<Field> getAttackedFields() {
        return new HashSet<Field>();
    }

    @Override
    public boolean move(Field to, Figure promotion) {
        return false;
    }

    @Override
    public int getType() {
        return RASPBERRY;
    }

    @Override
    public int getScore() {
        return 0;
    }

    @Override
    public String toString() {
        return "\u043c";
    }
}
