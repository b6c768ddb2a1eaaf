/*
 * Returns BLACK after WHITE, and WHITE for every other color, including BLACK and NONE.
 */
package com.belmetec.chess.core.listeners.changers;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.listeners.MoveChanger;

public class StandardChanger implements MoveChanger {
    @Override
    public Color whoIsNext(Color current) {
        return (current == Color.WHITE) ? Color.BLACK : Color.WHITE;
    }
}
