package com.belmetec.chess.beginner.windows.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A centred row of dialog buttons of one size
 */
public class ButtonPanel extends JPanel {

    private Dimension size;

    /**
     * Class constructor
     */
    public ButtonPanel() {
        super(new FlowLayout(FlowLayout.CENTER));
    }

    /**
     * Set the size of the buttons already added and of those added later
     *
     * @param size button size
     */
    public void setButtonSize(Dimension size) {
        this.size = size;
        for (Component button : getComponents()) {
            button.setPreferredSize(size);
        }
    }

    /**
     * Add a button
     *
     * @param caption  button text
     * @param listener click listener
     */
    public void add(String caption, ActionListener listener) {
        JButton button = new JButton(caption);
        button.addActionListener(listener);
        if (size != null) {
            button.setPreferredSize(size);
        }
        add(button);
    }

}
