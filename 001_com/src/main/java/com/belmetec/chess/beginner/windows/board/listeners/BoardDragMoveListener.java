package com.belmetec.chess.beginner.windows.board.listeners;

import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * Ход перетаскиванием: фигура берется нажатием, следует за указателем и ставится отпусканием
 */
public abstract class BoardDragMoveListener extends BoardMoveListener {

    /** Перетаскиваемая фигура или null */
    private Figure dragged;
    /** Поле, с которого взята фигура */
    private Field from;
    /** Положение указателя на доске */
    private int x, y;

    /**Создание обработчика ходов перетаскиванием
     * @param board шахматная доска*/
    public BoardDragMoveListener(Board board) {
        super(board);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        x = e.getX();
        y = e.getY();
        super.mousePressed(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        x = e.getX();
        y = e.getY();
    }

    @Override
    public void boardPressed(Field field) {
        if (field == null || board.getPosition() == null)
            return;
        dragged = board.getPosition().get(field);
        from = field;
    }

    @Override
    public void boardReleased(Field field) {
        Figure figure = dragged;
        dragged = null;
        // A drop off the board puts the figure back.
        if (figure == null || field == null)
            return;
        boardMove("" + from + field);
    }

    @Override
    public boolean contains(Figure figure) {
        return figure != null && figure == dragged;
    }

    @Override
    public void draw(Graphics2D graphics) {
        Figure figure = dragged;
        if (figure == null)
            return;
        // Centred on the pointer.
        board.drawExactly(graphics, String.valueOf(figure), x - board.FIELD_SIZE / 2, y - board.FIELD_SIZE / 2);
    }

}
