package com.belmetec.chess.core.listeners;

import com.belmetec.chess.core.Position;

/**
 * Receives each recorded position as an object, and each move as its text.
 */
public interface HistoryListener {
    void add(Position position);
    void add(String move);
}
