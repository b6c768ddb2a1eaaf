/*
 * Keeps only the latest move string given to this history listener and splits it into source
 * field, target field and optional promotion figure; positions passed in are ignored.
 */
package com.belmetec.chess.core.listeners.historys;

import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.HistoryListener;

public class LastMoveHistory implements HistoryListener {
    private String move;

    public LastMoveHistory() {
    }

    @Override
    public void add(Position position) {
    }

    @Override
    public void add(String move) {
        // A 4 or 5 character move such as e7e8q is kept (from e7, to e8, promotion q). Any other
        // length stores null, so every getter below returns null.
        this.move = (move.length() == 4 || move.length() == 5) ? move.trim() : null;
    }

    public String getMove() {
        return move;
    }

    public Field getFrom() {
        return (move != null) ? Field.get(move.substring(0, 2)) : null;
    }

    public Field getTo() {
        return (move != null) ? Field.get(move.substring(2, 4)) : null;
    }

    public Figure getPromotion() {
        return (move != null && move.length() == 5) ? Figure.getFigure(move.charAt(4)) : null;
    }
}
