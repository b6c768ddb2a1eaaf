/*
 * A titled panel wrapping a horizontal slider; getValue reports the slider's position as the
 * number of errors a task tolerates, and the title sits centred above it.
 */
package com.belmetec.chess.tactic.windows.components;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Slider choosing how many errors a task tolerates before it is failed
 */
public class ErrorsSlider extends JPanel {

    /**
     * Leaves 10 pixels of empty space above the title and none on the other sides.
     */
    private static final Border BORDER = new EmptyBorder(10, 0, 0, 0);
    private static final int MAX_ERRORS = 5;
    private static final int DEFAULT_ERRORS = 2;

    private JSlider sErrors;

    /**
     * Class constructor
     *
     * @param title a title
     */
    public ErrorsSlider(String title) {
        setLayout(new BorderLayout());
        setBorder(BORDER);

        JPanel pTitle = new JPanel(new FlowLayout(FlowLayout.CENTER));
        pTitle.add(new JLabel(title));
        add(pTitle, BorderLayout.NORTH);

        // Range 0 to 5, starting at 2; with tick spacing 1, snapping and painted labels, each stop
        // is a whole number labelled 0 through 5, so getValue returns one of those six values.
        sErrors = new JSlider(JSlider.HORIZONTAL, 0, MAX_ERRORS, DEFAULT_ERRORS);
        sErrors.setMajorTickSpacing(1);
        sErrors.setPaintTicks(true);
        sErrors.setPaintLabels(true);
        sErrors.setSnapToTicks(true);
        add(sErrors, BorderLayout.CENTER);
    }

    /**
     * @return the number of errors tolerated
     */
    public int getValue() {
        return sErrors.getValue();
    }

}
