/*
 * Runs a box-hunt task in which moving onto candy earns 2 and onto a chest earns 5. After each
 * accepted move, the computer's colour is checked for a capture onto the square just reached. Such
 * a capture is played and counts as a foul, and at TRY_COUNT fouls the task ends with zero.
 * Otherwise, reaching a chest ends the task with the points halved once per foul. getNewTask
 * resets points and fouls and computes max from the task position, so it must precede moves.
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

public class MagicBoxLesson extends NormalLesson {
    /**
     * The number of fouls that fails the task: with 2, one foul still lets the task finish, at
     * half points.
     */
    private static final int TRY_COUNT = 2;

    private static final String[] KEYS = {"MB1", "MB2", "MB3", "MB4", "MB5"};
    private static final String[] figures = {"Король", "Ферзь", "Ладья", "Слон", "Конь", "Все"};

    private int figure, points;
    private int max, fouls;


    public MagicBoxLesson(int figure, int count) {
        super(count);
        // figure 6 means all box sets
        String[] args = (figure == 6) ? KEYS : new String[]{KEYS[figure - 1]};
        setLibrary(new StorageLibrary(args));
        game.setChanger(new OnlyOneChanger());
        this.figure = figure;
    }

    @Override
    public boolean move(String move) {
        Position position = game.getPosition();
        Color player = position.getActive();
        // player is the colour to move before this move and computer is its opposite. The pawn
        // letter appended to the computer's reply is upper-case for white and lower-case for
        // black.
        Color computer = (player == Color.WHITE) ? Color.BLACK : Color.WHITE;
        String promotion = (computer == Color.WHITE) ? "P" : "p";
        Figure figure = position.get(move.substring(2, 4));
        if (figure != null && figure.getType() == Figure.AMANITA)
            return false;
        if (!super.move(move)) {
            return false;
        }
        // The target is upper-cased before the exact, case-sensitive compareTo against each
        // available move's target square.
        String to = move.substring(2, 4).toUpperCase();
        // if the computer can capture on the square just reached, it does so and this counts as a foul
        position.setActive(computer);
        // Setting the computer as active before asking for available moves lists the computer's
        // moves. The player is made active again only when no capture is found, since the foul
        // branch returns early.
        for (String m : position.getAvailableMoves()) {
            if (m.substring(2, 4).compareTo(to) == 0) {
                game.move(m + promotion);
                fouls++;
                Logger.info(String.format("MISTAKE: %d\\%d", fouls, TRY_COUNT));
                // The check is for exact equality, and only getNewTask resets fouls. Below
                // TRY_COUNT the task continues and true is returned even though the computer has
                // replied.
                if (fouls == TRY_COUNT) {
                    Logger.info(String.format("FINISH: %d\\%d", 0, max));
                    setState(STATE_FINISH);
                    addScore(0, max);
                }
                return true;
            }
        }
        position.setActive(player);
        // Candy and chest bonuses count only for moves that drew no capture.
        if (figure != null && figure.getType() == Figure.CANDY)
            points += 2;
        if (figure != null && figure.getType() == Figure.CHEST) {
            points += 5;
            // each foul halves the result
            for (int i = 0; i < fouls; i++) {
                // Halving uses integer division: candy, candy, then chest with one foul gives (2 +
                // 2 + 5) / 2 = 4.
                points /= 2;
            }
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
        max = getMaxPoints(task.getPosition());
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

    /**
     * Best possible score: 5 per chest, 2 per candy.
     */
    private static int getMaxPoints(Position p) {
        // For example, a position with one chest and two candies gives a max of 9.
        int points = 0;
        for (Map.Entry<String, Figure> entry : p.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            if (figure.getType() == Figure.CHEST) points += 5;
            if (figure.getType() == Figure.CANDY) points += 2;
        }
        return points;
    }

    @Override
    public String toString() {
        return String.format("Волшебный суднучок. %s. Задание №%d",
                figures[figure - 1], getCurrent());
    }
}
