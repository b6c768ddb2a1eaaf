package com.belmetec.chess.tactic.windows.board;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.tactic.windows.Drawable;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.support.Utils;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

/**
 * Класс управления контейнером графического представления шахматной доски
 * 
 * @category GUI
 */
public class BoardContainer extends JPanel {

	/**
	 * Inner board side after margins. It stays 0 until the first resize event.
	 */
	private int BOARD_SIZE; //Размер шахматной доски
	/**
	 * Margin on each side between the frame image and the board.
	 */
	private int SIZE; //Иконка или отступ цветов
	
	private Board board; //Доска
	private boolean title; //Надпись ориентации доски
	
	/**
	 * Centred, with no horizontal gap. The vertical gap is recomputed on each resize to centre the
	 * board.
	 */
	private FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, 1);
	
	/**Создание контейнера для размещения на нем шахматной доски
	 * @param board шахматная доска
	 * @param title true, если необходимо отображать ориентацию доски надписью*/
	public BoardContainer(Board board, boolean title) {
		//Установка поля ориентации
		this.title = title;
		this.board = board;
		//Обработчик размеров
		this.addComponentListener(new ResizeAdapter());
		//Прозрачность
		this.setBackground(R.TRANSPARENT);
		//Установка режима размещения
		this.setLayout(layout);
		//Размещение доски на интерфейсе окна
		this.add(board);
	}
	
	@Override
	protected void paintComponent(Graphics graphics) {
		//Настройка параметров отображения окна и получение его внутренней графики
		Graphics2D g = Utils.setDefaultGraphicSettings(graphics);
		//Отрисовка доски
		int x = (this.getWidth() - BOARD_SIZE - 2 * SIZE) / 2;
		int y = (this.getHeight() - BOARD_SIZE - 2 * SIZE) / 2;
		int s = BOARD_SIZE + 2 * SIZE;
		graphics.drawImage(Drawable.get("cn_none"), x, y, s, s, this);
		g.drawRect(x, y, s - 1, s - 1);
		//Отображение индикатора цвета
		if (title) {
			// Only WHITE selects the white label. Any other orientation shows the black one.
			String name = (board.orientation == Color.WHITE) ? "cn_white" : "cn_black";
			graphics.drawImage(Drawable.get(name), x, y, s, s, this);
		}
		//Завершение отрисовки
		g.finalize();
		//Обновление отображения
		revalidate();
		repaint();
	}

	
	//******************** Обработка событий ********************\\
	
	
	private class ResizeAdapter extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			// Example: 650x700 gives 650. Then SIZE = (650 / 18) / 2 = 18, and 650 - 36 = 614,
			// rounded down to 608. The board is already a multiple of 8, so setDimension keeps
			// 608.
			int width, height;
			width = e.getComponent().getWidth();
			height = e.getComponent().getHeight();
			//Требуемая минимальная сторона
			BOARD_SIZE = width > height ? height : width;
			//Рассчитать размер отступов от границы доски - 1/36 стороны доски
			SIZE = (BOARD_SIZE / 18) / 2;
			//Уменьшить размер доски, с учетом полученных значений
			BOARD_SIZE-= 2 * SIZE;
			//Округление размера доски, чтобы поля были целыми
			BOARD_SIZE-= BOARD_SIZE % 8;
			//Новые размеры доски
			board.setDimension(BOARD_SIZE, BOARD_SIZE);
			//Расчет размера доски для правильного выравнивания, в зависимости от размера позиции
			layout.setVgap((getHeight() - board.BOARD_SIZE) / 2);
			//Обновление отображения
			revalidate();
		}
	}

}
