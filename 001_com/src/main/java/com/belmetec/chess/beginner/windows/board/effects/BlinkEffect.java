package com.belmetec.chess.beginner.windows.board.effects;

import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**Графический эффект мигания фигур на шахматной доске*/
public class BlinkEffect {

    /**
     * A blinking figure, its lifetime in milliseconds, and its creation time.
     */
    private class Blink {
        private Figure figure;
        private long time; //Время жизни
        /**
         * The lifetime is counted from when add was called.
         */
        private long start = System.currentTimeMillis(); //Время создания пометки

        //Создание пометки
        private Blink(Figure figure, long time) {
            this.figure = figure;
            this.time = time;
        }
    }

    /**
     * Milliseconds.
     */
    private static final int BLINK_TIME = 2000; //Время по умолчанию для запуска "мигания"

    private Board board;

    private ArrayList<Blink> blinks = new ArrayList<Blink>();

    /**Создание графического эффекта анимации заданных фигур шахматной доски*/
    public BlinkEffect(Board board) {
        this.board = board;
    }

    /**Анимировать фигуры, находящиеся на заданных полях фигур*/
    public void add(String... fields) {
        add(BLINK_TIME, fields);
    }

    /**Анимировать фигуры, находящиеся на заданных полях фигур*/
    public void add(Field... fields) {
        add(BLINK_TIME, fields);
    }

    /**Анимировать фигуры, находящиеся на заданных полях фигур*/
    public void add(long time, String... fields) {
        // Null names stay null and are skipped by the Field overload.
        Field fs[] = new Field[fields.length];
        for (int i = 0; i < fields.length; i++)
            if (fields[i] != null)
                fs[i] = Field.get(fields[i]);
        add(time, fs);
    }

    /**Анимировать фигуры, находящиеся на заданных полях фигур*/
    public void add(long time, Field... fields) {
        for (Field field : fields)
            if (field != null) {
                // The figure is looked up once, when added, and is then tracked by identity rather
                // than by field. A position must already be set.
                Figure figure = board.getPosition().get(field);
                //Вставить анимацию, если на клетке есть фигура
                if (figure != null)
                    blinks.add(new Blink(figure, time));
            }
    }

    /**Отрисовка мигающих фигур*/
    public void draw(Graphics2D graphics) {
        // Expired blinks are collected and removed after the loop, so the list is not changed
        // while it is iterated.
        ArrayList<Blink> remove = new ArrayList<Blink>();
        long current = System.currentTimeMillis();
        for (Blink blink : blinks) {
            long time = current - blink.start;
            if (time > blink.time) //Удаление, если полное отображение завершено
                remove.add(blink);
            else { //Иначе - анимация
                //Анимация - пропуск каждого второго кадра
                if ((time/250) % 2 == 0)
                    continue;
                String name = String.valueOf(blink.figure);
                Point p = blink.figure.getField().get(board.orientation);
                board.drawFigure(graphics, name, p.x, p.y);
            }
        }
        //Удаление фигур из массива
        blinks.removeAll(remove);
    }
    
    
    //********************************** Помощь **********************************\\
    

    /**@param figure проверяемая фигура
     * @return true, если заданная фигура анимируется*/
    public boolean contains(Figure figure) {
        if(figure == null)
            return false;
        for(Blink blink: blinks)
            //Если обрабатываемая фигура анимируется
            if(blink.figure == figure)
                return true;
        return false;
    }

}
