/*
 * Builds an exercise where one player piece on file 5 of its back rank faces computer pawns on
 * their starting rank. The constructor folds piece and level into one type index, and ENEMY maps
 * that index to the number of pawns kept after random files are dropped.
 */
package com.belmetec.chess.beginner.core.libraries;

import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Task;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.figures.Bishop;
import com.belmetec.chess.core.figures.Knight;
import com.belmetec.chess.core.figures.Pawn;
import com.belmetec.chess.core.figures.Queen;
import com.belmetec.chess.core.figures.Rook;

import java.util.ArrayList;
import java.util.Collections;

public class StopPawnsLibrary implements Library {
	/**
	 * Pawns kept per type, three levels per piece: 6 to 8 against the queen, 4 to 6 against the
	 * rook, 1 to 3 against the bishop or knight.
	 */
	private static final int[] ENEMY = {6, 7, 8, 4, 5, 6, 1, 2, 3, 1, 2, 3};
	
	private int type;
	
	public StopPawnsLibrary(int figure, int level) {
		// figure 1 to 4 and level 1 to 3 give type 1 to 12. Example: figure 2 at level 2 is type
		// 5, so ENEMY[4] = 5 pawns stay.
		type = (figure - 1)*3 + level;
	}
	
	@Override
	public Task getNewTask() {
		Color player = Math.random()*100 > 50 ? Color.WHITE : Color.BLACK;
		Color computer = player == Color.WHITE ? Color.BLACK : Color.WHITE;
		
		ArrayList<Field> fields = new ArrayList<Field>();
		
		for(int i=0; i < 8; ++i) {
			// Computer pawns go on rank 7 when the player is white, rank 2 otherwise.
			int line = player == Color.WHITE ? 7 : 2;
			fields.add(Field.get(i+1, line));
		}
		
		Collections.shuffle(fields);		
		int remove = 8 - ENEMY[type - 1];
		for(int i=0; i < remove; ++i) {
			fields.remove(0);
		}
		
		int line = player == Color.WHITE ? 1 : 8;
		Field field = Field.get(5, line);
		Position position = new Position();
		
		for(Field f : fields) {
			position.add(f, new Pawn(computer));
		}
		// (type - 1)/3 recovers figure - 1: 0 queen, 1 rook, 2 bishop, 3 knight.
		if((type - 1)/3 == 0) position.add(field, new Queen(player));
		if((type - 1)/3 == 1) position.add(field, new Rook(player));
		if((type - 1)/3 == 2) position.add(field, new Bishop(player));
		if((type - 1)/3 == 3) position.add(field, new Knight(player));
		
		position.setActive(player);
		
		// Both colours go with the task.
		return new Task().setPosition(position).add(player, computer);
	}

}
