/*
 * Plays an endgame of kings plus one other figure by fixed rules, tried in order for the side to
 * move. With a figure besides its king, it pushes the pawn when the enemy king cannot catch it or
 * when our king stands on the seventh (for Black, the second) rank. It then pushes or steps the
 * king when the pawn's file lies between the kings, tries several king manoeuvres and the
 * opposition square, then the king move ending nearest the pawn, and finally any move. With only a
 * king, it tries to take the pawn, to oppose or block the enemy king standing beside it, or walks
 * toward the pawn through toPawn. Most pushes and king steps go through safeMove.
 */
package com.belmetec.chess.beginner.core.intellect.deprecated;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class EndgameIntellect extends Intellect {

    /**
     * Needs both kings and a non-king figure on the board: getPawn returns null otherwise, and the
     * get() on it throws, with no catch here. In the lone-king branch the pawn is necessarily the
     * opponent's figure.
     */
    @Override
    public boolean move(Game game) {

        // позиция
        Position position = game.getPosition();

        // выберем фигуру
        String promotion = position.getActive() == Color.WHITE ? "Q" : "q";

        // сторона и вражеская
        Color computer = game.getPosition().getActive();
        Color player = computer == Color.WHITE ? Color.BLACK : Color.WHITE;

        // возможные ходы
        ArrayList<String> moves = position.getAvailableMoves();

        // находим точку короля
        Point p1 = position.getKing(computer).get();

        // находим вражеского короля
        Point p2 = position.getKing(player).get();
        Point p3 = getPawn(position).get();

        // from and fromp are field strings, so every attempt below is built as start field +
        // target field, plus the promotion letter for pawn pushes.
        String from = String.valueOf(position.getKing(computer));
        String fromp = String.valueOf(Field.get(p3.x, p3.y));

        // у нас есть фигура кроме короля
        if (isAttack(position)) {

            // ДВИГАЕМ ПЕШКУ, ЕСЛИ ВРАЖЕСКИЙ КОРОЛЬ ЕЕ НЕ ДОГОНЯЕТ

            if (computer == Color.WHITE) {
                // Race test for White: pushing is tried when the enemy king's file distance
                // exceeds the ranks left to the eighth, or when the pawn is already past the enemy
                // king's rank. For example, a pawn on file 2, rank 5 with the enemy king on file 6
                // gives 8 - 5 = 3 < 4, so the pawn goes. The two-square push is tried before the
                // one-square push.
                if (8 - p3.y < Math.abs(p3.x - p2.x) || p3.y > p2.y) {

                    // двигаем пешку, на цель
                    if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y + 2)) + promotion)) {
                        return true;
                    }

                    if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y + 1)) + promotion)) {
                        return true;
                    }
                }

            } else {
                // Black mirror, counting ranks down to the first.
                if (p3.y - 1 < Math.abs(p3.x - p2.x) || p3.y < p2.y) {

                    // двигаем пешку, на цель
                    if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y - 2)) + promotion)) {
                        return true;
                    }

                    if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y - 1)) + promotion)) {
                        return true;
                    }
                }
            }

            // если наш король на седьмой (для черных на второй) горизонтали, двигаем пешку
            if (computer == Color.WHITE) {

                // With our king on the seventh rank, the pawn is pushed whatever the enemy king
                // does, still through safeMove.
                if (p1.y == 7) {

                    // двигаем пешку на 2
                    if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y + 2)) + promotion)) {
                        return true;
                    }

                    if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y + 1)) + promotion)) {
                        return true;
                    }
                }

            } else {
                if (p1.y == 2) {

                    // двигаем пешку на 2
                    if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y - 2)) + promotion)) {
                        return true;
                    }

                    if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y - 1)) + promotion)) {
                        return true;
                    }
                }
            }

            // ПЕШКА МЕЖДУ КОРОЛЯМИ ПО ГОРИЗОНТАЛИ

            if (p1.x < p3.x && p3.x < p2.x || p2.x < p3.x && p3.x < p1.x) {

                // для пешки
                if (computer == Color.WHITE) {

                    // пока она ниже нашего короля, то можно двигать
                    if (p3.y + 2 < p1.y) {
                        // The double push is tried only while the pawn's new rank stays below our
                        // king.
                        if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y + 2)) + promotion)) {
                            return true;
                        }
                    }

                    // шаг пешкой на одну клетку
                    if (p3.y + 1 < p1.y || p2.y >= p3.y && p1.y >= p2.y) {
                        // Since && binds tighter than ||, the single push is allowed if the pawn
                        // stays below our king, or if the enemy king's rank lies between the
                        // pawn's and ours, ends included.
                        if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y + 1)) + promotion)) {
                            return true;
                        }
                    }

                    // Otherwise our king steps straight forward.
                    if (safeMove(game, from + String.valueOf(Field.get(p1.x, p1.y + 1)) + promotion)) {
                        return true;
                    }

                } else {

                    // пока она ниже нашего короля, то можно двигать
                    if (p3.y - 2 > p1.y) {
                        if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y - 2)) + promotion)) {
                            return true;
                        }
                    }

                    // шаг пешкой на одну клетку
                    if (p3.y - 1 > p1.y || p2.y <= p3.y && p1.y <= p2.y) {
                        if (safeMove(game, fromp + String.valueOf(Field.get(p3.x, p3.y - 1)) + promotion)) {
                            return true;
                        }
                    }

                    if (safeMove(game, from + String.valueOf(Field.get(p1.x, p1.y - 1)) + promotion)) {
                        return true;
                    }
                }
            }

            // КОРОЛЬ НА СОСЕДНЮЮ С ПЕШКОЙ ВЕРТИКАЛЬ НА СЕДЬМОЙ (ВТОРОЙ) ГОРИЗОНТАЛИ

            if (computer == Color.WHITE) {
                // safeMove rejects any target the king cannot legally reach in one move, so these
                // only succeed when the king already stands next to that field.
                if (safeMove(game, from + String.valueOf(Field.get(p3.x + 1, 7)))) {
                    return true;
                }

                if (safeMove(game, from + String.valueOf(Field.get(p3.x - 1, 7)))) {
                    return true;
                }

            } else {
                if (safeMove(game, from + String.valueOf(Field.get(p3.x + 1, 2)))) {
                    return true;
                }

                if (safeMove(game, from + String.valueOf(Field.get(p3.x - 1, 2)))) {
                    return true;
                }
            }

            // КОРОЛЬ НА ВЕРТИКАЛИ ПЕШКИ: УХОДИМ ВПЕРЕД ПО ДИАГОНАЛИ

            if (p1.x == p3.x && p1.x != p2.x) {

                // Only when the kings are on different files: the king steps diagonally forward,
                // to the higher file first.
                if (computer == Color.WHITE) {
                    if (safeMove(game, from + String.valueOf(Field.get(p1.x + 1, p1.y + 1)))) {
                        return true;
                    }

                    if (safeMove(game, from + String.valueOf(Field.get(p1.x - 1, p1.y + 1)))) {
                        return true;
                    }

                } else {
                    if (safeMove(game, from + String.valueOf(Field.get(p1.x + 1, p1.y - 1)))) {
                        return true;
                    }

                    if (safeMove(game, from + String.valueOf(Field.get(p1.x - 1, p1.y - 1)))) {
                        return true;
                    }
                }
            }

            // КОРОЛЬ ШАГАЕТ ВПЕРЕД В СТОРОНУ ПЕШКИ
            if (computer == Color.WHITE) {
                // x is one file toward the pawn; when the pawn shares the king's file, it is the
                // lower file.
                int x = p3.x > p1.x ? p1.x + 1 : p1.x - 1;

                if (p1.x != p2.x) {
                    if (safeMove(game, from + String.valueOf(Field.get(x, p1.y + 1)))) {
                        return true;
                    }
                }

            } else {

                int x = p3.x > p1.x ? p1.x + 1 : p1.x - 1;

                if (p1.x != p2.x) {
                    if (safeMove(game, from + String.valueOf(Field.get(x, p1.y - 1)))) {
                        return true;
                    }
                }
            }

            // король в оппозицию к вражескому королю
            Field to = Field.get(p2.x, computer == Color.WHITE ? p2.y - 2 : p2.y + 2);
            // Opposition square: the enemy king's file, two ranks toward our side. It is played
            // through game.move directly, without safeMove's distance check.
            if (game.move(from + String.valueOf(to))) {
                return true;
            }

            // ищем самое лучшее перемещение
            double min = 100;
            // Each legal king move (one whose start field is our king's field) is tried on its own
            // copy, and the one ending nearest the pawn is kept. The comparison is strict and
            // starts from 100, so the first such nearest move wins. If no king move qualifies,
            // best stays empty and game.move receives an empty string.
            String best = "";

            for (String m : moves) {

                Position p = position.copy();

                // ходит король
                if (!p.getKing(computer).equals(Field.get(m.substring(0, 2)))) {
                    continue;
                }

                // получиось сделать ход?
                if (!p.move(m)) {
                    continue;
                }

                // получаем позицию короля
                Point pp1 = p.getKing(computer).get();

                // получаем позицию пешки
                Point pp3 = getPawn(p).get();

                // получаем расстояние
                double value = pp3.distance(pp1);

                // ход, ближе всего подводящий короля к пешке
                if (value < min) {
                    best = m;
                    min = value;
                }
            }

            // будет ли от него толк?
            if (game.move(best)) {
                return true;
            }

            // просто ходы
            for (String m : moves) {

                // удалось это сделать?
                if (game.move(m + promotion)) {
                    // Last resort: the first available move the Game accepts, with the promotion
                    // letter appended.
                    return true;
                }
            }

            // False only when the Game rejects every available move.
            return false;


        }

        // У НАС ТОЛЬКО КОРОЛЬ: ПРОБУЕМ ВЗЯТЬ ПЕШКУ
        from = String.valueOf(position.getKing(computer));

        // Lone king: first try to capture on the pawn's field.
        if (game.move(from + String.valueOf(Field.get(p3.x, p3.y)))) {
            return true;
        }

        // вражеский король рядом с пешкой
        if (Math.abs(p3.x - p2.x) < 2 && Math.abs(p3.y - p2.y) < 2) {

            // встаем в оппозицию к вражескому королю
            Field to = Field.get(p2.x, computer == Color.WHITE ? p2.y - 2 : p2.y + 2);
            // The enemy king is within one square of the pawn in both directions, so taking the
            // opposition is tried first.
            if (game.move(from + String.valueOf(to))) {
                return true;
            }

            // встаем на пути пешки

            if (computer == Color.WHITE) {

                // For a White computer, the opposing pawn advances toward rank 1, so the squares
                // below it on its file are tried as blocking squares, nearest first; Black mirrors
                // this toward rank 8. Only a square one king step away can be accepted.
                for (int y = p3.y - 1; y > 0; y--) {
                    if (game.move(from + String.valueOf(Field.get(p3.x, y)))) {
                        return true;
                    }
                }

            } else {

                for (int y = p3.y + 1; y < 9; y++) {
                    if (game.move(from + String.valueOf(Field.get(p3.x, y)))) {
                        return true;
                    }
                }
            }

            return toPawn(game);
        }

        // идем к пешке

        return toPawn(game);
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

        // Field of the first non-king figure in the map's iteration order, of either color; null
        // if only kings remain.
        for (Map.Entry<String, Figure> entry : p.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            if (figure.getType() != Figure.KING) {
                return figure.getField();
            }
        }

        return null;
    }

    // безопасный ход
    private boolean safeMove(Game game, String move) {

        // Tries the move on a copy. If it is legal, the floored distances from the pawn's
        // resulting field to each king are compared, and the move is rejected when the enemy king
        // is strictly closer. Equal floors pass: e.g. 2.2 and 2.9 both floor to 2, so the move is
        // then played on the real game, whose answer is returned.
        Position position = game.getPosition().copy();

        Color computer = position.getActive();
        Color player = computer == Color.WHITE ? Color.BLACK : Color.WHITE;

        // не удалось?
        if (!position.move(move)) {
            return false;
        }

        // находим точку короля
        Point p1 = position.getKing(computer).get();
        // находим вражеского короля
        Point p2 = position.getKing(player).get();
        Point p3 = getPawn(position).get();

        double value1 = Math.floor(p3.distance(p1));
        double value2 = Math.floor(p3.distance(p2));

        // ход возможен, но вражеский король окажется ближе к пешке
        if (value2 < value1) {
            return false;
        }

        return game.move(move);
    }

    // выбираем ход, ведущий к пешке
    private static boolean toPawn(Game game) {

        // Called only from the lone-king branch, so the pawn is the opponent's. Moves are offered
        // cheapest first until the Game accepts one. The cost is the rounded pawn-to-destination
        // distance, plus 10 for a knight-offset square from the enemy king, minus 5 for its file
        // two ranks away, and plus 10 when neither our king nor the destination shares the pawn's
        // file. Another 100 is added each for straying too many files from the pawn and for
        // passing its rank.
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

        // позиция пешки
        Point pawn = getPawn(position).get();

        while (complete.size() != moves.size()) {

            String cur = "";
            // 501 exceeds any cost reachable on the board, so each round picks some unplayed move.
            // The strict < keeps the earliest of equal costs, and the shuffle randomizes which
            // that is.
            double minValue = 501;

            for (String m : moves) {

                // уже выбрали этот ход
                if (complete.contains(m)) {
                    continue;
                }

                // конечная точка хода
                Field f = Field.get(m.substring(2, 4));
                Point p = f.get();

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
                    value = value + 10;
                }

                // для белых
                if (computer == Color.WHITE) {

                    // For a White computer the pawn runs toward rank 1, so a destination whose
                    // file offset exceeds pawn.y - 1 costs 100; e.g. with the pawn on rank 3 and
                    // the destination three files away, 2 < 3.
                    if (pawn.y - 1 < Math.abs(pawn.x - p.x)) {
                        value = value + 100;
                    }

                    // Destinations above the pawn's rank, behind a Black pawn, cost another 100.
                    if (pawn.y < p.y) {
                        value = value + 100;
                    }

                } else {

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

        // Reached only after every available move was rejected.
        return false;
    }

}
