/*
 * Shows a random set of pieces of one color and asks for their total value, offering four distinct
 * numbers that include the true sum. getNewTask makes up to ten attempts and drops any draw whose
 * pieces, in list order, match the current ones by name. On success it replaces the figure and
 * answer lists in place; after ten repeats both lists stay as they were.
 */
package com.belmetec.chess.beginner.core.lessons.simple;

import com.belmetec.chess.beginner.core.lessons.SimpleLesson;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Подсчет оценки заданного количества фигур.
 *
 */
public class ScoreCountLesson extends SimpleLesson {
    /**
     * Upper-case letters are used for white and lower-case for black.
     */
    private static final char[] FIGURES = new char[]{'P', 'N', 'B', 'R', 'Q'};

    private ArrayList<Figure> figures; // Массив фигур
    private ArrayList<Integer> answers; // Возможные ответы
    private int answer; // правильный ответ
    private int count; // Количество фигур

    /**
     * Конструктор
     *
     * @param n         количество фигур в массиве
     * @param max       максимальное количество задач
     * @param precision рекомендуемая точность при решении (от 0 до 1)
     */
    public ScoreCountLesson(int n, int max, float precision) {
        super(
                max,
                (int) (1200.0 + 500.0 * (n - 1) + 3000.0 * n * 1.5 * (1.0 - precision)),
                (int) (30.0 * n + 120.0 * n * (1.0 - precision))
        );
        this.figures = new ArrayList<>();
        this.answers = new ArrayList<>();
        this.count = n;
    }

    public ArrayList<Figure> getFigures() {
        return figures;
    }

    public ArrayList<Integer> getAnswers() {
        return answers;
    }

    @Override
    public boolean checkAnswer(String answer) {
        return this.answer == Integer.parseInt(answer);
    }

    @Override
    public void getNewTask() {
        Logger.info("SET NEW POSITION");
        Color color = Math.random() * 100 > 50 ? Color.WHITE : Color.BLACK;
        for (int t = 0; t < 10; t++) {
            HashSet<Figure> f = new HashSet<>();
            HashSet<Integer> a = new HashSet<>();
            while (f.size() < count) f.add(getRandom(color));
            this.answer = getScore(f);
            a.add(this.answer);
            int value;
            while (a.size() < 4) {
                // Decoys lie in 1..count*10 and values below count are skipped; for count 3 they
                // fall in 3..30.
                value = (int) (Math.random() * 100) % (count * 10) + 1;
                if (value < count) continue;
                a.add(value);
            }
            // The repeat check only runs when the sizes match, and it compares names position by
            // position.
            if (f.size() == figures.size()) {
                ArrayList<Figure> list = new ArrayList<>();
                list.addAll(f);
                boolean result = true;
                for (int i = 0; i < f.size(); i++) {
                    String name1 = list.get(i).toString();
                    String name2 = figures.get(i).toString();
                    if (name1.compareTo(name2) != 0) {
                        result = false;
                        break;
                    }
                }
                if (result) {
                    continue;
                }
            }
            figures.clear();
            figures.addAll(f);
            answers.clear();
            answers.addAll(a);
            Collections.shuffle(this.answers);
            return;
        }
    }

    private static int getScore(HashSet<Figure> figures) {
        int score = 0;
        for (Figure f : figures) {
            // The absolute value lets a piece with a negative score add its size to the total.
            score += Math.abs(f.getScore());
        }
        return score;
    }

    private static Figure getRandom(Color color) {
        // A value in 0..99 taken modulo 5 picks each of the five letters equally often.
        int idx = ((int) (Math.random() * 100)) % 5;
        char ch = color == Color.WHITE ? FIGURES[idx] : Character.toLowerCase(FIGURES[idx]);
        return Figure.getFigure(ch);
    }
}
