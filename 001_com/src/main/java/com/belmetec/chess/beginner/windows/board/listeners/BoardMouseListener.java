package com.belmetec.chess.beginner.windows.board.listeners;

import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Обработчик мыши шахматной доски: переводит нажатия и отпускания в поля доски
 */
public class BoardMouseListener extends MouseAdapter {

    protected Board board;

    /**Создание обработчика для доски
     * @param board шахматная доска*/
    public BoardMouseListener(Board board) {
        this.board = board;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        boardPressed(getField(e.getX(), e.getY()));
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        boardReleased(getField(e.getX(), e.getY()));
    }

    /**Нажатие на доску
     * @param field поле под указателем или null вне доски*/
    public void boardPressed(Field field) {
    }

    /**Отпускание над доской
     * @param field поле под указателем или null вне доски*/
    public void boardReleased(Field field) {
    }

    /**
     * Поле доски под точкой с учетом ориентации доски
     * 
     * @param x координата по горизонтали в пикселях доски
     * @param y координата по вертикали в пикселях доски
     * @return поле или null, если точка вне доски
     */
    public Field getField(int x, int y) {
        if (x < 0 || y < 0 || x >= board.BOARD_SIZE || y >= board.BOARD_SIZE)
            return null;
        // Board cells count from 1 at the top left. The mapping is the inverse of
        // Field.get(Color), which is its own inverse: for WHITE the rank is mirrored, for BLACK
        // the file.
        int alpha = x / board.FIELD_SIZE + 1;
        int number = y / board.FIELD_SIZE + 1;
        if (board.orientation == Color.WHITE)
            return Field.get(alpha, 9 - number);
        if (board.orientation == Color.BLACK)
            return Field.get(9 - alpha, number);
        return Field.get(alpha, number);
    }

}
