package com.belmetec.chess.tactic.windows.board;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.tactic.windows.Drawable;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.board.effects.BlinkEffect;
import com.belmetec.chess.tactic.windows.board.effects.MarkEffect;
import com.belmetec.chess.tactic.windows.board.effects.MoveEffect;
import com.belmetec.chess.tactic.windows.board.listeners.BoardDragMoveListener;
import com.belmetec.chess.tactic.windows.board.listeners.BoardMouseListener;
import com.belmetec.chess.tactic.windows.board.listeners.BoardMoveListener;
import com.belmetec.chess.tactic.windows.board.listeners.BoardTouchMoveListener;
import com.belmetec.chess.tactic.windows.support.Utils;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Класс, описывающий графическое представление шахматной доски
 * 
 * @category GUI
 */
public class Board extends JPanel {

	/**
	 * Default 520 = 8 * 65. setDimension replaces both values.
	 */
	public int BOARD_SIZE = 520; //Размер шахматной доски
	public int FIELD_SIZE = 65; //Размер ячейки шахматной доски

	/**
	 * Passed to every Field.get to turn a field into 1-based board cells.
	 */
	public Color orientation; //Сторона
	
	//Доп. графические эффекты и обработчики событий
	public MarkEffect marker;
	/**
	 * Figures held by the blinker or mover are drawn by those effects, not by the main loop.
	 */
	public BlinkEffect blinker;
	public MoveEffect mover;

	/**
	 * Null until setPosition; paintComponent draws nothing while it is null.
	 */
	private Position position; //Описание позиции
	/**
	 * Only the most recently added listener is kept here.
	 */
	private BoardMouseListener listener = null; //Обработчик событий изменения позиции
	
	/**Создание графического представления шахматной доски*/
	public Board(Color orientation) {
		//Указатель мыши
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		//Ориентация
		this.orientation = orientation;
		//Создание графических эффектов
		this.marker = new MarkEffect(this);
		this.blinker = new BlinkEffect(this);
		this.mover = new MoveEffect(this);
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		//Выход, если описание позиции не задано
		if (position == null)
			return;
		//Настройка параметров отображения окна и получение его внутренней графики
		Graphics2D g = Utils.setDefaultGraphicSettings(graphics);
		// Only touch or drag listeners can hide figures and draw on the board. Any other listener
		// only receives mouse events.
		BoardMoveListener listener = null;
		if (this.listener != null)
			if(this.listener instanceof BoardTouchMoveListener || this.listener instanceof BoardDragMoveListener)
				listener = (BoardMoveListener) this.listener;
		//Отрисовка доски
		g.drawImage(Drawable.get("board"), 0, 0, BOARD_SIZE, BOARD_SIZE, this);
		// Width minus 1, so the right and bottom edges of the outline fall inside the board.
		g.drawRect(0, 0, BOARD_SIZE - 1, BOARD_SIZE - 1);
		//Подсветка ячеек
		marker.draw(g);
		//Отрисовка фигур
		for (Map.Entry<String, Figure> entry : position.getFigures().entrySet()) {
			// Skipping figures owned by an effect stops them being drawn twice, once still and
			// once animated.
			Figure figure = entry.getValue();
			//Рисовать фигуру только если она не управляется доп. эффектами
			if (!mover.contains(figure) && !blinker.contains(figure) && (listener == null || !listener.contains(figure))) {
				String name = String.valueOf(figure); //Форматирование имени фигуры
				Point pos = figure.getField().get(orientation); //Позиция фигуры на доске
				drawFigure(g, name, pos.x, pos.y); //Отрисовка
			}
		}
		//Отрисовка доп. эффектов
		mover.draw(g);
		// Layer order: markers, static figures, moving figures, blinking figures, then the
		// listener on top.
		blinker.draw(g);
		//Отрисовка обработчика событий
		if(listener != null)
			listener.draw(g);
		//Завершение отрисовки
		g.finalize();
		//Обновление отображения
		revalidate();
		// Repainting from inside paint asks for another frame every time. The time-based effects
		// depend on this to advance and expire.
		repaint();
	}
	
	
	//***************** Публичная графическая помощь *****************\\
	
	
	/**
	 * Нарисовать фигуру на доске
	 * 
	 * @param graphics графическая часть доски
	 * @param name имя изображения
	 * @param x координата по горизонтали
	 * @param y координата по вертикали
	 */
	public void drawFigure(Graphics2D graphics, String name, int x, int y) {
		//Отрисовка
		graphics.drawImage(Drawable.get(R.FIGURE(name)), (x - 1) * FIELD_SIZE, (y - 1) * FIELD_SIZE, FIELD_SIZE, FIELD_SIZE, this);
	}
	
	/**
	 * Нарисовать ячейку поля доски
	 * 
	 * @param graphics графическая часть доски
	 * @param name имя изображения
	 * @param x координата по горизонтали
	 * @param y координата по вертикали
	 */
	public void drawField(Graphics2D graphics,String name, int x, int y) {
		//Отрисовка ячейки
		graphics.drawImage(Drawable.get(name), (x - 1) * FIELD_SIZE, (y - 1) * FIELD_SIZE, FIELD_SIZE, FIELD_SIZE, this);
	}
	
	/**
	 * Нарисовать фигуру в требуемых координатах
	 * 
	 * @param graphics графическая часть доски
	 * @param name имя изображения
	 * @param x координата по горизонтали
	 * @param y координата по вертикали
	 */
	public void drawExactly(Graphics2D graphics, String name, int x, int y) {
		//Отрисовка фигуры
		graphics.drawImage(Drawable.get(R.FIGURE(name)), x, y, FIELD_SIZE, FIELD_SIZE, this);
	}
	
	
	//***************** Обработка событий *****************\\
	
	
	/**
	 * Установка описания позиции
	 * 
	 * @param position позиция
	 */
	public void setPosition(Position position) {
		//Кодирование и декодирование описания позиции
		this.position = FEN.decode(FEN.encode(position));
	}
	
	/**
	 * @return позиция отображаемая Board
	 */
	public Position getPosition() {
		// Returns the board's own object. MoveEffect applies finished moves to it.
		return position;
	}
	
	/**
	 * Установка размеров окна, в котором будет отрисовываться описание позиции
	 * 
	 * @param width ширина окна
	 * @param height высота окна
	 */
	public void setDimension(int width, int height) {
		// Example: 700x613 gives 613, minus 613 % 8 = 5 gives 608, so each field is 76.
		BOARD_SIZE = width > height ? height : width; //Требуемая минимальная сторона
		BOARD_SIZE -= BOARD_SIZE % 8; //Округление размера платы, чтобы поля были целыми
		FIELD_SIZE = BOARD_SIZE / 8; //Размер поля
		//Расчет размера доски для правильного выравнивания, в зависимости от размера позиции
		setPreferredSize(new Dimension(BOARD_SIZE, BOARD_SIZE));
	}
	
	/**
	 * Добавление обработчика событий
	 * 
	 * @param listener обработчик событий
	 */
	public void addBoardListener(BoardMouseListener listener) {
		// Each call adds more mouse listeners to the panel, but only the last one is drawn and
		// consulted.
		this.listener = listener;
		this.addMouseListener(listener);
		this.addMouseMotionListener(listener);
	}
	
}
