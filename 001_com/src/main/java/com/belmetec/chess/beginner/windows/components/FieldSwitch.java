package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.core.Field;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * Shows one of two images, as ImageSwitch does, with the name of a field over it
 */
public class FieldSwitch extends ImageSwitch {

    /**
     * Class constructor; the first image is shown
     *
     * @param first  image key shown for true
     * @param second image key shown for false
     */
    public FieldSwitch(String first, String second) {
        super(first, second);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setFont(R.FONT_BUTTON_ANSWER);
    }

    /**
     * Show the first image with dark text for true and the second with light text for false
     *
     * @param value which image to show
     */
    @Override
    public void change(boolean value) {
        super.change(value);
        setForeground(value ? Color.BLACK : Color.WHITE);
    }

    /**
     * @param field the field whose name is shown
     */
    public void setField(Field field) {
        setText(field.toString());
    }

}
