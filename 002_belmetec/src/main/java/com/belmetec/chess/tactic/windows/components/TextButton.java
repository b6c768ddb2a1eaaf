package com.belmetec.chess.tactic.windows.components;

import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.Sound;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Basic button class
 */
public class TextButton extends JLabel implements MouseListener, MouseMotionListener {

    private ActionListener listener;
    private Color color1;
    private Color color2;

    /**
     * Class constructor
     *
     * @param caption text of button
     */
    public TextButton(String caption) {
        this(caption, Color.WHITE);
    }

    /**
     * Class constructor
     *
     * @param caption text of button
     * @param color   default color
     */
    public TextButton(String caption, Color color) {
        // Passing one color for both states means hovering does not change the text color.
        this(caption, color, color);
    }

    /**
     * Class constructor
     *
     * @param caption text of button
     * @param color1  default color
     * @param color2  color on hover
     */
    public TextButton(String caption, Color color1, Color color2) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setHorizontalTextPosition(SwingConstants.CENTER);
        setFont(R.FONT_BUTTON_IMAGE);

        this.color1 = color1;
        this.color2 = color2;

        setForeground(color1);
        setText(caption);

        addMouseMotionListener(this);
        addMouseListener(this);
    }

    /**
     * Listener to click event
     *
     * @param listener an action listener
     */
    public void addActionListener(ActionListener listener) {
        // Only one listener is kept, and each call replaces the previous one.
        this.listener = listener;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // empty
    }

    /**
     * The button acts on the left-button press, not on click: the sound plays and the listener
     * runs here. Other buttons do nothing.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        if (e.getButton() != MouseEvent.BUTTON1) {
            return;
        }

        Sound.play("click");

        if (this.listener == null) {
            return;
        }

        // The event reuses the mouse event's source and id (a press), with an empty command
        // string.
        this.listener.actionPerformed(new ActionEvent(e.getSource(), e.getID(), ""));
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // empty
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Hover switches to color2 and plays a sound. Leaving restores color1.
        this.setForeground(color2);
        Sound.play("entered");
    }

    @Override
    public void mouseExited(MouseEvent e) {
        this.setForeground(color1);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // empty
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // empty
    }

}
