/*
 * Mutable record of four package-visible ints: capturedPiece, castleMask, epSquare and
 * halfMoveClock.
 */
package com.belmetro.engine;

public class UndoInfo {
    int capturedPiece;
    int castleMask;
    int epSquare;
    int halfMoveClock;
}
