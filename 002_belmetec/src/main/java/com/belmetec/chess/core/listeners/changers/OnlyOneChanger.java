/*
 * Always returns the given color, so the same side keeps moving.
 */
package com.belmetec.chess.core.listeners.changers;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.listeners.MoveChanger;

public class OnlyOneChanger implements MoveChanger {
    @Override
    public Color whoIsNext(Color current) {
        return current;
    }
}
