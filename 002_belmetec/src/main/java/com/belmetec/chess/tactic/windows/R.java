package com.belmetec.chess.tactic.windows;

import java.awt.Color;
import java.awt.Font;
import java.io.File;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Общие ресурсы оформления: цвета, рамки, шрифты и имена изображений
 * 
 * @category GUI
 */
public class R {

	/** Разделитель пути к файлам ресурсов */
	public static final String FS = File.separator;

	/** Прозрачный фон панелей */
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	/** Пустые рамки */
	public static final Border BORDER_0 = new EmptyBorder(0, 0, 0, 0);
	public static final Border BORDER_10 = new EmptyBorder(10, 10, 10, 10);

	/** Шрифт надписей на кнопках-изображениях */
	public static final Font FONT_BUTTON_IMAGE = new Font("Impact", Font.PLAIN, 16);

	/**
	 * Имя изображения фигуры по её букве: "K" даёт "figure_wk", "k" даёт "figure_bk". Цвет
	 * вынесен в имя, так как файлы "K.png" и "k.png" совпадают на нечувствительных к регистру дисках.
	 * 
	 * @param name буква фигуры
	 * @return ключ изображения для Drawable.get
	 */
	public static String FIGURE(String name) {
		String color = name.equals(name.toLowerCase()) ? "b" : "w";
		return "figure_" + color + name.toLowerCase();
	}

}
