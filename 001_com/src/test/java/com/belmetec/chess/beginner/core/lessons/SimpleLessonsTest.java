/*
 * Drives each simple lesson through its core API, with no window: setNewPosition starts a task,
 * setAnswer answers it, and getState, getLastResult and getResults read the outcome. The helper
 * rightThenWrong fixes one order of calls for a two-task lesson. The first task is answered right,
 * the second wrong, and a third start must fail because the task count is used up. Finding a
 * figure takes several answers in one task, and restoring a position can be skipped and graded, so
 * those two lessons are walked step by step instead.
 */
package com.belmetec.chess.beginner.core.lessons;

import static org.junit.jupiter.api.Assertions.*;

import com.belmetec.chess.beginner.core.lessons.simple.CompareScoreLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Field2NameLesson;
import com.belmetec.chess.beginner.core.lessons.simple.FieldColorLesson;
import com.belmetec.chess.beginner.core.lessons.simple.FigureFindLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Name2FieldLesson;
import com.belmetec.chess.beginner.core.lessons.simple.RestorePositionLesson;
import com.belmetec.chess.beginner.core.lessons.simple.ScoreCountLesson;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Each exercise as its menu starts it: a right answer scores, a wrong one scores 0. */
class SimpleLessonsTest {

    /** Answers the first task right and the second wrong; the third task is past the count. */
    private static void rightThenWrong(SimpleLesson lesson, Runnable right, Runnable wrong) {
        // A false here would mean the lesson had no task left to start.
        assertTrue(lesson.setNewPosition());
        right.run();
        assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
        // Only a lower bound is checked, so the test does not depend on the exact score the lesson
        // gives for a right answer.
        assertTrue(lesson.getLastResult() >= 50, "right answer scores");
        // The task is already finished, so any further answer is refused; "A1" is just some
        // answer.
        assertFalse(lesson.setAnswer("A1"), "one answer per task");
        assertTrue(lesson.setNewPosition());
        wrong.run();
        assertEquals(0, lesson.getLastResult());
        // Every lesson passed in is built with a count of 2, so the third start must return false.
        assertFalse(lesson.setNewPosition());
    }

    @Test
    void fieldToName() {
        // Two tasks, to match what rightThenWrong plays.
        Field2NameLesson lesson = new Field2NameLesson(2, 0.5f);
        rightThenWrong(lesson, () -> {
            // The shown field must be among the offered names. The wrong answer is the first other
            // choice, so at least two choices are needed.
            assertTrue(lesson.getAnswers().contains(lesson.getField()));
            lesson.setAnswer(lesson.getField().toString());
        }, () -> lesson.setAnswer(lesson.getAnswers().stream()
                .filter(f -> !f.equals(lesson.getField())).findFirst().get().toString()));
    }

    @Test
    void nameToField() {
        Name2FieldLesson lesson = new Name2FieldLesson(2, 0.5f);
        // The right name is sent in lower case, so the lesson must accept it regardless of case.
        // The wrong name is A1, or B1 when the field is A1.
        rightThenWrong(lesson, () -> lesson.setAnswer(lesson.getField().toString().toLowerCase()),
                () -> lesson.setAnswer(lesson.getField().equals(Field.get("A1")) ? "B1" : "A1"));
    }

    @Test
    void fieldColour() {
        FieldColorLesson lesson = new FieldColorLesson(2);
        rightThenWrong(lesson, () -> lesson.setAnswer(lesson.getField().getColor() == Color.WHITE ? "W" : "B"),
                () -> lesson.setAnswer(lesson.getField().getColor() == Color.WHITE ? "B" : "W"));
        // The first task, answered right, is recorded as exactly 100 in the results array.
        assertEquals(100, lesson.getResults()[0]);
    }

    private static int sum(List<Figure> figures) {
        // The absolute value makes each figure count the same whatever sign getScore gives it.
        return figures.stream().mapToInt(f -> Math.abs(f.getScore())).sum();
    }

    @Test
    void scoreCount() {
        // The asserts fix the arguments: 3 figures per task (checked below) and the 2 tasks that
        // rightThenWrong needs.
        ScoreCountLesson lesson = new ScoreCountLesson(3, 2, 0.5f);
        rightThenWrong(lesson, () -> {
            assertEquals(3, lesson.getFigures().size());
            // The offered choices must hold the true sum. The wrong answer, sum + 1, can never
            // equal it.
            assertTrue(lesson.getAnswers().contains(sum(lesson.getFigures())));
            lesson.setAnswer(String.valueOf(sum(lesson.getFigures())));
        }, () -> lesson.setAnswer(String.valueOf(sum(lesson.getFigures()) + 1)));
    }

    @Test
    void compareScore() {
        // The right answer is the sign of right minus left. For example, sums 5 and 3 give "1",
        // and equal sums give "0". The wrong answer is -1 when the right one is 1, and 1
        // otherwise, including the equal case.
        CompareScoreLesson lesson = new CompareScoreLesson(4, 2, 0.5f);
        rightThenWrong(lesson,
                () -> lesson.setAnswer(String.valueOf(Integer.signum(sum(lesson.getRightFigures()) - sum(lesson.getLeftFigures())))),
                () -> lesson.setAnswer(String.valueOf(Integer.signum(sum(lesson.getRightFigures()) - sum(lesson.getLeftFigures())) == 1 ? -1 : 1)));
    }

    @Test
    void findTheFigure() {
        // One task only, since this task is answered by several presses instead of one.
        FigureFindLesson lesson = new FigureFindLesson(1, 0.5f);
        assertTrue(lesson.setNewPosition());
        // The type of the figure the player must find; squares are matched by type.
        int type = Figure.getFigure(lesson.getFigure()).getType();
        List<String> found = new ArrayList<>(), others = new ArrayList<>();
        // Every occupied square goes to found or to others; others.get(0) needs at least one
        // figure of another type on the board.
        lesson.getPosition().getFigures().forEach((field, f) -> (f.getType() == type ? found : others).add(field));
        // A refused press does not end the task, which the first loop pass then checks.
        assertFalse(lesson.setAnswer(others.get(0)), "a wrong figure is refused");
        for (String field : found) {
            // The task stays open until the last matching square is given.
            assertEquals(BaseLesson.STATE_CONTINUE, lesson.getState());
            assertTrue(lesson.setAnswer(field));
        }
        assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
        assertTrue(lesson.getLastResult() >= 50);
    }

    @Test
    void restoreThePosition() {
        // Two tasks of 5 figures each, as the size check below confirms.
        RestorePositionLesson lesson = new RestorePositionLesson(2, 5);
        assertTrue(lesson.setNewPosition());
        assertEquals(5, lesson.getPosition().getFigures().size());
        // The position's own FEN is a perfect restoration and scores 100.
        assertTrue(lesson.setAnswer(FEN.encode(lesson.getPosition())));
        assertEquals(100, lesson.getLastResult());
        assertTrue(lesson.setNewPosition());
        // A wrong submission leaves the task open, so the player can still change the board.
        assertFalse(lesson.setAnswer(FEN.EMPTY), "a wrong position does not finish the task");
        assertEquals(BaseLesson.STATE_CONTINUE, lesson.getState());
        // Skipping after a wrong submission closes the task with 0.
        lesson.skip();
        assertEquals(0, lesson.getLastResult());
        // A fresh lesson, so the skip comes before any position was submitted.
        RestorePositionLesson skipped = new RestorePositionLesson(1, 5);
        assertTrue(skipped.setNewPosition());
        skipped.skip();
        assertEquals(0, skipped.getLastResult(), "a skip with nothing submitted grades the empty board");
    }
}
