package com.belmetec.chess.core;

import com.belmetec.chess.core.figures.Bishop;
import com.belmetec.chess.core.figures.King;
import com.belmetec.chess.core.figures.Knight;
import com.belmetec.chess.core.figures.Pawn;
import com.belmetec.chess.core.figures.Queen;
import com.belmetec.chess.core.figures.Rook;
import com.belmetec.chess.core.figures.support.Amanita;
import com.belmetec.chess.core.figures.support.Candy;
import com.belmetec.chess.core.figures.support.Cherry;
import com.belmetec.chess.core.figures.support.Chest;
import com.belmetec.chess.core.figures.support.Mushroom;
import com.belmetec.chess.core.figures.support.Raspberry;

import java.util.HashSet;

/**
 * Base of all figures. position and field are back-references that Position.add sets and
 * Position.remove clears.
 */
public abstract class Figure implements Comparable {

	/** Пешка */
	public static final int PAWN = 0x01;
	
	/** Конь */
	public static final int KNIGHT = 0x02;
	
	/** Слон */
	public static final int BISHOP = 0x03;
	
	/** Ладья */
	public static final int ROOK = 0x04;
	
	/** Ферзь */
	public static final int QUEEN = 0x05;
	
	/** Король */
	public static final int KING = 0x06;


	/** Гриб (фигура) */
	public static final int MUSHROOM = 0x07;
	
	/** Мухомор (фигура) */
	public static final int AMANITA = 0x08;
	
	/** Сладость (фигура) */
	public static final int CANDY = 0x09;
	
	/** Вишня (фигура) */
	public static final int CHERRY = 0x0A;
	
	/** Малина (фигура) */
	public static final int RASPBERRY = 0x0B;
	
	/** Сундук (фигура) */
	public static final int CHEST = 0x0C;

	/** Конструктор фигуры по типу буквы c большой или маленькой */
	public static Figure getFigure(char c) {

		// Upper case gives WHITE and lower case gives BLACK. Characters without case count as
		// WHITE, but they fall through to null.
		char ch = Character.toUpperCase(c);
		Color color = ch == c ? Color.WHITE : Color.BLACK;

		if ( ch == 'P' ) {
			return new Pawn(color);
		} else if ( ch == 'N' ) {
			return new Knight(color);
		} else if ( ch == 'B' ) {
			return new Bishop(color);
		} else if ( ch == 'R' ) {
			return new Rook(color);
		} else if ( ch == 'Q' ) {
			return new Queen(color);
		} else if ( ch == 'K' ) {
			return new King(color);
		}

		else if ( c == '\u0433' ) {
			return new Mushroom();
		} else if ( c == '\u043f' ) {
			return new Amanita();
		} else if ( c == '\u043a' ) {
			return new Candy();
		} else if ( c == '\u0432' ) {
			return new Cherry();
		} else if ( c == '\u043c' ) {
			return new Raspberry();
		} else if ( c == '\u0441' ) {
			return new Chest();
		}

		// This also covers the digits FEN uses for empty squares.
		return null;
	}

	/** Текущая позиция фигуры */
	protected Position position;

	/** Клетка фигуры */
	protected Field field;

	/** Цвет фигуры */
	protected Color color;

	/** Конструктор фигуры по цвету */
	public Figure(Color color) {
		this.color = color;
	}

	/** Получение на какие поля фигура может сходить из нынешней позиции */
	public abstract HashSet<Field> getPossibleMoves();
	
	/** Получение на какие поля фигура может атаковать из нынешней позиции */
	public abstract HashSet<Field> getAttackedFields();

	/** Перемещение или битье фигуры на указанную клетку */
	public boolean move(String move) {

		// Takes the target square plus an optional promotion letter, e.g. "E8Q". The letter's case
		// sets the promoted figure's color, so "e8q" gives a black queen.
		move = move.trim();
		if ( move.length() != 2 && move.length() != 3 )
			return false;

		// An unreadable square gives a null target, which is passed on to move(to, promotion).
		Field to = Field.get(move.substring(0, 2));
		
		Figure promotion = move.length() == 3 ? getFigure(move.charAt(2)) : null;

		return move(to, promotion);
	}

	/** Перемещение или битье фигуры на указанную клетку */
	public boolean move(Field to) {
		return move(to, null);
	}

	/** Перемещение или битье фигуры на указанную клетку c возможностью установку фигуры при превращении */
	public abstract boolean move(Field to, Figure promotion);

	/** Проверяет возможно ли поставить в эту клетку фигуру. <br>
	 * false - проверяемое поле вышло за пределы поля или там находится фигура союзника или короля. <br>
	 * true - можно поставить фигуру на указанную клетку
	 *  */
	public boolean checkField(int alpha, int number) {

		// Requires the figure to be on a Position, because position is dereferenced below.
		Field field = Field.get(alpha, number);
		if ( field == null )
			return false;

		Figure figure = position.get(field);
		if ( figure == null )
			return true;

		if ( figure.getColor() == getColor() )
			return false;
		
		// An enemy king's square is never a valid destination; any other enemy figure may be
		// captured.
		return figure.getType() != KING;

	}
	
	/** Проверяет находится ли клетка в пределах поля */
	public boolean checkAttackedField(int alpha, int number) {
		
		// Checks only the board bounds; occupied squares still count as attacked.
		Field field = Field.get(alpha, number);
		if ( field == null )
			return false;
		
		return true;
	}
	
	/** Получение типа фигуры */
	public abstract int getType();
	
	/** Получение цены фигуры */
	public abstract int getScore();

	/** Получить позицию фигуры */
	public Position getPosition() {
		return position;
	}

	/** Установить позицию фигуры */
	public void setPosition(Position position) {
		this.position = position;
	}

	/** Получить поле фигуры */
	public Field getField() {
		return field;
	}

	/** Установить поле фигуры */
	public void setField(Field field) {
		this.field = field;
	}

	/** Получить цвет фигуры */
	public Color getColor() {
		return color;
	}

	@Override
	public int compareTo(Object obj) {

		if ( obj instanceof Figure ) {
			Figure figure = (Figure) obj;
			// This goes into the other figure's String branch, so two figures compare by
			// this.toString() against the other's toString().
			return figure.compareTo(this.toString());
		}
		
		if ( obj instanceof String ) {
			String str = (String) obj;
			return str.compareTo(toString());
		}

		return -1;
	}
}
