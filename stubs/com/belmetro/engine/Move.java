// A plain stand-in for the bundled engine, which is not part of this repository: only the
// members the project calls (see README).
package com.belmetro.engine;

/**
 * A played move, written as its from and to squares, e.g. "e2e4".
 */
public class Move {

    private final String text;

    Move(String text) {
        this.text = text.substring(0, 4).toLowerCase();
    }

    @Override
    public String toString() {
        return text;
    }
}
