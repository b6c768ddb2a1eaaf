/*
 * picks a move for the side to move in a Game. Moves are shuffled, and each capture is first
 * played on a copy of the position to see whether the opponent can answer onto the captured field.
 * A capture with no answer is played at once. One that can be answered is played only if the
 * captured figure's absolute score is at least that of the capturing figure. If no capture gets
 * played, the first shuffled move that game.move accepts is made.
 */
package com.belmetec.chess.beginner.core.intellect.deprecated;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Collections;

//prefers a capture that can't be taken back or that doesn't lose material, otherwise makes any available move
public class StupidIntellect extends Intellect {
    @Override
    public boolean move(Game game) { //returns true when a move was made
        Position position = game.getPosition();
        // the promotion letter is appended to every move sent, upper case when white is to move
        // and lower case for black.
        String promotion = position.getActive() == Color.WHITE ? "Q" : "q";
        ArrayList<String> moves = position.getAvailableMoves();

        Color computer = game.getPosition().getActive();
        Color player = computer == Color.WHITE ? Color.BLACK : Color.WHITE;

        // both loops walk this same shuffled order, so the choice among equal candidates is
        // random.
        Collections.shuffle(moves);
        for(String move: moves) {
            Field from = Field.get(move.substring(0, 2));
            Field to = Field.get(move.substring(2, 4));
            Figure f1 = position.get(from);
            Figure f2 = position.get(to);
            // moves onto an empty field are not examined as captures in this loop.
            if (f2 == null) continue;

            Position p = position.copy();
            if (!p.move(move + promotion)) continue;
            // the opponent is made the side to move on the copy so getAvailableMoves lists its
            // replies; eat becomes true if any reply ends on the captured field.
            p.setActive(player);
            boolean eat = false;
            for(String mm: p.getAvailableMoves()) {
                if(Field.get(mm.substring(2, 4)).equals(to)) {
                    eat = true;
                    break;
                }
            }
            if(!eat) {
                if(!game.move(move + promotion)) continue;
                return true;
            }

            // e.g. a figure scored 3 taking one scored 5 is played even when it can be taken back,
            // while 5 taking 3 is skipped.
            if(Math.abs(f1.getScore()) <= Math.abs(f2.getScore())) if(game.move(move + promotion)) return true;
        }
        for(String move: moves) if(game.move(move + promotion)) return true;

        return false;
    }
}
