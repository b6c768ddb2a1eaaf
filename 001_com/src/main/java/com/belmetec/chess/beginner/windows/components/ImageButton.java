package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Drawable;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Sound;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Button drawn as an image with its caption over it
 */
public class ImageButton extends JButton {

    private Color border1;
    private Color border2;
    private Dimension size;

    /**
     * Class constructor; the button takes the size of its image
     *
     * @param image   image key
     * @param hover   image key shown under the mouse, or null to keep the image
     * @param caption text over the image
     */
    public ImageButton(String image, String hover, String caption) {
        this(image, hover, caption, null);
    }

    /**
     * Class constructor
     *
     * @param image   image key
     * @param hover   image key shown under the mouse, or null to keep the image
     * @param caption text over the image
     * @param size    button size the images are scaled to, or null for the image's own size
     */
    public ImageButton(String image, String hover, String caption, Dimension size) {
        super(caption);
        Image normal = Drawable.get(image);
        if (size == null) {
            size = new Dimension(normal.getWidth(null), normal.getHeight(null));
        }

        this.size = size;
        setBackground(image, hover);
        setPreferredSize(size);
        setMaximumSize(size);

        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setHorizontalTextPosition(SwingConstants.CENTER);
        setFont(R.FONT_BUTTON_IMAGE);
        setForeground(Color.WHITE);
        setBorder(R.BORDER_0);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);

        addMouseListener(new SoundListener());
    }

    /**
     * Draws a line border that changes colour under the mouse
     *
     * @param color1 default border color
     * @param color2 border color on hover
     */
    public void setBorder(Color color1, Color color2) {
        this.border1 = color1;
        this.border2 = color2;
        setBorder(BorderFactory.createLineBorder(color1));
        setBorderPainted(true);
    }

    /**
     * Replace the images of the button, keeping its size
     *
     * @param image image key
     * @param hover image key shown under the mouse, or null to keep the image
     */
    public void setBackground(String image, String hover) {
        setIcon(icon(Drawable.get(image), size));
        setRolloverIcon(icon(Drawable.get(hover != null ? hover : image), size));
    }

    private static ImageIcon icon(Image image, Dimension size) {
        return new ImageIcon(image.getScaledInstance(size.width, size.height, Image.SCALE_SMOOTH));
    }

    /**
     * Plays "click" on a left-button press and "entered" on hover, as TextButton does
     */
    private class SoundListener extends MouseAdapter {

        @Override
        public void mousePressed(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                Sound.play("click");
            }
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            if (border2 != null) {
                setBorder(BorderFactory.createLineBorder(border2));
            }
            Sound.play("entered");
        }

        @Override
        public void mouseExited(MouseEvent e) {
            if (border1 != null) {
                setBorder(BorderFactory.createLineBorder(border1));
            }
        }
    }

}
