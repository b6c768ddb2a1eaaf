/*
 * lesson of answer tasks scored by speed. setNewPosition loads a task through getNewTask and
 * starts the clock. setAnswer then grades one answer with checkAnswer, records a score out of 100
 * and finishes the task, while skip records 0 out of 100.
 */
package com.belmetec.chess.beginner.core.lessons;

import com.belmetec.chess.core.Logger;

public abstract class SimpleLesson extends BaseLesson {
    /**
     * lowest score a right answer can get, however slow it is.
     */
    private static final int RIGHT_ANSWER_SCORE = 50;

    /**
     * milliseconds after the start that cost nothing; each further msPerScore milliseconds costs
     * one point.
     */
    private int notRatedTime;
    private int msPerScore;

    protected long time;

    public SimpleLesson(int count, int notRatedTime, int msPerScore) {
        super(count);
        if(notRatedTime != 0 && msPerScore != 0)
            Logger.info(String.format("TIME RATED LESSON! (not rated time: %d; ms/score: %d", notRatedTime, msPerScore));

        // kept at least 1 so the division in setAnswer stays finite; with both arguments 0, every
        // millisecond costs a point.
        if(msPerScore < 1) msPerScore = 1;

        this.notRatedTime = notRatedTime;
        this.msPerScore = msPerScore;
    }

    public abstract boolean checkAnswer(String answer);
    public boolean setAnswer(String answer) {
        // one answer per task: once the task is finished, further answers are refused.
        if(state == STATE_FINISH) return false;
        if(currentTask > countTasks) return false;

        int score = 0;
        if(checkAnswer(answer)) {
            // e.g. with notRatedTime 5000 and msPerScore 100, answering at 8000 ms gives overtime
            // 3000 and score 70. At 15000 ms the raw score 0 is raised to 50. A wrong answer
            // scores 0.
            long overtime = (System.currentTimeMillis() - time) - notRatedTime;
            if (overtime < 0) overtime = 0;
            score = 100 - (int) ((double) overtime / msPerScore);
            Logger.info(String.format("FINISH: %d\\%d", score, 100));
            if (score > 100) score = 100;
            if (score < RIGHT_ANSWER_SCORE) score = RIGHT_ANSWER_SCORE;
        }
        Logger.info(String.format("FINISH: %d\\%d", score, 100));
        addScore(score, 100);
        state = STATE_FINISH;
        return true;
    }

    public abstract void getNewTask();

    @Override
    public boolean setNewPosition() {
        currentTask++;
        if(currentTask > countTasks) return false;
        getNewTask();
        // the clock starts after getNewTask, so time spent loading the task is not counted.
        time = System.currentTimeMillis();
        Logger.info("SET NEW POSITION");
        state = STATE_CONTINUE;
        return true;
    }

    @Override
    public void skip() {
        Logger.info(String.format("FINISH: %d\\%d", 0, 100));
        setState(STATE_FINISH);
        addScore(0, 100);
    }
}
