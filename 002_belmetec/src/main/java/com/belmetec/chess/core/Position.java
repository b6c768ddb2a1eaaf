package com.belmetec.chess.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** Класс реализующий хранение фигур на поле. */
public class Position {
	
	/** Код знчения того что игра продолжается */
	public static final int STATE_CONTINUE = 0x00;
	
	/** Код значения того что игра завершена в связи с шахматом */
	public static final int STATE_CHECKMATE = 0x01;
	
	/** Код значения того что игра завершена в связи с патом */
	public static final int STATE_STALEMATE = 0x02;
	
	/** Набор фигур где ключ это поле на котором находится фигура */
	private HashMap<String, Figure> figures = new HashMap<String, Figure>();

	// ------------- НАБОР ПОЛЕЙ КОТОРЫЕ ИНФОРМИРУЮТ О ВОЗМОЖНОСТИ СОВЕРШЕНИЯ РОКИРОВКОЙ И ВЗЯТИЯ НА ПРОХОДЕ

	/** Возможность белых делать короткую рокировку */
	private boolean whiteKingCastling;

	/** Возможность белых делать длинную рокировку */
	private boolean whiteQueenCastling;

	/** Возможность черных делать короткую рокировку */
	private boolean blackKingCastling;

	/** Возможность черных делать длинную рокировку */
	private boolean blackQueenCastling;

	/** Количество полуходов.<br>Используется для фиксации последнего неснижения фигуры и неперемещения пешки (50-и ходов = 100-полуходов) */
	private int halfMove;

	/** Номер полного хода в игре */
	private int fullMove;

	/** Поле взятия на проходе */
	private Field passantField;
	
	/** Определяет какой сейчас игрок, по умолчанию WHITE */
	private Color active = Color.WHITE;

	/** Проставить параметры позиции по умолчанию */
	public Position() {
		// All four castling rights start as true; FEN.decode overwrites them.
		whiteKingCastling = whiteQueenCastling = blackKingCastling = blackQueenCastling = true;
		passantField = null;
		halfMove = 0;
		fullMove = 1;
	}

	/** Добавляет фигуру на поле */
	public void add(Field field, Figure figure) {

		figure.position = this;
		figure.field = field;

		// The key is the upper-case field name, e.g. "E2", which get(Field) looks up by the same
		// text.
		figures.put(String.valueOf(field), figure);
	}

	/** Получить фигуру по имени поля
	 * @param field строкой название клетки, например, A1
	 * @return фигура которая находится в данной клетке, если фигуры нет вернется null*/
	public Figure get(String field) {
		return get( field != null ? Field.get(field) : null );
	}

	/** Получить фигуру по полю
	 * @param field объект Field обозначающий нужную клетку
	 * @return фигуру которая находится в данной клетке, если фигуры нет вернется null*/
	public Figure get(Field field) {
		return field != null ? figures.get(String.valueOf(field)) : null;
	}

	/** Сделать ход с проверкой, что после него свой король не остается под шахом.<br>
	 * Ход проверяется на копии позиции; если он недопустим, возвращается false */
	public boolean move(String move) {
		
		// The move is tried on a copy first. moveSimple does not switch active, so isShah on the
		// copy checks the mover's own king.
		Position p = copy();
		if ( !p.moveSimple(move) )
			return false;
		
		if ( p.isShah() )
			return false;
		
		// Applied to this position only after the copy shows that the own king is not left in
		// check.
		moveSimple(move);
		
		return true;
	}
	
	/** Простейший ход новой позиции */
	private boolean moveSimple(String move) {
		
		move = move.trim();
		// Four characters "E2E4", or five with a promotion letter "E7E8Q". Characters 2 onward go
		// to Figure.move(String).
		if ( move.length() != 4 && move.length() != 5 )
			return false;

		Figure figure = get(move.substring(0, 2));
		if ( figure == null )
			return false;

		if ( !figure.move(move.substring(2, move.length())) )
			return false;
		
		// active still names the mover here, so fullMove grows only after a black move.
		if ( active == Color.BLACK )
			fullMove ++;
		
		// moveFigure sets halfMove to -1 on a capture, so a capture made through it ends at 0
		// after this increment.
		halfMove ++;
		
		return true;
	}

	/** Переместить фигуру */
	public void moveFigure(Field from, Field to) {

		Figure figure = get(from);
		if (figure == null)
			return;

		// Если происходит битье фигуры
		if (get(to) != null)
			halfMove = -1;

		// The target is cleared before the mover is added, which drops the captured figure's
		// back-references.
		remove(from, to);
		add(to, figure);
	}

	/** Заменить фигуру на field */
	public void replace(Field field, Figure figure) {

		if ( field == null || figure == null )
			return;

		remove(field);
		add(field, figure);
	}

	/** Удалить фигуру по полю */
	public void remove(Field... fields) {
		for (Field field : fields)
			remove(field);
	}

	/** Удалить фигуру по полю */
	public void remove(Field field) {

		Figure figure = get(field);
		if (figure == null)
			return;

		figure.position = null;
		figure.field = null;
		figures.remove( String.valueOf(field) );
	}

	/** Получение набора фигур (без копирования) */
	public HashMap<String, Figure> getFigures() {
		// This is the live map, so changes to it change the position.
		return figures;
	}

	/** Получение списка возможных ходов в алгебраической шахматной нотации (A2 - поле откуда, B2 - поле куда) */
	public ArrayList<String> getAvailableMoves() {

		ArrayList<String> moves = new ArrayList<String>();
		
		// No filtering by color or by check happens here. Each entry has the form "E2E4".
		for ( Map.Entry<String, Figure> entry: figures.entrySet() ) {
			Figure figure = entry.getValue();
			
			for ( Field to: figure.getPossibleMoves() ) {
				moves.add( String.valueOf(figure.getField()) + String.valueOf(to) );
			}
		}

		return moves;
	}

	/** Все поля на которые может атаковать противник. <br>
	 * Если в данной позиции ход за белыми то возвращает все атакующие поля черных фигур
	 * */
	public HashSet<Field> getAttackedFields() {

		HashSet<Field> result = new HashSet<Field>();
		
		for ( Map.Entry<String, Figure> entry: figures.entrySet() ) {
			
			Figure figure = entry.getValue();
			
			// Besides squares attacked by the opponent, the result includes squares holding the
			// mover's own figures, except the king's square.
			if ( figure.getColor() == active ) {
				if ( figure.getType() != Figure.KING )
					result.add(figure.getField());
			} else
				result.addAll( figure.getAttackedFields() );
		}

		return result;
	}

	/** Получения поля где находится король (текущий цвет фигур) */
	public Field getKing() {
		return getKing(active);
	}

	/** Получения поля где находится король указанного цвета */
	public Field getKing(Color color) {
		
		for ( Map.Entry<String, Figure> entry: figures.entrySet() ) {
			
			Figure figure = entry.getValue();
			// Returns the first king of that color found, or null if there is none.
			if ( figure.getColor() != color || figure.getType() != Figure.KING )
				continue;
			
			return figure.getField();
		}

		return null;
	}

	/** Проверяет находится ли текущий король под угрозой (под атакой не союзной фигуры) */
	public boolean isShah() {
		
		Field field = getKing();
		
		// Without a king of the active color, the position never counts as check.
		return field != null ? getAttackedFields().contains(field) : false;
	}
	
	/** Возвращает сколько очков набрано (текущие фигуры) */
	public int getScore() {
		
		int result = 0;
		
		for ( Map.Entry<String, Figure> entry: figures.entrySet() ) {
			// Sums every figure on the board, of both colors.
			result += entry.getValue().getScore();
		}
		
		return result;
	}
	
	/** Возвращает состояние игры (одно из состояний, Position.STATE_...) */
	public int getState() {
		
		// Определяем есть ли возможность сходить чтобы вызволиться из шаха
		boolean available = false;
		// Each candidate is tried on a fresh decode of the same FEN so that moves do not
		// accumulate. A rook letter in the mover's case is appended to every candidate, e.g.
		// "E7E8R".
		String fen = FEN.encode(this);
		String promotion = active == Color.WHITE ? "R" : "r";
		
		ArrayList<String> moves = getAvailableMoves();
		for ( String move: moves ) {
			Position p = FEN.decode(fen);
			p.moveSimple(move + promotion);
			if ( !p.isShah() ) {
				available = true;
				break;
			}
		}
		if ( available )
			return STATE_CONTINUE;
		
		// If no move escapes check, being in check means checkmate; otherwise the result is
		// stalemate.
		return isShah() ? STATE_CHECKMATE : STATE_STALEMATE;
	}

	/** Определяет какой сейчас игрок */
	public Color getActive() {
		return active;
	}

	/** Устанавливает кто активный игрок (WHITE/BLACK) */
	public void setActive(Color active) {
		this.active = active;
	}

	/** Получить возможность белых делать короткую рокировку */
	public boolean isWhiteKingCastling() {
		return whiteKingCastling;
	}

	/** Установить возможность белых делать короткую рокировку */
	public void setWhiteKingCastling(boolean whiteKingCastling) {
		this.whiteKingCastling = whiteKingCastling;
	}

	/** Получить возможность белых делать длинную рокировку */
	public boolean isWhiteQueenCastling() {
		return whiteQueenCastling;
	}

	/** Установить возможность белых делать длинную рокировку */
	public void setWhiteQueenCastling(boolean whiteQueenCastling) {
		this.whiteQueenCastling = whiteQueenCastling;
	}

	/** Получить возможность черных делать короткую рокировку */
	public boolean isBlackKingCastling() {
		return blackKingCastling;
	}

	/** Установить возможность черных делать короткую рокировку */
	public void setBlackKingCastling(boolean blackKingCastling) {
		this.blackKingCastling = blackKingCastling;
	}

	/** Получить возможность черных делать длинную рокировку */
	public boolean isBlackQueenCastling() {
		return blackQueenCastling;
	}

	/** Установить возможность черных делать длинную рокировку */
	public void setBlackQueenCastling(boolean blackQueenCastling) {
		this.blackQueenCastling = blackQueenCastling;
	}

	/** Получить поле взятия на проходе */
	public Field getPassantField() {
		return passantField;
	}

	/** Установить поле взятия на проходе */
	public void setPassantField(Field passantField) {
		this.passantField = passantField;
	}

	/** Получить номер полухода */
	public int getHalfMove() {
		return halfMove;
	}

	/** Установить номер полухода */
	public void setHalfMove(int halfMove) {
		this.halfMove = halfMove;
	}

	/** Получить полный номер хода */
	public int getFullMove() {
		return fullMove;
	}

	/** Установить полный номер хода */
	public void setFullMove(int fullMove) {
		this.fullMove = fullMove;
	}


	/** Получение клона класса (через двойное кодирование/декодирование в формат Форсайта) */
	public Position copy() {
		// Figures in the copy are new objects built from their FEN letters, and only state that
		// FEN carries survives.
		return FEN.decode(FEN.encode(this));
	}

	/** Вывод позиции в FEN-формате */
	@Override
	public String toString() {
		return FEN.encode(this);
	}
}
