/*
 * Lets the engine play one black move in a fixed middlegame and checks the result against every
 * legal reply, in five fresh games.
 */
package com.belmetec.chess.beginner.core.intellect;

import static org.junit.jupiter.api.Assertions.*;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.changers.StandardChanger;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class EngineIntellectTest {

    @Test
    void playsALegalMoveInTheGivenGame() {
        String fen = "r3k2r/ppp2ppp/2n5/3qp3/8/2N5/PPPP1PPP/R1BQKB1R b KQkq - 0 1";
        Set<String> legal = new HashSet<>();
        // Each candidate is applied to a fresh position, with q appended as the promotion piece.
        // Only the piece-placement field of the resulting FEN is kept, so the counters and
        // castling fields play no part in the comparison.
        for (String move : FEN.decode(fen).getAvailableMoves()) {
            Position p = FEN.decode(fen);
            if (p.move(move + "q")) legal.add(FEN.encode(p).split(" ")[0]);
        }
        for (int i = 0; i < 5; i++) {
            Game game = new Game(fen);
            game.setChanger(new StandardChanger());
            assertTrue(new EngineIntellect().move(game));
            assertEquals(Color.WHITE, game.getPosition().getActive());
            assertTrue(legal.contains(FEN.encode(game.getPosition()).split(" ")[0]));
        }
    }
}
