package com.belmetec.chess.beginner.windows.board.effects;

import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**Класс описывает интерфейс взаимодействия с фигурами на доске*/
public class MoveEffect {

    private class Move {
        private Figure figure; //Переносимая фигура
        private Field from, to; //Координаты начала и конца перехода
        private String move;
        private long start = System.currentTimeMillis(); //Время создания

        private Move(Figure figure, Field from, Field to) {
            // The string forms of both fields, passed to Position.move when the animation ends.
            this.move = "" + from + to;
            this.figure = figure;
            this.from = from;
            this.to = to;
        }
    }

    /**
     * Animation length in milliseconds.
     */
    private static final long MOVE_TIME = 100; //Время отображения анимации

    private Board board;

    private ArrayList<Move> moves = new ArrayList<Move>();

    /**Создание объекта управления анимацией холостого хода фигур (предварительный ход без изменения позиции)*/
    public MoveEffect(Board board) {
        this.board = board;
    }

    /**Анимировать переход фигур с полей f0 в f1 ("e2e4")*/
    public void add(String... moves) {
        for (String move : moves)
            if (move != null) {
                // The string needs at least 4 characters or substring throws. Anything after the
                // fourth character is ignored.
                Field from = Field.get(move.substring(0, 2));
                Field to = Field.get(move.substring(2, 4));
                if (from != null && to != null) {
                    // The figure is found when added. A position must already be set.
                    Figure figure = board.getPosition().get(from);
                    //Вставить анимацию, если на клетке есть фигура
                    if (figure != null)
                        this.moves.add(new Move(figure, from, to));
                }
            }
    }

    /**Отрисовка перемещаемых фигур*/
    public void draw(Graphics2D graphics) {
        ArrayList<Move> remove = new ArrayList<Move>();
        long current = System.currentTimeMillis();
        for (Move move : moves) {
            long time = current - move.start;
            //Если время анимации исчерпано - выполнить перемещение фигуры на другую клетку
            if (time > MOVE_TIME) {
                // Once time runs out, the move is applied to the board's own position. The active
                // colour is set to the figure's colour first. The move runs on the first paint
                // after the time limit.
                Position p = board.getPosition(); 
                p.setActive(move.figure.getColor());
                p.move(move.move); //Перемещение
                remove.add(move);
            }
            //Иначе - нарисовать фигуру на точке, определяемой по прошедшему времени
            else {
                //Координаты отрисовки фигуры
                Point from = move.from.get(board.orientation); //Начальная точка
                Point to = move.to.get(board.orientation); //Конечная точка
                //Доля пройденного пути
                double prc = (double) time / MOVE_TIME;
                //Смещение от начальной точки
                int dx = (int) ((to.x - from.x) * prc * board.FIELD_SIZE);
                int dy = (int) ((to.y - from.y) * prc * board.FIELD_SIZE);
                //Финальные координаты
                to.x = (from.x - 1) * board.FIELD_SIZE + dx;
                to.y = (from.y - 1) * board.FIELD_SIZE + dy;
                //Отрисовка фигуры на доске
                board.drawExactly(graphics, String.valueOf(move.figure), to.x, to.y);
            }
        }
        //Удаление фигур из массива
        moves.removeAll(remove);
    }
    
    
    //********************************** Помощь **********************************\\
    

    /**@param figure проверяемая фигура
     * @return true, если заданная фигура изменяет свое местоположение*/
    public boolean contains(Figure figure) {
        if(figure == null)
            return false;
        for(Move move: moves)
            //Если обрабатываемая фигура анимируется
            if(move.figure == figure)
                return true;
        return false;
    }

}
