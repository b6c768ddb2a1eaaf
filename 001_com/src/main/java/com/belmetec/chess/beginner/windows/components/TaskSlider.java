/*
 * Lets the user pick a count with a formatted integer field above a slider. Moving the slider
 * copies its value into the field unless it is below the stored minimum. The field accepts only
 * values inside the formatter's range. setMinMax keeps the formatter, the slider and that minimum
 * in step, and getValue reads the field, not the slider.
 */
package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Locale;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.NumberFormatter;

public class TaskSlider extends JPanel {
	private JFormattedTextField ftfCount;
	 
	private NumberFormatter formatter;
	
	private JLabel title;
	
	private JSlider sCount;
	
	private int min = 1;
	
	
	public TaskSlider(int value) {
		
		super();
		
		this.setLayout(new BorderLayout());
	
		// The formatter starts with the range min..200, separate from the slider's starting range
		// of 0..50, until setMinMax sets both.
		formatter = new NumberFormatter(NumberFormat.getIntegerInstance());
		formatter.setMinimum(min);
		formatter.setMaximum(200);
		
		ftfCount = new JFormattedTextField(formatter);
		ftfCount.addFocusListener(new FTFFocusListener());
		ftfCount.setValue(value);
		ftfCount.setColumns(5);

		JPanel pCount = new JPanel(new FlowLayout(FlowLayout.CENTER));

		title = new JLabel(Locale.TaskSlider.AMOUNT + ": ");
		pCount.add(title);
		
		pCount.add(ftfCount);
		
		
		sCount = new JSlider(0, 0, 50, value);
		sCount.setMajorTickSpacing(10);
		sCount.setMinorTickSpacing(1);

		sCount.setPaintTicks(true);
		sCount.setPaintLabels(true);
		sCount.addChangeListener(new SliderListener());
		
		this.add(pCount, BorderLayout.NORTH);
		this.add(sCount, BorderLayout.CENTER);
	}
	
	/**
	 * Only the field and the slider are switched; the panel's own enabled state is left as it is.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		ftfCount.setEditable(enabled);
		ftfCount.setEnabled(enabled);
		sCount.setEnabled(enabled);
	}
	

	public void setTickSpacing(int major, int minor) {
		sCount.setMajorTickSpacing(major);
		sCount.setMinorTickSpacing(minor);
	}
	
	/**
	 * Builds the slider's label table. Every multiple of step from min to max gets a label, and
	 * min gets one too when it is not a multiple. For example, min 3, max 20, step 5 labels 3, 5,
	 * 10, 15 and 20.
	 */
	public void makeLabels(int min, int max, int step) {
		Hashtable labelTable = new Hashtable();

		if (min % step != 0) {
			labelTable.put(min, new JLabel(String.valueOf(min)));
		}

		for (int i = min; i <= max; i++) {
			if (i % step == 0) {
				labelTable.put(i, new JLabel(String.valueOf(i)));
			}
		}

		sCount.setLabelTable(labelTable);
	}
	
	/**
	 * Returns the field's committed value, or null if the cast to Integer fails.
	 */
	public Integer getValue() {
		try {
			return (Integer) ftfCount.getValue();
		} catch(Exception e) {
			return null;
		}
	}
	
	public void setMinMax(int min, int max) {
		this.formatter.setMinimum(min);
		this.formatter.setMaximum(max);
		
		this.sCount.setMinimum(min);
		this.sCount.setMaximum(max);
		
		this.min = min;
	}
	
	public void setTitle(String title) {
		this.title.setText(title);
	}
	
	public void setFocus() {
		this.ftfCount.requestFocus();
	}
	
	/**
	 * Slider positions below min are not copied, so the field keeps its last accepted value.
	 */
	private class SliderListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			JSlider source = (JSlider) e.getSource();
			if (source.getValue() < min) {
				return;
			}

			ftfCount.setValue(source.getValue());
		}
	}

	private class FTFFocusListener implements FocusListener {
		/**
		 * Selection is deferred to the event queue so it runs after the focus change completes,
		 * letting typing replace the whole number.
		 */
		public void focusGained(final FocusEvent e) {

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					ftfCount.selectAll();
				}
			});
		}

		public void focusLost(FocusEvent e) {

		}
	}
	
}
