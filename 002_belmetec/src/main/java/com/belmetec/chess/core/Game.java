package com.belmetec.chess.core;

import com.belmetec.chess.core.listeners.EndGameListener;
import com.belmetec.chess.core.listeners.HistoryListener;
import com.belmetec.chess.core.listeners.MoveChanger;
import com.belmetec.chess.core.listeners.endgame.RepetitionEndListener;

import java.util.ArrayList;

/** Класс реализующий ход игры */
public class Game {

	/** Текущая расстановка фигур */
	private Position position;

	/** Возможные окончания игры */
	private ArrayList<EndGameListener> listeners = new ArrayList<EndGameListener>();

	/** Определение ходящей стороны по новой расстановке */
	private MoveChanger changer;
	
	/** История. Если история не задана, значит она не ведется */
	private HistoryListener history;
	
	/** Конструктор игры с классической расстановкой */
	public Game() {
		this(FEN.START);
	}

	/** Конструктор с установкой расстановки */
	public Game(String fen) {
		// FEN.decode returns null for a malformed string, and position is then null.
		position = FEN.decode(fen);
	}

	/** Произвести ход (с проверкой на правильность хода) */
	public boolean move(String move) {

		if ( move == null )
			return false;

		// Если ход по правилам неверный
		if ( !position.move(move) ) {
			return false;
		}
		
		// -- Логируем ход
		Logger.info(position.getActive() + ": " + move);

		// -- Передаем ход следующему игроку
		position.setActive( changer.whoIsNext(position.getActive()) );
		
		// Recorded after the side switch, so the stored position already names the next side to
		// move.
		if ( history != null ) {
			history.add(move);
			history.add(position);
		}

		// -- После совершения хода проверяем, есть ли победители
		for ( EndGameListener listener: listeners ) {

			// Если найдено условие окончания игры
			if ( listener.isEnd(this) ) {
				// Only the first listener that reports an end is acted on, so the order of
				// addEndListener sets priority. The listener receives the side now to move.
				listener.action( position.getActive() );
				break;
			}
		}

		return true;
	}
	
	/** Устанавливает историю */
	public void setHistory(HistoryListener history) {
		this.history = history;
	}

	/** Устанавливает функцию определения следующей ходящей стороны */
	public void setChanger(MoveChanger changer) {
		// Must be set before the first move, because move() calls whoIsNext without a null check.
		this.changer = changer;
	}

	/** Добавить возможное окончание игры */
	public void addEndListener(EndGameListener listener) {
		listeners.add(listener);
	}

	/** Установить позицию */
	public void setPosition(Position position) {
	
		// -- Сбрасываем проверку окончания игры по повторению для новой позиции
		for ( EndGameListener l: listeners ) {
			// Only repetition listeners are reset when the position is replaced; other listeners
			// keep their state.
			if ( l instanceof RepetitionEndListener ) {
				((RepetitionEndListener) l).reset();
			}
		}
	
		this.position = position;
	}

	/** Получить текущую позицию */
	public Position getPosition() {
		return position;
	}
}
