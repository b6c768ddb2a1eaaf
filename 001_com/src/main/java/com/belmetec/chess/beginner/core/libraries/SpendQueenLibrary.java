/*
 * Builds a pawns-only position in which each side starts from its full pawn rank, rank 2 for white
 * and rank 7 for black. Random pawns are removed, and the computer loses 4 minus level more of
 * them than the player. The draw repeats until every remaining pawn has an enemy pawn on its own
 * or a neighbouring file. The player's colour is random, and that side moves first.
 */
package com.belmetec.chess.beginner.core.libraries;

import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Task;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.figures.Pawn;

import java.util.ArrayList;
import java.util.Collections;

public class SpendQueenLibrary implements Library {
	
	private int level;
	
	public SpendQueenLibrary(int level) {
		this.level = level;
	}

	@Override
	public Task getNewTask() {
		Color player = Math.random()*100 > 50 ? Color.WHITE : Color.BLACK;
		int cp, cc;

		ArrayList<Field> fw = new ArrayList<Field>();
		ArrayList<Field> fb = new ArrayList<Field>();	
		boolean isGoodPosition = false;		
		do {		
			fw.clear();
			fb.clear();
			for(int i=0; i < 8; ++i) {
				fw.add(Field.get(i+1, 2));
				fb.add(Field.get(i+1, 7));
			}
			
			// Shuffling first makes the removals below take random files.
			Collections.shuffle(fw);
			Collections.shuffle(fb);		
			// cp is 0 to 3. Example: level 2 and cp 1 give cc 3, leaving the player 7 pawns and
			// the computer 5.
			cp = (int) (Math.random()*100)%4;
			cc = cp + (4-level);
			
			if(player == Color.WHITE) {
				for(int i=0; i < cp; ++i) fw.remove(0);
				for(int i=0; i < cc; ++i) fb.remove(0);
			}else{
				for(int i=0; i < cp; ++i) fb.remove(0);
				for(int i=0; i < cc; ++i) fw.remove(0);
			}
			
			// every pawn must face an enemy pawn on its own or a neighbouring file
			isGoodPosition = true;
			for(int i=0; i < 8; ++i) {			
				
				if(fw.contains(Field.get(i+1, 2))) {
					Field f1 = Field.get(i, 7); 
					Field f2 = Field.get(i+1, 7);
					Field f3 = Field.get(i+2, 7);
					// A neighbour file off the board yields null and is replaced by (5,5), a
					// square in neither list since both hold only ranks 2 and 7, so that side of
					// the test is ignored.
					if(f1 == null) f1 = Field.get(5, 5);
					if(f3 == null) f3 = Field.get(5, 5);
					if(!fb.contains(f1) && !fb.contains(f2) && !fb.contains(f3)) {
						isGoodPosition = false;
						break;
					}
				}
				
				if(fb.contains(Field.get(i+1, 7))) {				
					Field f1 = Field.get(i, 2); 
					Field f2 = Field.get(i+1, 2);
					Field f3 = Field.get(i+2, 2);
					if(f1 == null) f1 = Field.get(5, 5);
					if(f3 == null) f3 = Field.get(5, 5);
					if(!fw.contains(f1) && !fw.contains(f2) && !fw.contains(f3)) {
						isGoodPosition = false;
						break;
					}
				}

			}
		}while(isGoodPosition == false);
		
		// Only pawns are placed; no kings are added.
		Position position = new Position();
		for(Field f : fw) position.add(f, new Pawn(Color.WHITE));
		for(Field f : fb) position.add(f, new Pawn(Color.BLACK));
		
		position.setActive(player);
		
		return new Task().setPosition(position);
	}

}
