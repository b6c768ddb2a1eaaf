/*
 * capture puzzle with no Intellect: the player keeps the move, and the opponent only ever moves to
 * take a figure that has just landed on a field it attacks. Such a capture counts as a foul, and
 * TRY_COUNT fouls end the task with 0. When no opponent figure is left, the task ends with one
 * point per captured figure, halved once for each foul, out of the opponent figure count taken
 * when the task was loaded.
 */
package com.belmetec.chess.beginner.core.lessons.normal;

import com.belmetec.chess.beginner.core.lessons.NormalLesson;
import com.belmetec.chess.beginner.core.libraries.StorageLibrary;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.changers.OnlyOneChanger;

import java.util.Map;

public class EatAllLesson extends NormalLesson {
    /**
     * number of fouls that ends the task with no score.
     */
    private static final int TRY_COUNT = 2;
    private static final String[] KEYS = {
            "EA1",
            "EA2",
            "EA3",
            "EA4",
            "EA5"
    };
    private static final String[] figures = {
            "Король",
            "Ферзь",
            "Ладья",
            "Слон",
            "Конь",
            "Все"
    };

    private int figure, points, max, fouls;

    public EatAllLesson(int figure, int count) {
        super(count);

        this.figure = figure;
        // figure 1 to 5 selects one storage key, and 6 uses all of them.
        String[] args = figure != 6 ? new String[] {KEYS[figure - 1]} : KEYS;

        setLibrary(new StorageLibrary(args));
        game.setChanger(new OnlyOneChanger());
    }

    @Override
    public boolean move(String move) {
        Position position = game.getPosition();
        Color player = position.getActive();
        Color computer = player == Color.WHITE ? Color.BLACK : Color.WHITE;
        // the opponent's capturing move gets P or p appended, in its colour.
        String promotion = computer == Color.WHITE ? "P" : "p";

        // read before the move is played, so this is the figure being captured, if any; it shadows
        // the figure field.
        Figure figure = position.get(move.substring(2, 4));
        //the amanita can't be captured
        if(figure != null && figure.getType() == Figure.AMANITA) return false;

        // no intellect is set, so the base move plays no reply, and the capture below is the only
        // answer the opponent makes.
        if(!super.move(move)) return false;

        String pos = move.substring(2, 4).toUpperCase();
        // the opponent is made the side to move so getAvailableMoves lists its moves; the
        // upper-cased target is compared with each of their targets.
        position.setActive(computer);
        for(String m: position.getAvailableMoves()) {
            if(m.substring(2, 4).compareTo(pos) == 0) {
                game.move(m + promotion);
                fouls++;
                Logger.info(String.format("MISTAKE: %d\\%d", fouls, TRY_COUNT));
                if(fouls == TRY_COUNT) {
                    Logger.info(String.format("FINISH: %d\\%d", 0, max));
                    setState(STATE_FINISH);
                    addScore(0, max);
                }
                return true;
            }
        }
        // with no capture available, the player keeps the move.
        position.setActive(player);

        // quiet moves are allowed but earn nothing.
        if(figure != null) points++;
        if(getAlienFiguresCount(position) == 0) {
            // e.g. max 4, all captured with one foul gives 2; 3 points with one foul gives 1 by
            // integer division.
            for(int i = 0; i < fouls; i++) points /= 2;
            Logger.info(String.format("FINISH: %d\\%d", points, max));
            setState(STATE_FINISH);
            addScore(points, max);
            return true;
        }

        return true;
    }

    @Override
    public boolean getNewTask() {
        if(!super.getNewTask()) return false;
        // max counts the figures that are not of the colour to move in the task position.
        max = getAlienFiguresCount(task.getPosition());
        points = 0;
        fouls = 0;
        return true;
    }

    @Override
    public void skip() {
        Logger.info(String.format("FINISH: %d\\%d", 0, max));
        setState(STATE_FINISH);
        addScore(0, max);
    }

    private static int getAlienFiguresCount(Position p) {
        int count = 0;

        for(Map.Entry<String, Figure> entry : p.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            // figures of Color.NONE and of the side to move are not counted.
            if (figure.getColor() == Color.NONE || figure.getColor() == p.getActive()) continue;
            count++;
        }

        return count;
    }

    @Override
    public String toString() {
        return String.format("Кусачие фигуры. %s. Задание №%d", figures[figure - 1], getCurrent());
    }
}
