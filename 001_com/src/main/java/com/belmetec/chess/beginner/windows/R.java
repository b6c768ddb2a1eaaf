package com.belmetec.chess.beginner.windows;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Общие ресурсы оформления: цвета, рамки, шрифты, размеры и имена изображений
 */
public class R {

    /** Разделитель пути к файлам ресурсов */
    public static final String FS = File.separator;

    /** Разделитель строк в сообщениях */
    public static final String LS = System.lineSeparator();

    /** Прозрачный фон панелей */
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    /** Пустые рамки */
    public static final Border BORDER_0 = new EmptyBorder(0, 0, 0, 0);
    public static final Border BORDER_10 = new EmptyBorder(10, 10, 10, 10);

    /** Размер кнопок диалогов */
    public static final Dimension BUTTON_SIZE = new Dimension(120, 25);

    /** Шрифт надписей на кнопках-изображениях */
    public static final Font FONT_BUTTON_IMAGE = new Font("Impact", Font.PLAIN, 16);

    /** Шрифт кнопок ответов (имена полей, очки) */
    public static final Font FONT_BUTTON_ANSWER = new Font("Impact", Font.PLAIN, 24);

    /** Нейтральные фигуры (гриб, мухомор, конфета, вишня, малина, сундук) и имена их изображений */
    private static final String NEUTRAL = "\u0433\u043f\u043a\u0432\u043c\u0441";
    private static final String[] NEUTRAL_NAMES = { "mushroom", "amanita", "candy", "cherry", "raspberry", "chest" };

    /**
     * Имя изображения фигуры по её букве: "K" даёт "figure_wk", "k" даёт "figure_bk", нейтральная
     * "г" даёт "figure_mushroom". Цвет вынесен в имя, так как файлы "K.png" и "k.png" совпадают на
     * нечувствительных к регистру дисках.
     *
     * @param name буква фигуры
     * @return ключ изображения для Drawable.get
     */
    public static String FIGURE(String name) {
        int neutral = NEUTRAL.indexOf(name);
        if (name.length() == 1 && neutral >= 0)
            return "figure_" + NEUTRAL_NAMES[neutral];
        String color = name.equals(name.toLowerCase()) ? "b" : "w";
        return "figure_" + color + name.toLowerCase();
    }

}
