/*
 * Plays a random legal move for the side to move, guarding only against putting a high-scoring
 * figure on an attacked field. Each shuffled move is first tried on a copy of the position, and
 * the first one that passes the guard and that the Game accepts is played; exceptions are logged
 * and give false.
 */
package com.belmetec.chess.beginner.core.intellect;

import com.belmetec.chess.beginner.core.Intellect;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public class StupidIntellect extends Intellect {

    @Override
    public boolean move(Game game) {

        try {

            Logger.info("AI FIND STUPID MOVE");

            Position position = game.getPosition();

            // фигура для превращения пешки
            String promotion = position.getActive() == Color.WHITE ? "Q" : "q";

            // список доступных ходов
            ArrayList<String> moves = position.getAvailableMoves();
            Collections.shuffle(moves);

            for (String move : moves) {

                // начальная и конечная позиция хода
                Field from = Field.get(move.substring(0, 2));
                Field to = Field.get(move.substring(2, 4));
                // Taken from the real position before the copy changes, so it is the figure
                // standing on the start field.
                Figure fromFigure = position.get(from);

                // сделаем ход на копии
                Position p = position.copy();

                // не удалось?
                boolean isMove = p.move(move + promotion);
                if (!isMove) {
                    continue;
                }

                // ходит фигура ценнее пешки
                if (Math.abs(fromFigure.getScore()) > 1) {

                    // не ставим ценную фигуру на поле, атакованное соперником
                    if (!getAttackedFields(p).contains(to) || Math.abs(fromFigure.getScore()) <= 3) {

                        // УДАЛОСЬ?
                        if (game.move(move + promotion)) {
                            // Reached for a non-pawn figure only when its absolute score is at
                            // most 3 or its destination is unattacked; e.g. a figure scoring 5
                            // that moves onto an attacked field is skipped.
                            return true;
                        }
                    }

                } else {

                    // УДАЛОСЬ?
                    if (game.move(move + promotion)) {
                        return true;
                    }
                }

            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        // False when no candidate passes the guard or the Game rejects every one.
        return false;
    }

    // Получаем поля, атакованные фигурами соперника в позиции
    private static HashSet<Field> getAttackedFields(Position position) {
        // Union of the attacked fields of every figure whose color differs from the position's
        // active color; move() passes in the copy after the candidate move.
        HashSet<Field> result = new HashSet<>();
        for (Map.Entry<String, Figure> entry : position.getFigures().entrySet()) {
            Figure figure = entry.getValue();
            if (figure.getColor() != position.getActive()) {
                result.addAll(figure.getAttackedFields());
            }
        }
        return result;
    }
}
