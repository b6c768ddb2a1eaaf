package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Drawable;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

/**
 * Panel painting a background image that keeps its proportions: it is scaled to cover the panel
 * and centred, so the parts beyond the panel are cut off
 */
public class BackgroundPanel extends ImagePanel {

    /**
     * Class constructor
     *
     * @param image  background image key
     * @param layout layout of the children
     */
    public BackgroundPanel(String image, LayoutManager layout) {
        super(image, layout);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Image background = Drawable.get(image);
        // Example: a 1024x768 image on a 800x700 panel scales by max(0.78, 0.91) = 0.91 to
        // 933x700 and is shifted left by 66.
        double scale = Math.max((double) getWidth() / background.getWidth(this),
                (double) getHeight() / background.getHeight(this));
        int width = (int) Math.ceil(background.getWidth(this) * scale);
        int height = (int) Math.ceil(background.getHeight(this) * scale);
        g.drawImage(background, (getWidth() - width) / 2, (getHeight() - height) / 2, width, height, this);
    }

}
