/*
 * Checks Game on its own: FEN round-trips, move legality and turn order, and that checkmate and
 * stalemate are reported through end listeners. The game helper gives each game a StandardChanger
 * and two listeners that append to the shared ends list, so a test can see which endings fired and
 * in what order.
 */
package com.belmetec.chess.core;

import static org.junit.jupiter.api.Assertions.*;

import com.belmetec.chess.core.listeners.changers.StandardChanger;
import com.belmetec.chess.core.listeners.endgame.CheckmateEndListener;
import com.belmetec.chess.core.listeners.endgame.StalemateEndListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GameTest {

	private final List<String> ends = new ArrayList<>();

	private Game game(String fen) {
		Game game = new Game(fen);
		game.setChanger(new StandardChanger());
		game.addEndListener(new CheckmateEndListener() {
			public void action(Color color) { ends.add("checkmate " + color); }
		});
		game.addEndListener(new StalemateEndListener() {
			public void action(Color color) { ends.add("stalemate " + color); }
		});
		return game;
	}

	@Test
	void fenDecodesAndEncodesBack() {
		String fen = "r3k2r/pp3ppp/8/3Pp3/8/8/PPP2PPP/R3K2R w KQkq e6 0 12";
		assertEquals(fen, FEN.encode(FEN.decode(fen)));
		assertEquals(FEN.START, FEN.encode(new Game().getPosition()));
	}

	@Test
	void legalMoveIsPlayedAndIllegalRefused() {
		Game game = game(FEN.START);
		// E2E5 is a three-square pawn step, refused in the start position.
		assertFalse(game.move("E2E5"));
		assertFalse(game.move("E7E5"), "black may not move first");
		assertTrue(game.move("E2E4"));
		assertEquals(Color.BLACK, game.getPosition().getActive());
		assertNotNull(game.getPosition().get("E4"));
		assertNull(game.getPosition().get("E2"));
		// pinned knight may not leave the king in check
		Game pinned = game("4k3/8/8/8/4r3/8/4N3/4K3 w - - 0 1");
		assertFalse(pinned.move("E2C3"));
		// None of these moves ends a game, so neither listener has fired.
		assertTrue(ends.isEmpty());
	}

	@Test
	void checkmateAndStalemateAreSeen() {
		// Rook A1 to A8 mates because the black king on G8 is boxed in by its own pawns on F7, G7
		// and H7.
		Game mate = game("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1");
		assertTrue(mate.move("A1A8"));
		assertEquals(Position.STATE_CHECKMATE, mate.getPosition().getState());
		// With the queen on F7 the king on H8 is not in check, yet G8, G7 and H7 are all covered,
		// so black has no move.
		Game stalemate = game("7k/8/8/8/8/8/8/5QK1 w - - 0 1");
		assertTrue(stalemate.move("F1F7"));
		assertEquals(Position.STATE_STALEMATE, stalemate.getPosition().getState());
		// Both listeners are handed BLACK, in the order the two games ended.
		assertEquals(List.of("checkmate BLACK", "stalemate BLACK"), ends);
	}
}
