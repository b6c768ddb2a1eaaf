/*
 * Builds king-and-pawn endings where one side has a king and a pawn and the other only a king. The
 * player either owns the pawn (attack) or faces it (defence). The pawn's square is drawn first, in
 * one half of the board. The two kings are then placed relative to it, at a fixed offset on the
 * easy level or through a retry loop on the normal level, and the player moves first.
 */
package com.belmetec.chess.beginner.core.libraries;

import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Task;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.figures.King;
import com.belmetec.chess.core.figures.Pawn;

public class EndgameLibrary implements Library {
	public static final int ROLE_ATACK = 1;
	public static final int ROLE_DEFENCE = 2;
	public static final int LEVEL_EASY = 1;
	public static final int LEVEL_NORMAL = 2;
	public static final int ROLE_ALL = 3;
	
	private int role;
	private int level;

	public EndgameLibrary(int role, int level) {
		this.role = role;
		this.level = level;
	}

	@Override
	public Task getNewTask() {		
		Position position = new Position();
		// The random role survives only when the configured role is neither ROLE_ATACK nor
		// ROLE_DEFENCE, for example ROLE_ALL.
		int role = Math.random()*100 > 50 ? ROLE_ATACK : ROLE_DEFENCE;
		
		if(this.role == ROLE_ATACK) role = ROLE_ATACK;
		if(this.role == ROLE_DEFENCE) role = ROLE_DEFENCE;
		
		Color player = Math.random()*100 > 50 ? Color.WHITE : Color.BLACK;
		Color computer = player == Color.WHITE ? Color.BLACK : Color.WHITE;
		
		Figure[] figures = new Figure[] {};	
		// figures[0] is always the king of the side without the pawn, figures[1] the pawn owner's
		// king and figures[2] the pawn; the field array built below follows the same order.
		if(role == ROLE_ATACK) figures = new Figure[] {new King(computer), new King(player), new Pawn(player)};
		if(role == ROLE_DEFENCE) figures = new Figure[] {new King(player), new King(computer), new Pawn(computer)};
		
		Field fk1 = null;
		Field fk2 = null;
		int x;
		int y;
		Field fp;
		
		// A white lone king means a black pawn on files 2 to 6 and ranks 5 to 7; otherwise the
		// pawn is white, on files 2 to 6 and ranks 2 to 4. Example: a draw of 0.37 gives 37 % 5 =
		// 2, so x = 4.
		if(figures[0].getColor() == Color.WHITE) {
			x = 2 + (int)Math.round(Math.random()*100)%5;
			y = 7 - (int)Math.round(Math.random()*100)%3;
			fp = Field.get(x, y);
		}else {
			x = 2 + (int)Math.round(Math.random()*100)%5;
			y = 2 + (int)Math.round(Math.random()*100)%3;
			fp = Field.get(x, y);			
		}		
		if(level == LEVEL_EASY) {
			// The pawn owner's king stands on the pawn's file, one rank toward the lone king, and
			// the lone king stands on a neighbouring file three ranks from the pawn. Example: a
			// white lone king with the pawn at (4,6) gives fk2 (4,5) and fk1 (3,3) or (5,3).
			if(figures[0].getColor() == Color.WHITE) {
				fk2 = Field.get(x, y-1);
				fk1 = Field.get((Math.random()*100) > 50 ? x+1 : x-1, y-3);
			}else {
				fk2 = Field.get(x, y+1);
				fk1 = Field.get((Math.random()*100) > 50 ? x+1 : x-1, y+3);							
			}
		}
		if(level == LEVEL_NORMAL) {
			if(figures[0].getColor() == Color.WHITE) {
				// The loop repeats until both kings have a square. fk2 goes on another file, on
				// the pawn's rank or one lower, and fk1 goes on a file next to fk2, three ranks
				// below it. A candidate is dropped when fk1's file distance from the pawn exceeds
				// the pawn's rank minus one.
				while(fk1 == null || fk2 == null) {
					int y2 = (Math.random()*100) > 50 ? y : y-1;
					int x2 =  1 + (int)Math.round(Math.random()*100)%8;
					if(x2 == x) continue;
					fk2 = Field.get(x2, y2);
					int x1 = (Math.random()*100) > 50 ? x2+1 : x2-1;
					if(y-1 < Math.abs(x-x1)) continue;
					fk1 = Field.get(x1, y2-3);	
					Logger.info(figures[0].getColor()+" - "+fp+" - "+fk1+" - "+fk2);
				}
				
			}else {
				// Mirror of the branch above for a white pawn: fk2 sits on the pawn's rank or one
				// higher, fk1 three ranks above fk2, and the file-distance limit is 8 minus the
				// pawn's rank.
				while(fk1 == null || fk2 == null) {
					int y2 = (Math.random()*100) > 50 ? y : y+1;
					int x2 =  1 + (int)Math.round(Math.random()*100)%8;
					if(x2 == x) continue;
					fk2 = Field.get(x2, y2);
					int x1 = (Math.random()*100) > 50 ? x2+1 : x2-1;
					if(8-Math.abs(y) < Math.abs(x-x1)) continue;
					fk1 = Field.get(x1, y2+3);	
					Logger.info(figures[0].getColor()+" - "+fp+" - "+fk1+" - "+fk2);
				}						
			}
		}
		
		// The order matches figures, so fk1 takes the lone king, fk2 the pawn owner's king and fp
		// the pawn.
		Field[] fields = new Field[] {fk1, fk2, fp};	
		
		for(int i=0; i < figures.length; ++i)
			position.add(fields[i], figures[i]);		
		
		position.setActive(player);
		
		// role tells the task whether the player attacks or defends.
		return new Task().setPosition(position).add(role);
	}

}
