package com.belmetec.chess.core;

/**
 * Converts between a Position and its Forsyth–Edwards Notation string, in both directions.
 */
public class FEN {

	/** Стартовая позиция */
	public static final String START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";

	/** Пустая позиция */
	public static final String EMPTY = "8/8/8/8/8/8/8/8 w KQkq - 0 1";

	/** Кодировщик из позиции в строку FEN */
	public static String encode(Position position) {

		// -- Построение строки для расстановки фигур
		String figures = "";

		// Проходимся по рядам сверху вниз (8-1)
		for (int number = 8; number > 0; number-- ) {

			// Сколько пустых полей прошли
			int skip = 0;

			// Проходимся линией горизонтально
			for (int alpha = 1; alpha < 9; alpha++ ) {

				Field field = Field.get(alpha, number);
				Figure figure = position.get(field);

				// Если на поле нет фигуры
				if ( figure == null ) {
					// Empty squares are only counted here and written when a figure or the end of
					// the rank is reached: a rank with a single pawn on D gives "3P4".
					skip ++;
					continue;
				}

				// Есть фигура
				if ( skip != 0 ) figures += skip;
				figures += String.valueOf(figure);
				skip = 0;
			}

			// Дописываем число пустых ячеек в ряду и разделитель между рядами (если это необходимо)
			figures += skip != 0 ? skip + "/" : "/";
		}

		// Удаляем последний разделитель между рядами
		figures = figures.substring(0, figures.length() - 1);

		// -- Построение строки возможности рокировки
		String castling = "";
		if ( position.isWhiteKingCastling() ) castling += "K";
		if ( position.isWhiteQueenCastling() ) castling += "Q";
		if ( position.isBlackKingCastling() ) castling += "k";
		if ( position.isBlackQueenCastling() ) castling += "q";
		// With no castling rights left, the field must hold "-" rather than be empty.
		if ( castling.length() == 0 ) castling = "-";

		// -- Строка для доступности взятия на проходе
		Field pf = position.getPassantField();
		// Field names are upper case, so E3 is written as "e3".
		String passant = pf == null ? "-" : String.valueOf(pf).toLowerCase();

		String active = position.getActive() == Color.WHITE ? "w" : "b";
		String hmove = String.valueOf(position.getHalfMove());
		String fmove = String.valueOf(position.getFullMove());

		return String.format("%s %s %s %s %s %s", figures, active, castling, passant, hmove, fmove);
	}

	/** Декодировщик из строки FEN в позицию */
	public static Position decode(String fen) {

		// -- Базовая проверка
		String[] args = fen.trim().split(" ");
		// Four fields means the two move counters are missing and get defaults below; any other
		// count is rejected.
		if ( args.length != 4 && args.length != 6 ) return null;
		Position result = new Position();

		// -- Парсинг расстановки фигур
		String[] lines = args[0].split("/");
		// lines[0] is rank 8 and lines[7] is rank 1.
		if ( lines.length != 8 ) return null;

		// Проходимся по строкам
		for ( int i=0; i < 8; i++ ) {

			String line = lines[i];
			int alpha = 1;

			// Перебор символов внутри строки
			for ( int j=0; j < line.length(); j++ ) {

				// A digit d advances alpha by d (d - 1 here and 1 below). Any other character that
				// is not a figure skips one square. For "3P4" the pawn lands on alpha 4.
				Figure figure = Figure.getFigure(line.charAt(j));
				if ( figure != null ) result.add(Field.get(alpha, 8 - i), figure);
				else try {
					alpha += Integer.parseInt(line.charAt(j) + "") - 1;
				} catch ( NumberFormatException e ) { alpha++; }

				alpha++;
			}
		}

		// -- Определяем у кого право хода
		String active = args[1].trim().toLowerCase();
		// Any value other than "w" gives BLACK.
		result.setActive( active.compareTo("w") == 0 ? Color.WHITE : Color.BLACK );

		// -- Устанавливаем возможности рокировок
		String castling = args[2].trim();
		// Each right is set only by the presence of its letter, so "-" clears all four.
		result.setWhiteKingCastling( castling.contains("K") );
		result.setWhiteQueenCastling( castling.contains("Q") );
		result.setBlackKingCastling( castling.contains("k") );
		result.setBlackQueenCastling( castling.contains("q") );

		// -- Если есть взятие на проходе
		String passant = args[3].toLowerCase().trim();
		// Any value that is not two characters, such as "-", clears the passant square.
		result.setPassantField(passant.length() == 2 ? Field.get(passant) : null);

		// -- Если стоит полный FEN
		int halfMove = args.length == 6 ? Integer.parseInt(args[4].trim()) : 0;
		result.setHalfMove(halfMove);

		int fullMove = args.length == 6 ? Integer.parseInt(args[5].trim()) : 1;
		result.setFullMove(fullMove);


		return result;
	}
}
