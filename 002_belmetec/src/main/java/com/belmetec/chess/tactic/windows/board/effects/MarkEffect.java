/*
 * Keeps a list of highlighted fields for one Board, each paired with a lowercased image name. The
 * add and remove methods edit that list, and the String overloads turn field names into Field
 * objects with Field.get, leaving null slots that the Field overloads skip. On each paint, draw
 * maps every marked field through the board's orientation and draws its image with
 * board.drawField.
 */
package com.belmetec.chess.tactic.windows.board.effects;

import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.tactic.windows.board.Board;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**Класс отрисовки ячеек шахматной доски с помощью маркеров*/
public class MarkEffect {

	private class Mark {
		private Field field;
		private String type;

		//Создание пометки
		private Mark(Field field, String type) {
			this.field = field;
			// Lowercasing makes type matching case-insensitive. A null type is kept as null so it
			// can act as a wildcard on removal.
			this.type = type == null ? null : type.toLowerCase();
		}
		
		@Override
		public boolean equals(Object obj) {
			Mark other = (Mark) obj;
			if (field == null || other.field == null)
				return false;
			// If either side has a null type, marks on the same field match whatever their type,
			// so remove(null, "e4") clears every mark on e4.
			if (type == null || other.type == null)
				return field.equals(other.field);
			return field.equals(other.field) && type.compareTo(other.type) == 0;
		}
	}

	public static final String RED = "bm_red";
	public static final String GREEN = "bm_green";
	public static final String YELLOW = "bm_yellow";
	public static final String SELECT = "bm_select";
	public static final String LAST = "bm_last";

	private Board board;

	private ArrayList<Mark> marks = new ArrayList<Mark>();

	/**Создание графического эффекта отметок шахматной доски*/
	public MarkEffect(Board board) {
		this.board = board;
	}

	/**Добавить отметку для заданной ячейки*/
	public void add(String type, String... fields) {
		Field fs[] = new Field[fields.length];
		for (int i = 0; i < fields.length; i++)
			if (fields[i] != null)
				fs[i] = Field.get(fields[i]);
		add(type, fs);
	}
	
	/**Удалить отметку с указанной ячейки*/
	public void remove(String type, String... fields) {
		Field fs[] = new Field[fields.length];
		for (int i = 0; i < fields.length; i++)
			if (fields[i] != null)
				fs[i] = Field.get(fields[i]);
		remove(type, fs);
	}

	/**Отметка заданных полей (подсветка ячеек)*/
	public void add(String type, Field... fields) {
		// Type must be non-null when adding, because it is lowercased here without a check.
		type = type.toLowerCase();
		for (Field field : fields)
			if (field != null)
				marks.add(new Mark(field, type));
	}

	/**Удалить указанные маркеры*/
	public void remove(String type, Field... fields) {
		if(type != null)
			type = type.toLowerCase();
		ArrayList<Mark> remove = new ArrayList<Mark>();
		for (Field field : fields)
			if (field != null) {
				Mark mark = new Mark(field, type);
				for(Mark m: marks)
					if(mark.equals(m))
						remove.add(m);
			}
		// Matches are collected first and removed afterwards, so the list is not changed while it
		// is being iterated; duplicate marks are all removed.
		marks.removeAll(remove);
	}
	
	/**Удалить все маркеры*/
	public void remove() {
		marks.clear();
	}

	/**Отрисовка маркеров*/
	public void draw(Graphics2D graphics) {
		//Распределение маркеров по ячейкам
		HashMap<Field, String> marks = new HashMap<Field, String>();
		// Marks are put in list order, so a later mark on the same field wins. For example,
		// add(RED, "e4") then add(GREEN, "e4") draws only green.
		for(Mark m: this.marks)
			marks.put(m.field, m.type);
		//Отрисовка
		for (Map.Entry<Field, String> entry : marks.entrySet()) {
			Point p = entry.getKey().get(board.orientation);
			String name = entry.getValue();
			board.drawField(graphics, name, p.x, p.y);
		}
	}

}
