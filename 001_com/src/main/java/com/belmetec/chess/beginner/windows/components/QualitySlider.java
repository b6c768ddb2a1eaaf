/*
 * Lets the user pick one of three quality levels and remembers the choice. The constructor lays
 * out a caption above a horizontal slider from 0 to 2, whose positions carry low, normal and high
 * labels, and seeds the stored value with the given one. A change listener copies each new slider
 * position into that field, and getValue returns it, so the caller reads the choice after the user
 * has moved the slider.
 */
package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Locale;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is quality settings slider
 */
public class QualitySlider extends JPanel {

    private static final Border BORDER = new EmptyBorder(0, 0, 7, 0);
    private int value;

    /**
     * Class constructor
     *
     * @param value a current quality value
     */
    public QualitySlider(int value) {
        setLayout(new BorderLayout());
        setBorder(BORDER);

        JPanel pQuality = new JPanel(new FlowLayout(FlowLayout.CENTER));
        pQuality.add(new JLabel(Locale.QualitySlider.QUALITY));
        add(pQuality, BorderLayout.NORTH);

        // The start value must lie in 0..2, or the slider's model throws IllegalArgumentException.
        JSlider jsQuality = new JSlider(JSlider.HORIZONTAL, 0, 2, value);
        jsQuality.addChangeListener(new SliderListener());
        jsQuality.setMajorTickSpacing(1);
        add(jsQuality, BorderLayout.CENTER);

        Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
        labelTable.put(0, new JLabel(Locale.QualitySlider.QUALITY_LOW));
        labelTable.put(1, new JLabel(Locale.QualitySlider.QUALITY_NORMAL));
        labelTable.put(2, new JLabel(Locale.QualitySlider.QUALITY_HIGH));
        jsQuality.setLabelTable(labelTable);

        jsQuality.setPaintLabels(true);

        this.value = value;
    }

    /**
     * Get a new quality value
     *
     * @return a new quality value
     */
    public int getValue() {
        return value;
    }

    /**
     * The slider change listener
     */
    private class SliderListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent event) {
            JSlider source = (JSlider) event.getSource();
            // This also runs while the knob is dragged, so the value follows every intermediate
            // position.
            value = source.getValue();
        }
    }

}
