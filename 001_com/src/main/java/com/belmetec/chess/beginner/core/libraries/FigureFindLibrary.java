/*
 * Builds a 16-figure position around one randomly chosen figure type: two kings, two to five
 * pieces of that type in random colours unless the type is king, and pieces of other types filling
 * the rest. The figures are shuffled and given distinct random squares, with no pawn on rank 1 or
 * 8. The draw repeats until neither side is in check. The side to move is then random, and the
 * task carries the chosen type's letter.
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

public class FigureFindLibrary implements Library {
	
	/**
	 * getRandom lowercases a letter for black, so letter case stands for colour.
	 */
	private static final char[] FIGURES = {'P', 'N', 'B', 'R', 'Q', 'K'};

	@Override
	public Task getNewTask() {
		Figure figure;
		ArrayList<Field> fields;		
		Position position;
		ArrayList<Figure> figures;
		int count;
		
		while(true) {
			figure = getRandom();
			figures = new ArrayList<Figure>();		
			figures.add(new King(Color.WHITE));
			figures.add(new King(Color.BLACK));			
			// count is 2 to 5; it goes unused when the chosen type is king, leaving only the two
			// kings of that type.
			count = 2 + (int)(Math.random()*100)%4;
			
			if(figure.getType() != Figure.KING) {				
				for(int i=0; i < count; ++i) {						
					char ch = Character.toLowerCase(figure.toString().charAt(0));
					ch = Math.random()*100 > 50 ? Character.toUpperCase(ch) : ch;
					figures.add(Figure.getFigure(ch));
				}
			}
			
			while(figures.size() < 16) {
				Figure f = getRandom();
				// The filler excludes kings and the chosen type, so every piece of that type on
				// the board comes from the loop above.
				if(f.getType() == Figure.KING || f.getType() == figure.getType()) continue;
				
				figures.add(f);					
			}	
			Collections.shuffle(figures);
			
			
			fields = new ArrayList<Field>();
			while(fields.size() < figures.size()) {

				Field field = Field.random();
				// fields.size() is also the index of the figure this square is for, which lets the
				// pawn test look at the right piece.
				if(fields.contains(field)) continue;
				// the pawn cannot stand on the first or last rank
				if((figures.get(fields.size()).getType() == Figure.PAWN) && (field.get().y == 1 || field.get().y == 8)) continue;
				
				fields.add(field);
			}
			
			position = new Position();
			
			for(int i=0; i < figures.size(); ++i)
				position.add(fields.get(i), figures.get(i));
			
			position.setActive(Color.WHITE);
			// Testing both colours keeps the position free of check whichever side is set to move
			// below.
			if(position.isShah()) continue;
			
			position.setActive(Color.BLACK);
			if(!position.isShah()) break;
		}
		
		position.setActive(Math.random()*100 < 50 ? Color.WHITE : Color.BLACK);
		
		return new Task().setPosition(position).add(figure.toString().toUpperCase());
	}
	
	/**
	 * Random figure from FIGURES[]
	 */
	private static Figure getRandom(){
		
		Color color = Math.random()*100 > 50 ? Color.WHITE : Color.BLACK;
		// (random * 100) % 6 gives an index from 0 to 5.
		char ch = FIGURES[(int) ((Math.random()*100)%6)];
		
		ch = color == Color.WHITE ? ch : Character.toLowerCase(ch);
		
		return Figure.getFigure(ch);
	}

}
