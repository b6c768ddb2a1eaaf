/*
 * Supplies fixed starting positions for a game against the computer, with one FEN string per level
 * in each colour's table. getNewTask picks the player's colour, drawing a random one when the
 * configured colour is Color.NONE, and returns that colour's FEN for the level.
 */
package com.belmetec.chess.beginner.core.libraries;

import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Task;
import com.belmetec.chess.core.Color;

public class Player2CompLibrary implements Library {
	
	/**
	 * Level n uses entry n - 1, so the tables cover levels 1 to 6, and every string gives white
	 * the move.
	 */
	private static final String FEN1W = "4k3/2pppp2/8/8/8/8/PPPPPPPP/4K3 w - - 0 1";
	private static final String FEN2W = "4k3/pppppppp/8/8/8/8/PPPPPPPP/1N2K1N1 w - - 0 1";
	private static final String FEN3W = "1n2k1n1/pppppppp/8/8/8/8/PPPPPPPP/1N1QK1N1 w - - 0 1";
	private static final String FEN4W = "1nb1kbn1/pppppppp/8/8/8/8/PPPPPPPP/1NBQKBN1 w - - 0 1";
	private static final String FEN5W = "r2qk2r/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
	private static final String FEN6W = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
	
	private static final String FEN1B = "4k3/pppppppp/8/8/8/8/2PPPP2/4K3 w - - 0 1";
	private static final String FEN2B = "1n2k1n1/pppppppp/8/8/8/8/PPPPPPPP/4K3 w - - 0 1";
	private static final String FEN3B = "1n1qk1n1/pppppppp/8/8/8/8/PPPPPPPP/1N2K1N1 w - - 0 1";
	private static final String FEN4B = "1nbqkbn1/pppppppp/8/8/8/8/PPPPPPPP/1NB1KBN1 w - - 0 1";
	private static final String FEN5B = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/R2QK2R w KQkq - 0 1";
	private static final String FEN6B = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
	
	private static final String[] TASKS_WHITE = {
		FEN1W,
		FEN2W,
		FEN3W,
		FEN4W,
		FEN5W,
		FEN6W
	};

	private static final String[] TASKS_BLACK = {
		FEN1B,
		FEN2B,
		FEN3B,
		FEN4B,
		FEN5B,
		FEN6B
	};
	
	/**
	 * Used as level - 1 to index the tables, so a value outside 1 to 6 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int level;
	private Color color;
	
	public Player2CompLibrary(int level, Color color) {
		this.level = level;
		this.color = color;
	}

	@Override
	public Task getNewTask() {
		Color color = this.color;
		if(color == Color.NONE) color = Math.random() < 0.5 ? Color.WHITE : Color.BLACK;
		String fen = color == Color.WHITE ? TASKS_WHITE[level - 1] : TASKS_BLACK[level - 1];
		
		// The resolved colour, not the configured one, goes with the task, so a NONE setting still
		// tells the task which side the player has.
		return new Task().setPosition(fen).add(color);
	}

}
