/*
 * Builds random mating exercises in which the player has a king plus one attacking set against the
 * computer's lone king. The sets are queen and rook, two rooks, queen, rook, two bishops, or
 * bishop and knight. getNewTask draws distinct random squares and places the figures on them in a
 * fixed order. It redraws until few squares crowd the computer's king and that king is not in
 * check, then gives the player the first move.
 */
package com.belmetec.chess.beginner.core.libraries;

import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Task;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.figures.Bishop;
import com.belmetec.chess.core.figures.King;
import com.belmetec.chess.core.figures.Knight;
import com.belmetec.chess.core.figures.Queen;
import com.belmetec.chess.core.figures.Rook;

import java.util.HashSet;

public class CheckmateLibrary implements Library {
	
	private static final int MATE_KIT_QUEEN_ROOK = 1;
	private static final int MATE_KIT_TWO_ROOKS = 2;
	private static final int MATE_KIT_QUEEN = 3;
	private static final int MATE_KIT_ROOK = 4;
	private static final int MATE_KIT_TWO_BISHOPS = 5;
	private static final int MATE_KIT_BISHOP_KNIGHT = 6;
	
	/**
	 * One of the MATE_KIT_ constants; any other value leaves the figure array empty, so no piece
	 * is placed.
	 */
	private int kit;

	public CheckmateLibrary(int kit) {
		this.kit = kit;
	}

	@Override
	public Task getNewTask() {		
		// count equals the number of figures the kit places: 4, or 3 for a lone queen or rook. It
		// is also handed to the task at the end.
		int count = 4;
		if(kit == MATE_KIT_QUEEN)
			count = 3;
		if(kit == MATE_KIT_ROOK)
			count = 3;
		
		Field[] fields;		
		Position position;
		Color player;
		Color computer;
		
		player = Math.random()*100 > 50 ? Color.WHITE : Color.BLACK;
		computer = player == Color.WHITE ? Color.BLACK : Color.WHITE;
		
		while(true) {
			
			HashSet<Field> tmp = new HashSet<Field>();
			// Drawing into a set until it holds count + 1 entries gives distinct squares; one
			// square more than there are figures is drawn, and that extra square still takes part
			// in the distance test below.
			while(tmp.size() < count + 1)
				tmp.add(Field.random());
			fields = tmp.toArray(new Field[tmp.size()]);
			position = new Position();
			
			Figure[] figures = new Figure[] {};	
			if(kit == MATE_KIT_QUEEN_ROOK)
				figures = new Figure[] {new King(computer), new King(player), new Queen(player), new Rook(player)};
			if(kit == MATE_KIT_TWO_ROOKS)
				figures = new Figure[] {new King(computer), new King(player), new Rook(player), new Rook(player)};
			if(kit == MATE_KIT_QUEEN)
				figures = new Figure[] {new King(computer), new King(player), new Queen(player)};
			if(kit == MATE_KIT_ROOK)
				figures = new Figure[] {new King(computer), new King(player), new Rook(player)};
			if(kit == MATE_KIT_TWO_BISHOPS) {
				// fields[2] and fields[3] receive the two bishops, so their squares must differ in
				// colour; otherwise the whole draw restarts.
				if(fields[2].getColor().compareTo(fields[3].getColor()) != 0) {
					figures = new Figure[] {new King(computer), new King(player), new Bishop(player), new Bishop(player)};
				} else {
					continue;
				}
			}
			if(kit == MATE_KIT_BISHOP_KNIGHT)
				figures = new Figure[] {new King(computer), new King(player), new Bishop(player), new Knight(player)};		

			// fields[0] always receives the computer's king, which the distance test below relies
			// on.
			for(int i=0; i < figures.length; ++i)
				position.add(fields[i], figures[i]);
			
			// Reject positions with too many pieces next to the computer's king
			int smallDistance = 0;
			Point king = fields[0].get();
			for(int i = 1; i < fields.length; ++i) {
				// Example: if two of the other drawn squares lie at distance 1 from the computer's
				// king, smallDistance reaches 2 and the draw is rejected; a single close square is
				// still allowed.
				if(king.distance(fields[i].get()) < 2) smallDistance++;
			}
			if(smallDistance >= 2) continue;
						
			// The computer must not start in check
			position.setActive(computer);
			if(!position.isShah()) {
				// The player is left to move, so the exercise starts on the player's turn.
				position.setActive(player);
				break;
			}
		}
		
		return new Task().setPosition(position).add(count);
	}

}
