/*
 * Plays a move from the shuffled list of available moves; the first one game.move accepts is kept.
 * false means none was accepted or an exception was logged.
 */
package com.belmetec.chess.beginner.core.intellect;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Collections;

public class RandomIntellect extends Intellect {

    public RandomIntellect() {}

    /* ABSTRACT METHODS */

    @Override
    public boolean move(Game game) {

        try {
            Logger.info("AI FIND RANDOM MOVE");

            Position position = game.getPosition();
            // Every move gets the side's promotion letter appended, Q for White and q for Black.
            String promotion = (position.getActive() == Color.WHITE ? "Q" : "q");
            ArrayList<String> moves = position.getAvailableMoves();
            Collections.shuffle(moves);

            for (String move : moves) {
                if (game.move(move + promotion)) {
                    return true;
                }
            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return false;
    }
}
