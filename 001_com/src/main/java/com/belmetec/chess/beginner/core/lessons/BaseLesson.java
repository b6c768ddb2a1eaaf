/*
 * base for lessons made of countTasks tasks. It tracks the current task number, a continue or
 * finish state, and one score with its maximum for each finished task. Subclasses advance
 * currentTask in setNewPosition and call addScore once per task, and the result methods turn the
 * stored pairs into percentages.
 */
package com.belmetec.chess.beginner.core.lessons;

import java.util.ArrayList;

public abstract class BaseLesson {
    public static final int STATE_CONTINUE = 0;
    public static final int STATE_FINISH = 1;

    protected int state;

    /**
     * starts at 0 and subclasses pre-increment it, so the first task is number 1.
     */
    protected int currentTask;
    protected int countTasks;

    /**
     * parallel lists: entry i holds the score and the maximum of the i-th scored task.
     */
    private ArrayList<Integer> scorePoints;
    private ArrayList<Integer> totalPoints;

    public BaseLesson(int countTasks) {
        scorePoints = new ArrayList<>();
        totalPoints = new ArrayList<>();
        currentTask = 0;
        state = STATE_CONTINUE;
        this.countTasks = countTasks;
    }
    public abstract boolean setNewPosition();
    public abstract void skip();

    public int getCurrent()  { return currentTask; }
    public void addScore(int cur, int max) {
        scorePoints.add(cur);
        totalPoints.add(max);
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * countTasks is kept, so the same lesson can be played again from the first task.
     */
    public void restart() {
        scorePoints = new ArrayList<>();
        totalPoints = new ArrayList<>();
        currentTask = 0;
        state = STATE_CONTINUE;
    }

    /**
     * needs at least one recorded score, since on an empty list ArrayList.get(-1) throws.
     */
    public int getLastResult() { return scorePoints.get(scorePoints.size() - 1); }

    /**
     * one percentage per task, with null for tasks not yet scored; e.g. scores 1/1 and 37/100 in a
     * three-task lesson give [100, 37, null]. If the two lists differ in length, every entry stays
     * null.
     */
    public Integer[] getResults() {
        Integer[] result = new Integer[countTasks];
        for(int i = 0; i < countTasks; i++) result[i] = null;

        if(scorePoints.size() != totalPoints.size()) return result;

        for(int i = 0; i < scorePoints.size(); i++) {
            result[i] = Math.round((float) scorePoints.get(i) / totalPoints.get(i) * 100f);
        }

        return result;
    }

    /**
     * sums all scores and maximums before dividing, so a 0/1 task and a 70/100 task give 70/101,
     * which rounds to 69, not the mean of the percentages. Returns 0 before anything is scored.
     */
    public int getResult() {
        int score = 0;
        int total = 0;

        for(Integer points: totalPoints) total += points;
        if(total == 0) return 0;
        for(Integer points: scorePoints) score += points;

        return Math.round((float) score / total * 100f);
    }
}
