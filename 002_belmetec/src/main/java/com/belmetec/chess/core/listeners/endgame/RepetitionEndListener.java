/*
 * Counts how often each position recurs and ends the game when one position reaches count. The
 * counts persist in this listener until reset().
 */
package com.belmetec.chess.core.listeners.endgame;

import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.listeners.EndGameListener;

import java.util.HashMap;

public abstract class RepetitionEndListener implements EndGameListener {

    private HashMap<String, Integer> positions = new HashMap<>();
    private int count;

    public RepetitionEndListener(int count) {
        this.count = count;
    }

    @Override
    public boolean isEnd(Game game) {
        String fen = "";
        // Keys use the first four space-separated fields of the encoding and drop the rest, so the
        // encoding must have at least four fields.
        String[] tmp = FEN.encode(game.getPosition()).split(" ");
        for (int i = 0; i < 4; i++) {
            fen += tmp[i] + " ";
        }
        fen = fen.trim();

        Integer value = positions.get(fen);
        // Each call records one occurrence, so checking the same position twice counts it twice.
        value = value == null ? 1 : value + 1;
        positions.put(fen, value);

        return positions.get(fen) >= count;
    }

    public void reset() {
        positions.clear();
    }
}
