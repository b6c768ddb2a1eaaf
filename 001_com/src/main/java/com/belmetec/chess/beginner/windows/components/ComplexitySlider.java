/*
 * A titled panel around a horizontal 0 to 100 slider, with ticks every 5 and labels every 10. An
 * inner listener copies each move of the slider into a field, and getValue reads that field, so
 * the caller gets the last position without holding on to the slider.
 */
package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Locale;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Slider of the time complexity in percent, 0 to 100. The lessons turn it into a ratio of 0 to 1.
 */
public class ComplexitySlider extends JPanel {
	/**
	 * Leaves 7 px under the slider and nothing on the other sides.
	 */
	private static final Border BORDER = new EmptyBorder(0, 0, 7, 0);

	private int value;

	public ComplexitySlider(int value) {
		super();
		this.setLayout(new BorderLayout());
		this.setBorder(BORDER);

		JPanel pTitle = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pTitle.add(new JLabel(Locale.ComplexitySlider.TIME_СOMPLEXITY));
		this.add(pTitle, BorderLayout.NORTH);

		// Kept here because the listener only fires on later moves.
		this.value = value;

		// The initial value must lie in 0..100, or the slider model rejects it with an exception.
		JSlider sComplexity = new JSlider(JSlider.HORIZONTAL, 0, 100, value);
		sComplexity.setMajorTickSpacing(10);
		sComplexity.setMinorTickSpacing(5);
		sComplexity.setPaintTicks(true);
		sComplexity.setPaintLabels(true);
		sComplexity.addChangeListener(new SliderListener());
		this.add(sComplexity, BorderLayout.CENTER);
	}

	public int getValue() {
		return value;
	}

	private class SliderListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			value = ((JSlider) e.getSource()).getValue();
		}
	}
}
