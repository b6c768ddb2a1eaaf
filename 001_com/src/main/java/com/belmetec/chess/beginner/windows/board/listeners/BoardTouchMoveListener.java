package com.belmetec.chess.beginner.windows.board.listeners;

import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.board.effects.MarkEffect;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;

import java.awt.Graphics2D;

/**
 * Ход нажатиями: сначала фигура стороны, которая ходит, затем поле, куда она идет
 */
public abstract class BoardTouchMoveListener extends BoardMoveListener {

    /** Выбранная фигура или null */
    private Figure selected;

    /**Создание обработчика ходов нажатиями
     * @param board шахматная доска*/
    public BoardTouchMoveListener(Board board) {
        super(board);
    }

    @Override
    public void boardPressed(Field field) {
        if (field == null || board.getPosition() == null)
            return;
        Figure figure = board.getPosition().get(field);
        // A figure of the side to move (re)selects; pressing the selected one again drops it.
        if (figure != null && figure.getColor() == board.getPosition().getActive()) {
            selected = (figure == selected) ? null : figure;
            return;
        }
        if (selected == null)
            return;
        String move = "" + selected.getField() + field;
        selected = null;
        boardMove(move);
    }

    @Override
    public void draw(Graphics2D graphics) {
        // The mark is drawn over the selected figure, so it shows whatever the figure image covers.
        Figure figure = selected;
        if (figure == null || figure.getField() == null)
            return;
        Point p = figure.getField().get(board.orientation);
        board.drawField(graphics, MarkEffect.SELECT, p.x, p.y);
    }

}
