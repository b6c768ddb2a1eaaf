package com.belmetec.chess.beginner.core.intellect.deprecated;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rates each root move by playing out every sequence of END plies and scoring the final positions.
 */
public class EasyIntellect extends Intellect {

    // глубина анализа
    private static final int END = 4;

    @Override
    public boolean move(Game game) {

        // сторона
        boolean white = game.getPosition().getActive() == Color.WHITE;

        // позиция
        Position position = game.getPosition();

        // выберем фигуру
        String promotion = position.getActive() == Color.WHITE ? "Q" : "q";

        // список доступных перемещений
        ArrayList<String> moves = position.getAvailableMoves();

        // ходить больше не некуда
        if (moves.size() < 1) {
            // No available moves: nothing to play.
            return false;
        }

        // выберем единственный ход
        if (moves.size() < 2) {
            // A single move is played without searching.
            return game.move(moves.get(0) + promotion);
        }

        // к какому баллу пришли позиции
        Integer[] scores = new Integer[moves.size()];

        // позиции на каждом уровне дерева ходов
        String[] fens = new String[END + 1];
        // fens[d] holds the position at depth d; it is decoded afresh on each pass, so moves made
        // on p never alter a stored level.
        fens[0] = FEN.encode(position);

        // позиция на дереве ходов
        int step = 0;
        // tree[d] is the index of the next move to try at depth d; tree[0] also indexes scores, so
        // the root position decoded from FEN must list moves in the same order as moves.
        int[] tree = new int[END];
        for(int i=0;i<END;i++) {
            tree[i] = 0;
        }

        while (true) {

            // получаем позицию
            Position p = FEN.decode(fens[step]);

            // сторона
            String pr = p.getActive() == Color.WHITE ? "Q" : "q";

            // получим список ходов
            ArrayList<String> m = p.getAvailableMoves();

            //  на этом ходу варианты ходов исчерпаны
            if (m.size() <= tree[step]) {

                // обнуляем счетчик текущего слоя
                tree[step] = 0;

                // поднялись выше корня: перебор закончен
                if (--step < 0) {

                    // список резуьтатов
                    ArrayList<String> tmp = new ArrayList<>();

                    // выбираем возможные пути
                    while (true) {

                        // вычистим список
                        tmp.clear();

                        // находим максимальный результат
                        Integer max = null;
                        // White takes the highest rating, black the lowest; null entries are
                        // skipped.
                        for (int i = 0; i < scores.length; i ++) {
                            if (scores[i] != null) {

                                // надо найти максимум
                                if (white) {
                                    if (max == null || scores[i] > max) {
                                        max = scores[i];
                                    }
                                } else {
                                    // надо найти минимум
                                    if (max == null || scores[i] < max) {
                                        max = scores[i];
                                    }
                                }
                            }
                        }

                        // если не нашли, прекратим
                        if (max == null) {
                            // All ratings used up or none recorded: no move is made.
                            return false;
                        }

                        // заносим все элементы с максимальным результатом в список
                        for (int i = 0; i < scores.length; i++) {
                            if (scores[i] == null) {
                                continue;
                            }
                            if (scores[i].equals(max)) {
                                tmp.add(moves.get(i));
                                // Cleared once collected, so if every move in this group is
                                // refused the next pass takes the next best group.
                                scores[i] = null;
                            }
                        }

                        // перемешаем этот спсок
                        Collections.shuffle(tmp);

                        // пойдем по этому списку
                        for (String move : tmp) {

                            // удалось сделать ход
                            if (game.move(move + promotion)) {
                                return true;
                            }

                        }

                    }
                }

                // следующий ход на предыдущем уровне
                tree[step]++;
                // The level is exhausted: its counter was reset and the parent level advances to
                // its next move.
                continue;
            }

            // сделаем ход
            p.move(m.get(tree[step]) + pr);

            // поменяем сторону
            p.setActive(p.getActive() == Color.WHITE ? Color.BLACK : Color.WHITE);

            // дошли до нижнего уровня?
            if (step + 1 == END) {

                // получим результат
                int score = p.getScore();

                // для белых
                if (white) {

                    // For white a root move keeps the lowest leaf score reached under it, for
                    // black the highest, so each root move is rated by its worst outcome for the
                    // mover.
                    if (scores[tree[0]] == null || scores[tree[0]] > score) {
                        scores[tree[0]] = score;
                    }

                } else { // для черных
                    if (scores[tree[0]] == null || scores[tree[0]] < score) {
                        scores[tree[0]] = score;
                    }
                }
            }

            // запишем новый ход в дерево
            fens[step + 1] = FEN.encode(p);

            // на нижний уровень
            if (step + 1 < END) {
                // Above the last level the search descends; at the last level it moves on to the
                // next sibling move instead.
                step++;
            } else {
                tree[step]++;
            }

        }
    }
}
