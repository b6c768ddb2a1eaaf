// A plain stand-in for the bundled engine, which is not part of this repository: only the
// members the project calls (see README).
package com.belmetro.engine;

/**
 * A position of the engine game, kept as the FEN of the chess core.
 */
public class Position {

    final String fen;

    Position(String fen) {
        this.fen = fen;
    }

    public Position(Position other) {
        this(other.fen);
    }
}
