package com.belmetec.chess.beginner.windows.board.listeners;

import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.core.Figure;

import java.awt.Graphics2D;

/**
 * Обработчик, собирающий ход на доске. Может сам рисовать фигуры, которые он держит
 */
public abstract class BoardMoveListener extends BoardMouseListener {

    /**Создание обработчика ходов для доски
     * @param board шахматная доска*/
    public BoardMoveListener(Board board) {
        super(board);
    }

    /**@param figure проверяемая фигура
     * @return true, если фигуру рисует обработчик, а не доска*/
    public boolean contains(Figure figure) {
        return false;
    }

    /**Отрисовка обработчика поверх фигур доски
     * @param graphics графическая часть доски*/
    public void draw(Graphics2D graphics) {
    }

    /**Ход собран
     * @param move поле откуда и поле куда, например "E2E4"*/
    public abstract void boardMove(String move);

}
