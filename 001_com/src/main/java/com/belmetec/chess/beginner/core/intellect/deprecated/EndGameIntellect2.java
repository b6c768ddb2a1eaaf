/*
 * Chooses a move in a king-and-pawn style endgame with help from an external engine. When the side
 * to move has figures besides its king, the engine's suggestion is only tried on a copy. If it is
 * legal there, the move actually played comes from makeToPawnMove's cost ranking; otherwise a
 * random move is played. With a lone king, the engine's move goes straight to the Game, with a
 * random move as fallback. Each helper catches its own exceptions and answers false or null
 * instead of throwing.
 */
package com.belmetec.chess.beginner.core.intellect.deprecated;

import com.belmetro.engine.ComputerPlayer;
import com.belmetro.engine.HumanPlayer;
import com.belmetro.engine.Move;
import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class EndGameIntellect2 extends Intellect {

    // параметры движка
    private static final int MIN_TIME_LIMIT = 50;
    private static final int MAX_TIME_LIMIT = 100;
    private static final int TT_LOG_SIZE = 500;

    @Override
    public boolean move(Game game) {

        try {

            // получим позицию
            Position position = game.getPosition();

            // у нас есть фигуры кроме короля
            if (isAttack(position)) {

                // получить ход от движка
                String move = getEngineMove(game);
                // The copy keeps the real game untouched by this legality check.
                Position p = position.copy();

                // ход движка допустим
                if (p.move(move)) {

                    Logger.info("AI FIND ENGINE MOVE");

                    // идем к пешке
                    return makeToPawnMove(game);

                } else { // ход движка недопустим

                    Logger.info("AI FIND RANDOM MOVE");

                    // случайный ход
                    return makeRandomMove(game);
                }

            } else {

                // получилось сделать ход по мнению движка?
                if (!game.move(getEngineMove(game))) {

                   // The Game rejected the engine move, so a shuffled legal move is tried instead.
                   return makeRandomMove(game);
                }

                return true;
            }

        } catch (Exception e) {
            return false;
        }
    }

    // получить лучший ход от движка
    private static String getEngineMove(Game game) {

        // A fresh engine game is built on each call and given the current position as FEN through
        // its setpos command. The computer player searches within MIN_TIME_LIMIT..MAX_TIME_LIMIT,
        // and its command is executed so that the engine records the move; the limit is then reset
        // to 0, 0. The last move's start and end fields (its first four characters) get the
        // promotion letter. Null means there was no last move or an exception occurred.
        try {

            // сторона
            boolean white = game.getPosition().getActive() == Color.WHITE;

            // фигура для превращения пешки
            String promotion = white ? "Q" : "q";

            // создаем ассистента
            HumanPlayer humanPlayer = new HumanPlayer();
            ComputerPlayer computerPlayer = new ComputerPlayer();
            computerPlayer.setTTLogSize(TT_LOG_SIZE);
            computerPlayer.verbose = false;

            // создаем игру движка
            com.belmetro.engine.Game game2 = new com.belmetro.engine.Game(humanPlayer, computerPlayer, white);
            game2.processString("setpos " + FEN.encode(game.getPosition()));

            // позиция
            com.belmetro.engine.Position position2 = new com.belmetro.engine.Position(game2.pos);

            // получаем ход
            computerPlayer.timeLimit(MIN_TIME_LIMIT, MAX_TIME_LIMIT, false);
            String cmdComputer = computerPlayer.getCommand(position2, game2.haveDrawOffer(), game2.getHistory());
            game2.processString(cmdComputer);
            computerPlayer.timeLimit(0, 0, false);

            // последний ход движка
            Move lastMove = game2.getLastMove();
            return lastMove != null ? lastMove.toString().substring(0, 4) + promotion : null;

        } catch (Exception e) {
            return null;
        }
    }

    // выбираем ход, ведущий к пешке
    private static boolean makeToPawnMove(Game game) {

        // Offers moves cheapest first. Each round scans the moves not yet offered and keeps the
        // lowest cost; the comparison is strict, so the earliest move after the shuffle wins ties.
        // The move is played if the Game accepts it, and otherwise marked done.
        try {

            Position position = game.getPosition();
            Color computer = game.getPosition().getActive();
            Color player = computer == Color.WHITE ? Color.BLACK : Color.WHITE;
            Point king = position.getKing(computer).get();
            Point enemy = position.getKing(player).get();

            // список ходов
            ArrayList<String> moves = position.getAvailableMoves();
            Collections.shuffle(moves);

            // выбранные перемещения
            ArrayList<String> complete = new ArrayList<>();
            Point pawn = getPawn(position).get();

            while (complete.size() != moves.size()) {

                String cur = "";
                // 501 exceeds any cost the rules below can reach on an 8x8 board, so every round
                // selects some move.
                double minValue = 501;

                for (String m : moves) {

                    // уже выбрали этот ход
                    if (complete.contains(m)) {
                        continue;
                    }

                    // конечная точка хода
                    Field f = Field.get(m.substring(2, 4));
                    Point p = f.get();

                    // Base cost is the rounded distance from the pawn to the destination.
                    double value = Math.round(pawn.distance(p));

                    // на расстоянии хода коня от вражеского короля
                    if (Math.abs(p.x - enemy.x) == 1 && Math.abs(p.y - enemy.y) == 2) {
                        value = value + 10;
                    }

                    // на той же вертикали через клетку от вражеского короля
                    if (Math.abs(p.x - enemy.x) == 0 && Math.abs(p.y - enemy.y) == 2) {
                        value = value - 5;
                    }

                    // ни король, ни конечная точка не на вертикали пешки
                    if (king.x != pawn.x && pawn.x != p.x) {
                        // Penalty when neither our king nor the destination is on the pawn's file.
                        value = value + 10;
                    }

                    // для белых
                    if (computer == Color.WHITE) {

                        // For White, a destination more files from the pawn than the pawn's rank
                        // minus one costs 100; e.g. with the pawn on rank 4 and the destination
                        // four files away, 3 < 4. Landing above the pawn's rank costs another 100.
                        if (pawn.y - 1 < Math.abs(pawn.x - p.x)) {
                            value = value + 100;
                        }

                        if (pawn.y < p.y) {
                            value = value + 100;
                        }

                    } else {

                        // Black mirrors this, counting ranks from the eighth and penalizing
                        // destinations below the pawn.
                        if (8 - pawn.y < Math.abs(pawn.x - p.x)) {
                            value = value + 100;
                        }

                        if (pawn.y > p.y) {
                            value = value + 100;
                        }

                    }

                    // получаем лучший ход
                    if (value < minValue) {
                        minValue = value;
                        cur = m;
                    }
                }

                // его делаем
                if (game.move(cur)) {
                    return true;
                }

                // отметим ход как закрытый
                complete.add(cur);
            }

        } catch (Exception e) {
            return false;
        }

        return false;
    }

    // случайный допустимый ход
    private static boolean makeRandomMove(Game game) {

        // Offers the shuffled available moves, promotion letter appended, until the Game accepts
        // one; errors are logged and give false.
        try {

            Logger.info("AI FIND RANDOM MOVE");

            // позиция
            Position position = game.getPosition();

            // фигура для превращения пешки
            String promotion = position.getActive() == Color.WHITE ? "Q" : "q";

            // список доступных перемещений
            ArrayList<String> moves = position.getAvailableMoves();
            Collections.shuffle(moves);

            // ходим
            for (String move : moves) {
                // ход сделан?
                if (game.move(move + promotion)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return false;
    }

    // есть ли у активной стороны фигуры кроме короля
    private static boolean isAttack(Position p) {

        // True when the active side owns more than one figure, that is, something besides its
        // king.
        int count = 0;
        for (Map.Entry<String, Figure> entry : p.getFigures().entrySet()) {
            Figure figure = entry.getValue();

            if (figure.getColor() == p.getActive()) {
                count++;
            }
        }

        return count > 1;
    }

    // получаем пешку (первую фигуру, которая не король)
    private static Field getPawn(Position p) {

        // Field of the first non-king figure in the map's iteration order, of either color. It is
        // null when only kings remain, and the caller's get() on it then throws, ending
        // makeToPawnMove with false.
        for (Map.Entry<String, Figure> entry : p.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            if (figure.getType() != Figure.KING) {
                return figure.getField();
            }
        }
        return null;
    }

}
