package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Drawable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Shows one of two images, e.g. whose turn it is
 */
public class ImageSwitch extends JLabel {

    private String first;
    private String second;

    /**
     * Class constructor; the first image is shown
     *
     * @param first  image key shown for true
     * @param second image key shown for false
     */
    public ImageSwitch(String first, String second) {
        this.first = first;
        this.second = second;
        change(true);
    }

    /**
     * Show the first image for true and the second for false
     *
     * @param value which image to show
     */
    public void change(boolean value) {
        setIcon(new ImageIcon(Drawable.get(value ? first : second)));
    }

}
