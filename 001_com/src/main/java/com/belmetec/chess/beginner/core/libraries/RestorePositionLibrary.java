/*
 * Builds a random position of count figures: two kings plus non-king pieces. The figures are
 * shuffled and given distinct random squares, with no pawn on rank 1 or 8. The draw repeats until
 * neither side is in check, and white is then set to move.
 */
package com.belmetec.chess.beginner.core.libraries;

import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Task;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.figures.King;

import java.util.ArrayList;
import java.util.Collections;

public class RestorePositionLibrary implements Library {
	
	private static final char[] FIGURES = {'P', 'N', 'B', 'R', 'Q'};
	
	/**
	 * Total number of figures including both kings; with 2 or less only the kings are placed.
	 */
	private int count;
	
	public RestorePositionLibrary(int count) {
		this.count = count;
	}
	
	@Override
	public Task getNewTask() {
		Figure figure;
		ArrayList<Field> fields;		
		Position position;
		ArrayList<Figure> figures;
		
		while(true) {
			// The drawn type is excluded from the filler, so the position never holds pieces of
			// that type.
			figure = getRandom();
			figures = new ArrayList<Figure>();		
			figures.add(new King(Color.WHITE));
			figures.add(new King(Color.BLACK));			
			
			while(figures.size() < count) {
				Figure f = getRandom();
				if(f.getType() == Figure.KING || f.getType() == figure.getType()) continue;
				
				figures.add(f);					
			}	
			Collections.shuffle(figures);
			
			
			fields = new ArrayList<Field>();
			while(fields.size() < figures.size()) {

				Field field = Field.random();
				// fields.size() is also the index of the figure this square is for, so the pawn
				// test checks the right piece.
				if(fields.contains(field)) continue;
				// the pawn cannot stand on the first or last rank
				if((figures.get(fields.size()).getType() == Figure.PAWN) && (field.get().y == 1 || field.get().y == 8)) continue;
				
				fields.add(field);
			}
			
			position = new Position();
			
			for(int i=0; i < figures.size(); ++i)
				position.add(fields.get(i), figures.get(i));
			
			position.setActive(Color.WHITE);
			// Both sides are tested as if on move; the loop ends only when neither is in check.
			if(position.isShah()) continue;
			
			position.setActive(Color.BLACK);
			if(!position.isShah()) break;
		}
		
		position.setActive(Color.WHITE);
		
		return new Task().setPosition(position);
	}
	
	/**
	 * Random figure from FIGURES[]
	 */
	private static Figure getRandom(){
		
		Color color = Math.random()*100 > 50 ? Color.WHITE : Color.BLACK;
		// Using FIGURES.length limits the index to 0 to 4.
		char ch = FIGURES[(int) ((Math.random()*100)%FIGURES.length)];
		
		ch = color == Color.WHITE ? ch : Character.toLowerCase(ch);
		
		return Figure.getFigure(ch);
	}
}
