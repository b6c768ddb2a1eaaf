/*
 * Lets the user choose a task count either with a slider or by typing into a text field, keeping
 * the two in step. Slider moves write into the field through SliderListener. When the field loses
 * focus, or when getValue is called, check validates the typed text, pushes it into the slider or
 * falls back to the slider's value. setMaximum sets the slider's range and its labels, and also
 * sets hMax, the higher ceiling that typed values may reach.
 */
package com.belmetec.chess.tactic.windows.components;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is task slider to choose how much tasks will be proceed
 */
public class TaskSlider extends JPanel {

    private static final Border BORDER_BOTTOM_10 = new EmptyBorder(0, 0, 10, 0);
    /**
     * Upper limit for typed values, which may exceed the slider's maximum. setMaximum never raises
     * hMax above this limit.
     */
    private static final int OVER_HIDDEN_MAX = 200;
    private int hMax = OVER_HIDDEN_MAX;
    private JTextField tfCount;
    private JSlider sCount;

    /**
     * Class constructor
     *
     * @param title a title
     */
    public TaskSlider(String title) {
        setLayout(new BorderLayout());
        setBorder(BORDER_BOTTOM_10);

        tfCount = new JTextField();
        tfCount.addFocusListener(new ThisFocusListener());
        tfCount.setColumns(5);

        // The minimum is 0, but SliderListener pushes the value back up to 1, so 1 is the lowest
        // value that stays selected.
        sCount = new JSlider(JSlider.HORIZONTAL, 0, 50, 1);
        sCount.addChangeListener(new SliderListener());
        sCount.setMinorTickSpacing(1);
        sCount.setPaintLabels(true);
        sCount.setPaintTicks(true);

        JPanel pCount = new JPanel(new FlowLayout(FlowLayout.CENTER));
        pCount.add(new JLabel(title + ": "));
        pCount.add(tfCount);

        add(pCount, BorderLayout.NORTH);
        add(sCount, BorderLayout.CENTER);
    }

    /**
     * Set the slide maximum value
     *
     * @param max  a current maximum
     * @param hMax an over maximum hidden value
     */
    public void setMaximum(int max, int hMax) {
        // A maximum below 1 is ignored, leaving the slider, labels and hMax unchanged.
        if (max < 1) {
            return;
        }

        this.hMax = hMax < OVER_HIDDEN_MAX ? hMax : OVER_HIDDEN_MAX;

        sCount.setMaximum(max);
        // Setting the value to the new maximum fires SliderListener, which writes that number into
        // the text field.
        sCount.setValue(max);

        makeLabels();
    }

    /**
     * Set focus to the task slider
     */
    public void setFocus() {
        tfCount.requestFocus();
    }

    /**
     * Get current slider value
     *
     * @return current slider value
     */
    public Integer getValue() {
        // check normalises the text first, so parseInt receives a number. An empty field before
        // any slider move becomes the slider's current value.
        check();
        return Integer.parseInt(tfCount.getText());
    }

    private void makeLabels() {
        int max = sCount.getMaximum();
        // Label step: 1 for a maximum up to 10, 5 for 11 to 39, and 10 for 40 and above.
        int step = max < 11 ? 1 : max < 40 ? 5 : 10;

        Hashtable labels = new Hashtable();
        labels.put(0, new JLabel(String.valueOf(0)));
        labels.put(max, new JLabel(String.valueOf(max)));

        for (int i = 1; i < max; i++) {
            // Above 10, a step label right next to the maximum is skipped so it does not crowd the
            // max label. Example: max 31 gives step 5 and labels 0, 5, 10, 15, 20, 25 and 31, with
            // 30 left out.
            if (i % step == 0 && (max < 11 || max - i > 1)) {
                labels.put(i, new JLabel(String.valueOf(i)));
            }
        }

        sCount.setMajorTickSpacing(step);
        sCount.setLabelTable(labels);
    }

    private void check() {
        try {
            int value = Integer.parseInt(tfCount.getText());

            if (value < 1 || value > hMax) {
                throw new Exception();
            }

            // The slider model clamps values above its maximum, and the change event then
            // overwrites the field with the clamped number.
            sCount.setValue(value);

            // Restores the typed number after that overwrite. Example: maximum 50, hMax 120 and
            // typed 80 leave the slider at 50 and the field at 80, so getValue returns 80.
            if (value > sCount.getMaximum()) {
                tfCount.setText(String.valueOf(value));
            }
        } catch (Exception ex) {
            // Text that is not a number, or a value outside 1..hMax, falls back to the slider's
            // current value.
            tfCount.setText(String.valueOf(sCount.getValue()));
        }
    }

    /**
     * An input field focus events handler
     */
    private class ThisFocusListener implements FocusListener {

        @Override
        public void focusGained(FocusEvent event) {
            // Deferred until after the current focus event has been handled, so the whole text
            // ends up selected once the field has focus.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    tfCount.selectAll();
                }
            });
        }

        @Override
        public void focusLost(FocusEvent event) {
            check();
        }

    }

    /**
     * The slider change events handler
     */
    private class SliderListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            int value = sCount.getValue();
            tfCount.setText(String.valueOf(value));

            // Dragging to 0 first shows 0 in the field. setValue(1) then fires this handler again,
            // and the field shows 1.
            if (value < 1) {
                sCount.setValue(1);
            }
        }

    }

}
