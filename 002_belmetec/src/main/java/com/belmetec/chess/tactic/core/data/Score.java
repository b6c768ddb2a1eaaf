/*
 * Records each task's points beside its maximum in two parallel lists and turns them into
 * percentages.
 */
package com.belmetec.chess.tactic.core.data;

import java.util.ArrayList;

public class Score {
    private ArrayList<Integer> score;
    private ArrayList<Integer> total;

    public Score() {
        score = new ArrayList<Integer>();
        total = new ArrayList<Integer>();
    }

    public void add(int cur, int max) {
        score.add(cur);
        total.add(max);
    }

    public void reset() {
        score.clear();
        total.clear();
    }

    /**
     * Slots with no recorded task stay null. For example, 50 of 100 gives 50.
     */
    public Integer[] getResults(int count) {
        Integer[] result = new Integer[count];
        for (int i = 0; i < count; i++)
            result[i] = null;

        if (score.size() != total.size())
            return result;

        for (int i = 0; i < score.size(); i++)
            result[i] = Math.round((float) score.get(i) / total.get(i) * 100);

        return result;
    }

    /**
     * Both last-value getters need at least one add since the last reset.
     */
    public int getLastResult() {
        return score.get(score.size() - 1);
    }

    public int getLastMaxResult() {
        return total.get(score.size() - 1);
    }

    /**
     * Divides summed points by summed maxima rather than averaging per-task percentages, so
     * 100/100 and 25/100 give 63. With no maxima recorded it returns 0.
     */
    public int getResult() {
        int score = 0, total = 0;
        for (Integer points : this.total)
            total += points;
        if (total == 0)
            return 0;
        for (Integer points : this.score)
            score += points;
        return Math.round((float) score / total * 100);
    }
}
