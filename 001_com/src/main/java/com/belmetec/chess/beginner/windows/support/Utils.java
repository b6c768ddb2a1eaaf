/*
 * Static helper that casts a Swing Graphics to Graphics2D and turns on antialiasing and
 * quality-oriented rendering hints before painting.
 */
package com.belmetec.chess.beginner.windows.support;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class Utils {

    // установить в качестве настроек вывода максимальное качество
    public static Graphics2D setDefaultGraphicSettings(Graphics graphics) {
        // The cast throws ClassCastException if the passed context is not a Graphics2D.
        Graphics2D result = (Graphics2D)graphics;

        // сглаживание
        result.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // интерполяция альфа-канала
        result.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        // режим цвета
        result.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        // визуализация
        result.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        // The hints are set on the caller's own context, which is returned, not a copy.
        return result;
    }

}
