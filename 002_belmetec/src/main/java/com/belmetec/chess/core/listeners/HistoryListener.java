package com.belmetec.chess.core.listeners;

import com.belmetec.chess.core.Position;

/**
 * Receives each recorded position, either as an object or a FEN string.
 */
public interface HistoryListener {
    void add(Position position);
    void add(String fen);
}
