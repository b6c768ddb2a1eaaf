/*
 * Maps the current color to the color that moves next.
 */
package com.belmetec.chess.core.listeners;

import com.belmetec.chess.core.Color;

public interface MoveChanger {
    public Color whoIsNext(Color current);
}
