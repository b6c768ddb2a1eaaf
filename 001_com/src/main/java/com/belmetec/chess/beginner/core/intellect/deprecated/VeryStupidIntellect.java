/*
 * plays the first capture that game.move accepts, in the order getAvailableMoves gives, with Q or
 * q appended. Failing that, it plays the first accepted move of the shuffled list. It returns
 * false only when game.move rejects every move.
 */
package com.belmetec.chess.beginner.core.intellect.deprecated;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Collections;

//try to capture any figure and then make any available move
public class VeryStupidIntellect extends Intellect {
    @Override
    public boolean move(Game game) {
        Position position = game.getPosition();
        String promotion = position.getActive() == Color.WHITE ? "Q" : "q";

        ArrayList<String> moves = position.getAvailableMoves();
        for(String m: moves) {
            Field to = Field.get(m.substring(2, 4));
            // fields with no figure are skipped, so this pass tries captures only.
            if(position.get(to) == null) continue;
            if(game.move(m + promotion)) return true;
        }
        Collections.shuffle(moves);
        for(String m: moves) {
            if (game.move(m + promotion)) return true;
        }

        return false;
    }
}
