package com.belmetec.chess.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Square identified by an upper-case name such as "E1"; equals, compareTo and hashCode all go
 * through that name.
 */
public class Field implements Comparable {

	/** Словарь для отображения названий столбцов 1 вариант */
	private static final char[] ALPHA_DICTIONARY1 = new char[] {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H'};

	/** Словарь для отображения названий строк 1 вариант */
	private static final char[] NUMBER_DICTIONARY1 = new char[] {'1', '2', '3', '4', '5', '6', '7', '8'};



	/** Словарь для отображения названий столбцов 2 вариант */
	private static final Map<Character, Integer> ALPHA_DICTIONARY2;

	/** Словарь для отображения названий строк 2 вариант */
	private static final Map<Character, Integer> NUMBER_DICTIONARY2;

	/** Статичная инициализация для Dictionary2 */
	static {
		// Letters A..H map to 1..8, and digit characters '1'..'8' map to 1..8.
		char[] alphas = new char[] {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H'};
		HashMap<Character, Integer> ad = new HashMap<Character, Integer>();
		HashMap<Character, Integer> nd = new HashMap<Character, Integer>();

		for (int i = 0; i < alphas.length; i++ ) {
			ad.put(alphas[i], i + 1);
		}

		for (int i = 1; i < 9; i++ ) {
			nd.put(String.valueOf(i).charAt(0), i);
		}

		ALPHA_DICTIONARY2 = Collections.unmodifiableMap(ad);
		NUMBER_DICTIONARY2 = Collections.unmodifiableMap(nd);
	}

	/** Нименование поля */
	private String name;

	/** Прочитать поле из названия ("E1") */
	public static Field get(String name) {

		if (name == null)
			return null;

		name = name.trim().toUpperCase();
		// Lower case and surrounding spaces are accepted: " e2" becomes "E2". A name of any other
		// length gives null.
		return name.length() == 2 && getPoint(name) != null ? new Field(name) : null;
	}

	/** Прочитать поле из координат */
	public static Field get(int alpha, int number) {

		// Coordinates run from 1 to 8, and anything outside that range gives null.
		if ( alpha < 1 || alpha > 8 || number < 1 || number > 8 )
			return null;

		return new Field( String.valueOf(ALPHA_DICTIONARY1[alpha - 1]) + String.valueOf(NUMBER_DICTIONARY1[number - 1]) );
	}

	/** Случайное поле */
	public static Field random() {

		// The rounded value is 0..100, so % 8 gives 0..7 and adding 1 gives 1..8.
		int x = 1 + (int) Math.round(Math.random() * 100 ) % 8;
		int y = 1 + (int) Math.round(Math.random() * 100 ) % 8;

		return get(x, y);
	}

	/** Конструктор с именованием поля */
	private Field(String name) {
		this.name = name;
	}

	/** Получить координаты */
	public Point get() {
		return getPoint(name);
	}

	/** Получить точку для определенного цвета */
	public Point get(Color color) {

		// getPoint returns a new Point on each call, so set() below changes no shared state.
		Point p = getPoint(name);
		if (p == null)
			return null;

		// WHITE mirrors the rank (E1 (5,1) becomes (5,8)) and BLACK mirrors the file (E1 becomes
		// (4,1)).
		if (color == Color.WHITE)
			p.set(p.x, 8 - p.y + 1);
		else if (color == Color.BLACK)
			p.set(8 - p.x + 1, p.y);

		return p;
	}

	/** Получить цвет клетки */
	public Color getColor() {

		Point p = getPoint(name);
		if (p == null)
			return null;

		// A1 (1,1) has an even sum and gives BLACK; B1 (2,1) gives WHITE.
		return (p.x + p.y) % 2 == 1 ? Color.WHITE : Color.BLACK;
	}

	@Override
	public boolean equals(Object obj) {

		if ( obj instanceof Field ) {
			Field field = (Field) obj;
			// A Field is also equal to a String that holds the same upper-case name.
			return name.compareTo(field.name) == 0;
		} else if ( obj instanceof String ) {
			String str = (String) obj;
			return name.compareTo(str) == 0;
		}

		return super.equals(obj);
	}

	@Override
	public int compareTo(Object obj) {

		if ( obj instanceof Field ) {
			Field field = (Field) obj;
			return name.compareTo(field.name);
		} else if ( obj instanceof String ) {
			String str = (String) obj;
			return name.compareTo(str);
		}

		// Objects of any other type make this Field sort first.
		return -1;
	}

	@Override
	public int hashCode() {

		Point p = getPoint(name);
		// E2 (5,2) gives 52, so every valid square gets a distinct hash.
		return p != null ? 10 * p.x + p.y : -1;
	}

	@Override
		public String toString() {
			return name;
		}

	/** Внутренний метод конвертации поля в точку */
	private static Point getPoint(String name) {

		// A null or one-character name throws inside the try block and yields null.
		try {

			Integer alpha = ALPHA_DICTIONARY2.get(name.charAt(0));
			if (alpha == null)
				throw new Exception();

			Integer number = NUMBER_DICTIONARY2.get(name.charAt(1));
			if (number == null)
				throw new Exception();

			return new Point(alpha, number);
		} catch (Exception e) {
			return null;
		}
	}
}
