/*
 * Picks a move for the side to move by priority. Any capture comes first. Next comes a legal move
 * to a square outside the attacked-field set, with two-rank moves before one-rank moves and
 * shuffled within each group. Last is any move in random order. Only a two-rank move's destination
 * is checked, not the square it crosses.
 */
package com.belmetec.chess.beginner.core.intellect;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class StopPawnsIntellect extends Intellect {

    public StopPawnsIntellect() {}

    /* ABSTRACT METHODS */

    @Override
    public boolean move(Game game) {

        Position position = game.getPosition();
        Color computer = position.getActive();
        HashSet<Field> attacked = position.getAttackedFields();
        String promotion = (computer == Color.WHITE ? "Q" : "q");
        ArrayList<String> moves = position.getAvailableMoves();

        for (String m : moves) {
            Field to = Field.get(m.substring(2, 4));
            // A move is a capture when its destination holds any figure; captures are tried in
            // list order, not shuffled.
            if (position.get(to) != null) {
                if (game.move(m + promotion)) return true;
            }
        }

        for (int distance = 2; distance > 0; distance--) {
            ArrayList<String> best = new ArrayList<>();
            for (String m : moves) {
                Field from = Field.get(m.substring(0, 2));
                Field to = Field.get(m.substring(2, 4));
                if (Math.abs(from.get().y - to.get().y) == distance) {
                    if (!attacked.contains(to)) {
                        // Tried on a fresh copy so that only moves the position accepts are
                        // collected.
                        Position p = game.getPosition().copy();
                        if (p.move(m + promotion)) best.add(m + promotion);
                    }
                }
            }
            Collections.shuffle(best);
            for (String m : best) {
                if (game.move(m)) return true;
            }
        }

        Collections.shuffle(moves);
        for (String m : moves) {
            if (game.move(m + promotion)) return true;
        }
        return false;
    }

}
