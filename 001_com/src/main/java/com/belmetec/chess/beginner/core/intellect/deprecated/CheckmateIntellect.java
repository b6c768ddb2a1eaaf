package com.belmetec.chess.beginner.core.intellect.deprecated;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Plays the first accepted capture; otherwise orders moves by the distance from their end field to
 * a chosen point, with center fields first.
 */
public class CheckmateIntellect extends Intellect {

    private static final Field[] CENTER_ARRAY = new Field[]{
            Field.get("D4"),
            Field.get("D5"),
            Field.get("E4"),
            Field.get("E5")
    };

    /**
     * One static list shared by all instances; getCenterTarget shuffles it in place.
     */
    private static final ArrayList<Field> CENTER = new ArrayList<>(Arrays.asList(CENTER_ARRAY));

    // тактика
    private int kit;

    // конструктор
    public CheckmateIntellect(int kit) {
        this.kit = kit;
    }

    /**
     * The first move's start field is the reference field for choosing a target; with no move
     * available nothing is played.
     */
    @Override
    public boolean move(Game game) {

        // получим позицию
        Position position = game.getPosition();

        // фигура для превращения пешки
        String promotion = position.getActive() == Color.WHITE ? "Q" : "q";

        // список доступных ходов
        ArrayList<String> moves = position.getAvailableMoves();
        if (moves.isEmpty()) return false;

        // поле, с которого делается первый доступный ход
        Field king = Field.get(moves.get(0).substring(0, 2));

        // сначала пробуем взятия
        for (String m : moves) {

            // конечная точка хода
            Field to = Field.get(m.substring(2, 4));

            // есть фигура
            if (position.get(to) != null) {
                // Any move ending on an occupied field counts as a capture; these are tried in
                // list order before any sorting.
                if (game.move(m + promotion)) {
                    return true;
                }
            }
        }

        // цель
        Point target = getFigureTarget(position, king);

        // если берем центр, или у соперника не осталось фигуры-цели
        if (kit == 3 || target == null) {

            // берем произвольную цель в центре
            target = getCenterTarget(king);
        }

        // сортируем наши ходы
        long[] priority = getPriority(moves, target);

        return move(game, moves, priority, promotion, 0);
    }

    // получить цель в центре
    private static Point getCenterTarget(Field king) {
        // Shuffling picks a random center field; the one equal to king is skipped, so one of the
        // other three is returned.
        Collections.shuffle(CENTER);
        for (Field field : CENTER) {
            if (!king.equals(field)) {
                return field.get();
            }
        }
        return CENTER.get(0).get();
    }

    // выбираем цель
    private static Point getFigureTarget(Position p, Field king) {

        // минимально возможное расстояние
        double min = 100;
        // Stays null when no opposing figure qualifies, and the method then returns null.
        Field result = null;

        // все фигуры на позиции
        for (Map.Entry<String, Figure> entry : p.getFigures().entrySet()) {
            // Type 6 figures are skipped; type 5 figures count only once the position holds at
            // most three figures.
            Figure figure = entry.getValue();

            // это не наша фигура
            if (figure.getColor() != p.getActive()) {

                // это не король
                if (figure.getType() != Figure.KING) {

                        // тип 5 пропускаем, пока на доске больше трех фигур
                        if (p.getFigures().size() <= 3 || figure.getType() != Figure.QUEEN) {

                            // найдем расстояние от фигуры до исходного поля
                            double distance = figure.getField().get().distance(king.get());

                            // записываем это расстояние если его еще не было или оно меньше
                            if (distance < min) {
                                min = distance;
                                result = figure.getField();
                            }

                        }

                    }
            }
        }

        return result != null ? result.get() : null;
    }

    // расчитываем очередность ходов
    private static long[] getPriority(ArrayList<String> moves, Point target) {

        // Each entry packs a sort key and the move index into one long: rounded distance times
        // 1000, then the index padded to three digits. Example: index 7 at distance 2.236 gives
        // 2236 and 007, so 2236007.
        long[] result = new long[moves.size()];

        for (int i = 0; i < moves.size(); i++) {

            String key = String.valueOf(i);

            // Three-digit padding keeps the index recoverable only while there are fewer than 1000
            // moves.
            int l = key.length();
            for (int j = 0; j < 3 - l; j++) {
                key = "0" + key;
            }

            // получаем конечную точку хода
            Field to = Field.get(moves.get(i).substring(2, 4));

            // ходы в центр идут первыми
            if (CENTER.contains(to)) {
                // A center end field gets key 0, so these moves sort before all others; index 12
                // gives 12.
                key = "0" + key;
            } else {

                // добавляем расстояние
                key = String.valueOf(Math.round(to.get().distance(target) * 1000)) + key;
            }
            result[i] = Long.parseLong(key);
        }

        // Ascending sort: center moves first, then the moves closest to the target; equal
        // distances fall back to index order.
        Arrays.sort(result);

        return result;
    }

    // пытаемся сделать ход
    private static boolean move(Game game, ArrayList<String> moves, long[] priority, String promotion, int count) {

        // count 0 means no limit; otherwise only the first count entries are tried.
        for (int i = 0; i < priority.length; i++) {

            // если указан предел по количеству ходов
            if (count != 0) {
                if (i >= count) {
                    break;
                }
            }

            // получаем ид
            String id = "0000" + priority[i];
            // Left padding guarantees at least three digits, so 12 becomes 000012 and yields index
            // 012.
            id = id.substring(id.length() - 3, id.length());
            String move = moves.get(Integer.parseInt(id));

            // получилось сделать ход
            if (game.move(move + promotion)) {
                return true;
            }

        }

        return false;
    }
}
