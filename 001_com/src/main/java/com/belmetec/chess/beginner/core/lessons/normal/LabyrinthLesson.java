/*
 * Runs a maze task in which each accepted move is scored by what stood on its target square, and
 * reaching a raspberry ends the task. The result is recorded against the best possible bonus
 * total. getNewTask must run before any moves, because it resets the running points and computes
 * max from the new task's position. skip ends the task with zero of that max.
 */
package com.belmetec.chess.beginner.core.lessons.normal;

import com.belmetec.chess.beginner.core.lessons.NormalLesson;
import com.belmetec.chess.beginner.core.libraries.StorageLibrary;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.changers.OnlyOneChanger;

import java.util.Map;

/**
 * Maze lesson: points depend on the figure standing on the square a move lands on, and the task
 * ends when a raspberry is reached.
 */
public class LabyrinthLesson extends NormalLesson {
    private static final String[] KEYS = {"LB1", "LB2", "LB3", "LB4", "LB5"};
    private static final String[] figures = {"Король", "Ферзь", "Ладья", "Слон", "Конь", "Все"};

    private int points, max;
    private int figure;


    /**
     * figure must be 1 to 6: values 1 to 5 select KEYS[figure - 1] and the matching name in
     * toString, while 6 selects every key and the name at index 5; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public LabyrinthLesson(int figure, int count) {
        super(count);
        // figure 6 means all labyrinth sets
        String[] args = (figure == 6) ? KEYS : new String[]{KEYS[figure - 1]};
        setLibrary(new StorageLibrary(args));
        game.setChanger(new OnlyOneChanger());
        this.figure = figure;
    }

    @Override
    public boolean move(String move) {
        Position position = game.getPosition();
        // Characters 2 and 3 of the move string are its target square. The square is read before
        // super.move so it still holds the figure that stood there, not the piece arriving.
        Figure figure = position.get(move.substring(2, 4));
        // An amanita on the target square refuses the move before the game sees it.
        if (figure != null && figure.getType() == Figure.AMANITA)
            return false;
        if (!super.move(move)) {
            return false;
        }
        // Bonuses apply only after super.move accepts the move, so a rejected move changes
        // nothing. Points may go negative here; for example, three mushrooms give -6.
        if (figure != null && figure.getType() == Figure.MUSHROOM)
            points -= 2;
        if (figure != null && figure.getType() == Figure.CHERRY)
            points += 2;
        if (figure != null && figure.getType() == Figure.RASPBERRY) {
            points += 5;
            // The clamp applies only on finishing: three mushrooms then the raspberry give -6 + 5
            // = -1, recorded as 0, while two mushrooms then the raspberry give 1.
            if (points < 0) points = 0;
            Logger.info(String.format("FINISH: %d\\%d", points, max));
            setState(STATE_FINISH);
            addScore(points, max);
            return true;
        }
        return true;
    }

    @Override
    public boolean getNewTask() {
        if (!super.getNewTask())
            return false;
        // max is recomputed and points reset for each task, so a score never carries over from the
        // previous task.
        max = getMaxPoints(task.getPosition());
        points = 0;
        return true;
    }

    @Override
    public void skip() {
        Logger.info(String.format("FINISH: %d\\%d", 0, max));
        setState(STATE_FINISH);
        addScore(0, max);
    }

    /**
     * Best possible score, counting only bonuses: one raspberry and three cherries give 5 + 3
     * * 2 = 11.
     */
    private static int getMaxPoints(Position p) {
        int points = 0;
        for (Map.Entry<String, Figure> entry : p.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            if (figure.getType() == Figure.RASPBERRY) points += 5;
            if (figure.getType() == Figure.CHERRY) points += 2;
        }
        return points;
    }

    @Override
    public String toString() {
        return String.format("Пройди лабиринт. %s. Задание №%d",
                figures[figure - 1], getCurrent());
    }
}
