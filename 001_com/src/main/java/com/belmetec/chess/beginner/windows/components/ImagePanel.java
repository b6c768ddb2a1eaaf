package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Drawable;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel painting an image stretched over its whole area under its children
 */
public class ImagePanel extends JPanel {

    /**
     * Image key, read on every paint so a change of quality shows at once
     */
    protected String image;

    /**
     * Class constructor
     *
     * @param image  background image key
     * @param layout layout of the children
     */
    public ImagePanel(String image, LayoutManager layout) {
        super(layout);
        this.image = image;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.drawImage(Drawable.get(image), 0, 0, getWidth(), getHeight(), this);
    }

}
