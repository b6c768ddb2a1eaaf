/*
 * Builds a task of two piece groups, white on the left and black on the right, and asks which side
 * has more material or whether they balance. getNewTask first picks the target outcome. It then
 * draws random piece values, splits them greedily into two piles, and retries until the sign of
 * the difference matches the target. It also retries if the split repeats the previous one or the
 * piles are identical. The accepted piles become the Figure lists returned by the getters.
 */
package com.belmetec.chess.beginner.core.lessons.simple;

import com.belmetec.chess.beginner.core.lessons.SimpleLesson;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.figures.Bishop;
import com.belmetec.chess.core.figures.Knight;
import com.belmetec.chess.core.figures.Pawn;
import com.belmetec.chess.core.figures.Queen;
import com.belmetec.chess.core.figures.Rook;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Сравнение двух массивов фигур, на какой стороне перевес.
 *
 */
public class CompareScoreLesson extends SimpleLesson {

    /**
     * Holds the white figures built from heap1; it is cleared and refilled in place, so a list
     * obtained from the getter shows each new task.
     */
    private ArrayList<Figure> left; // Левый массив
    private ArrayList<Figure> right;  // Правый массив

    /**
     * Key of the last accepted split; a candidate with the same key is skipped, so two tasks in a
     * row differ.
     */
    private String previous = ""; // Предыдущий пример сохраняется
    /**
     * -1 when the left side is heavier, 0 when both are equal, 1 when the right side is heavier.
     */
    private int answer; // Правильный ответ на текущую задачу
    private int count; // Количество фигур в массиве

    /**
     * Конструктор
     *
     * @param n         количество фигур в массиве
     * @param max       максимальное количество задач
     * @param precision рекомендуемая точность при решении (от 0 до 1)
     */
    public CompareScoreLesson(int n, int max, float precision) {
        // Both derived values grow with n and fall as precision nears 1; for n = 3 and precision
        // 0.5 they come to 8950 and 270.
        super(
                max,
                (int) (1200.0 + 500.0 * (n - 1) + 3000.0 * n * 1.5 * (1.0 - precision)),
                (int) (30.0 * n + 120.0 * n * (1.0 - precision))
        );
        this.left = new ArrayList<>();
        this.right = new ArrayList<>();
        this.count = n;
    }

    public ArrayList<Figure> getLeftFigures() {
        return left;
    }

    public ArrayList<Figure> getRightFigures() {
        return right;
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Expects -1, 0 or 1 as text; text that is not an integer makes parseInt throw.
        return this.answer == Integer.parseInt(answer);
    }

    @Override
    public void getNewTask() {
        Logger.info("SET NEW POSITION");
        // A value in 0..99 taken modulo 3, minus 1, gives -1, 0 or 1 as the outcome to build.
        this.answer = (int) (Math.random() * 100) % 3 - 1;
        ArrayList<Integer> heap1 = new ArrayList<>();
        ArrayList<Integer> heap2 = new ArrayList<>();
        int t = 0;
        while (true) {
            t++;
            // After ten draws that miss the target, the outcome is redrawn and the counter
            // restarts.
            if (t > 10) {
                // задачу поменяем, если ничего не получилось
                this.answer = (int) (Math.random() * 100) % 3 - 1;
                t = 0;
            }
            ArrayList<Integer> heap = getRandom(this.count);
            heap1.clear();
            heap2.clear();
            int score1 = 0;
            int score2 = 0;
            // Values arrive sorted high to low and each goes to the lighter pile, with ties going
            // to heap2; for 10, 5, 3, 1, heap2 gets 10 and heap1 gets 5, 3, 1, so 10 - 9 gives
            // outcome 1.
            for (int a : heap) {
                if (score1 < score2) {
                    heap1.add(a);
                    score1 += a;
                } else {
                    heap2.add(a);
                    score2 += a;
                }
            }
            // Piles holding the same values in the same order are dropped.
            if (isEquals(heap1, heap2)) continue; // очень большое совпадение
            String prev = toString(heap1, heap2);
            if (this.previous.compareTo(prev) == 0) continue; // было до этого
            // Only the sign of right minus left is compared with the target.
            int value = score2 - score1;
            if (value < 0) value = -1;
            if (value > 0) value = 1;
            if (value == this.answer) {
                this.previous = prev;
                this.left.clear();
                this.right.clear();
                for (int a : heap1) this.left.add(getFigure(a, Color.WHITE));
                for (int a : heap2) this.right.add(getFigure(a, Color.BLACK));
                // Shuffling hides the descending order in which the piles were filled.
                Collections.shuffle(this.left);
                Collections.shuffle(this.right);
                return;
            }
        }
    }


    private String toString(ArrayList<Integer> heap1, ArrayList<Integer> heap2) {
        String result = "";
        for (Integer i : heap1) result += i + " ";
        for (Integer i : heap2) result += i + " ";
        return result;
    }

    private static boolean isEquals(ArrayList<Integer> al1, ArrayList<Integer> al2) {
        if (al1.size() != al2.size()) return false;
        boolean equal = true;
        for (int i = 0; i < al1.size(); i++) {
            if (al1.get(i).intValue() != al2.get(i).intValue()) equal = false;
        }
        return equal;
    }

    private static Figure getFigure(int score, Color color) {
        if (score == 10) return new Queen(color);
        if (score == 5) return new Rook(color);
        // A value of 3 becomes a knight or a bishop with even odds.
        if (score == 3) return Math.random() * 100 > 50 ? new Knight(color) : new Bishop(color);
        if (score == 1) return new Pawn(color);
        return null;
    }

    private static ArrayList<Integer> getRandom(int size) {
        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int value = (int) (Math.random() * 100);
            if (value < 22) result.add(1); // 22%
            else if (value < 66) result.add(3); // 44%
            else if (value < 88) result.add(5); // 22%
            else result.add(10); // 12%
        }
        // Sorting and then reversing gives the descending order that the greedy split in
        // getNewTask works through.
        Collections.sort(result);
        Collections.reverse(result);
        return result;
    }
}
