/*
 * Plays either side of an ending with one non-king figure, using scripted rules. The side to move
 * is attacking when it owns more than one figure. A lone king first tries to capture the pawn and
 * otherwise lets the engine choose. The attacking side walks a fixed list of pawn pushes and king
 * steps, most of them gated by makeSafeMove, and falls back to a random move. Squares are read
 * through getPawn, so with one non-king figure on the board that figure is treated as the pawn.
 */
package com.belmetec.chess.beginner.core.intellect;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Map;

public class EndgameIntellect extends Intellect {

    /* PRIVATE FIELDS */

    private EngineIntellect aiEngine = new EngineIntellect();
    private RandomIntellect aiRandom = new RandomIntellect();

    public EndgameIntellect() {}

        /* ABSTRACT METHODS */

    @Override
    public boolean move(Game game) {

        // Any exception from the steps below is logged and turns into false, and the random
        // fallback is not tried in that case.
        try {
            if (makeEatPawnMove(game)) return true;
            // A side with nothing beyond its king hands the choice to the engine.
            if (!isAttackRole(game.getPosition())) return aiEngine.move(game);
            if (makeAttackMove(game)) return true;
            return aiRandom.move(game);
        } catch (Exception e) {
            Logger.error("AI NOT FIND MOVE");
        }
        return false;
    }


    /* PRIVATE METHODS */

    private static boolean makeAttackMove(Game game) {

        // GET DATA

        Position position = game.getPosition();
        // Appended to every move string: White promotes with Q, Black with q.
        String promotion = (position.getActive() == Color.WHITE) ? "Q" : "q";
        Color computer = game.getPosition().getActive();
        Color player = (computer == Color.WHITE ? Color.BLACK : Color.WHITE);
        ArrayList<String> moves = position.getAvailableMoves();
        // pck and ppk are the computer's and the player's king points, pcp is the pawn point;
        // White advances with growing y, as the pushes below add to y.
        Point pck = position.getKing(computer).get();
        Point ppk = position.getKing(player).get();
        Point pcp = getPawn(position).get();
        // Square names used as move prefixes: fck plus a target Field forms a king move, fcp plus
        // a Field forms a pawn move.
        String fck = String.valueOf(position.getKing(computer));
        String fcp = String.valueOf(Field.get(pcp.x, pcp.y));


        // INCREMENT PAWN

        if(computer == Color.WHITE) {
            // Push when the pawn has fewer ranks left to y=8 than the file gap to the enemy king,
            // or when it is already beyond that king. Example: pawn on y=5 with the enemy king
            // three files away gives 3 < 3, which is false, so only the second test can fire.
            if (8 - pcp.y < Math.abs(pcp.x - ppk.x) || pcp.y > ppk.y) {
                if (makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y + 2))) return true;
                if (makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y + 1))) return true;
            }

        } else {
            // Mirror for Black, counting the ranks down to y=1 as pcp.y - 1.
            if (pcp.y - 1 < Math.abs(pcp.x - ppk.x) || pcp.y < ppk.y) {
                if (makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y - 2))) return true;
                if (makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y - 1))) return true;
            }
        }

        // FORWARD MOVES

        if(computer == Color.WHITE) {
            // Once the own king stands on y=7 (Black: y=2) the pawn is pushed, double step first.
            if(pck.y == 7) {
                if (makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y + 2))) return true;
                if (makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y + 1))) return true;
            }
        } else {
            if(pck.y == 2) {
                if (makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y - 2))) return true;
                if (makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y - 1))) return true;
            }
        }

        // PAWN BETWEEN KINGS

        if((pck.x < pcp.x && pcp.x < ppk.x) || (ppk.x < pcp.x && pcp.x < pck.x)) {

            if (computer == Color.WHITE) {

                // Pushes keep the pawn behind its own king's rank. A single push is also allowed
                // when the enemy king is not behind the pawn and the own king is level with or
                // ahead of it. Otherwise the king steps one rank forward.
                if (pcp.y + 2 < pck.y && makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y + 2))) return true;
                if ((pcp.y + 1 < pck.y || (ppk.y >= pcp.y && pck.y >= ppk.y)) && makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y + 1))) return true;

                if(makeSafeMove(game, fck + Field.get(pck.x, pck.y + 1))) return true;

            } else {

                if (pcp.y - 2 > pck.y && makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y - 2))) return true;
                if ((pcp.y - 1 > pck.y || (ppk.y <= pcp.y && pck.y <= ppk.y)) && makeSafeMove(game, fcp + Field.get(pcp.x, pcp.y - 1))) return true;

                if (makeSafeMove(game, fck + Field.get(pck.x, pck.y - 1))) return true;

            }
        }

        // KING RUN AWAY

        if(computer == Color.WHITE) {
            // Moves the king to y=7 (Black: y=2) on a file next to the pawn, trying the right-hand
            // file first.
            if(makeSafeMove(game, fck + Field.get(pcp.x + 1, 7))) return true;
            if(makeSafeMove(game, fck + Field.get(pcp.x - 1, 7))) return true;

        } else {
            if(makeSafeMove(game, fck + Field.get(pcp.x + 1, 2))) return true;
            if(makeSafeMove(game, fck + Field.get(pcp.x - 1, 2))) return true;
        }

        // KING OPPOSITION

        if (pck.x == pcp.x && pck.x != ppk.x) {
            if(computer == Color.WHITE) {
                if(makeSafeMove(game, fck + Field.get(pck.x + 1, pck.y + 1))) return true;
                if(makeSafeMove(game, fck + Field.get(pck.x - 1, pck.y + 1))) return true;
            } else {
                if(makeSafeMove(game, fck + Field.get(pck.x + 1, pck.y - 1))) return true;
                if(makeSafeMove(game, fck + Field.get(pck.x - 1, pck.y - 1))) return true;
            }
        }

        // RUNNING OPPOSITION

        if(computer == Color.WHITE) {
            // Diagonal forward step toward the pawn's side; when the pawn shares the king's file,
            // x becomes pck.x - 1.
            int x = (pcp.x > pck.x) ? pck.x + 1 : pck.x - 1;
            if(pck.x != ppk.x &&  makeSafeMove(game, fck + Field.get(x, pck.y + 1))) return true;

        } else {
            int x = (pcp.x > pck.x) ? pck.x + 1 : pck.x - 1;
            if(pck.x != ppk.x &&  makeSafeMove(game, fck + Field.get(x, pck.y - 1))) return true;

        }

        // KICK THE KING

        Field to = Field.get(ppk.x, (computer == Color.WHITE) ? ppk.y - 2 : ppk.y + 2);
        if (game.move(fck + to + promotion)) return true;

        // PUSH THE PAWN BESIDE THE KING

        if (pck.y == pcp.y && Math.abs(pck.x - pcp.x) == 1) {
            to = Field.get(pcp.x, (computer == Color.WHITE) ? pcp.y + 1 : pcp.y - 1);
            if (game.move(fcp + to + promotion)) return true;
        }

        // FIND PAWN MIN DISTANCE

        double min = 100;
        String best = "";
        for (String m : moves) {
            Position p = position.copy();
            if (p.getKing(computer).equals(Field.get(m.substring(0, 2))) && p.move(m)) {
                Point king = p.getKing(computer).get();
                Point pawn = getPawn(p).get();
                double value = pawn.distance(king);
                if (value < min) {
                    best = m;
                    min = value;
                }
            }
        }
        if(game.move(best + promotion)) return true;

        return false;
    }

    /**
     * Plays the move only if it is legal on a copy and the enemy king does not end nearer the pawn
     * than the own king, with both distances floored. Example: own 2.2 and enemy 2.8 floor to 2
     * and 2, so the move is played; own 3.1 and enemy 2.9 give 3 and 2, so it is refused.
     */
    private static boolean makeSafeMove(Game game, String move) {
        Position position = game.getPosition().copy();
        String promotion = (position.getActive() == Color.WHITE) ? "Q" : "q";
        Color computer = position.getActive();
        Color player = (computer == Color.WHITE ? Color.BLACK : Color.WHITE);

        if (position.move(move + promotion)) {
            Point p1 = position.getKing(computer).get();
            Point p2 = position.getKing(player).get();
            Point p3 = getPawn(position).get();
            double value1 = Math.floor(p3.distance(p1));
            double value2 = Math.floor(p3.distance(p2));
            if(value2 < value1) return false;
            return game.move(move + promotion);
        }
        return false;
    }

    /**
     * Only for a side with a lone king: tries to move it onto the pawn's square, which works only
     * when game.move accepts that capture.
     */
    private static boolean makeEatPawnMove(Game game) {

        Position position = game.getPosition();

        if (isAttackRole(position)) return false;

        Color computer = game.getPosition().getActive();
        Field ck = position.getKing(computer);
        Field pp = getPawn(position);

        return game.move(String.valueOf(ck) + pp);
    }

    /**
     * Counts the figures of the side to move; more than one means it has something besides its
     * king.
     */
    private static boolean isAttackRole(Position p) {
        int count = 0;
        for (Map.Entry<String, Figure> entry : p.getFigures().entrySet()) {
            if (entry.getValue().getColor() == p.getActive()) count++;
        }
        return count > 1;
    }

    // first figure that is not a king (type 6)
    private static Field getPawn(Position p) {
        for (Map.Entry<String, Figure> entry : p.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            if (figure.getType() != Figure.KING) return figure.getField();
        }
        return null;
    }

}
