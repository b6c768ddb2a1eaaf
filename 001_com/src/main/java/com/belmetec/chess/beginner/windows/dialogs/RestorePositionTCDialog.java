/*
 * Modal setup dialog with two sliders, the number of figures (2 to 20, starting at 5) and the task
 * count (starting at 20), plus Begin and Cancel buttons. On accept both values go to the
 * subclass's abstract onAccept; cancelling only closes.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.components.ButtonPanel;
import com.belmetec.chess.beginner.windows.components.TaskSlider;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public abstract class RestorePositionTCDialog extends BaseDialog {

	private static final Border BORDER_FIGURES = new EmptyBorder(0, 0, 10, 0);
	private static final Border BORDER_TASK_COUNTER = new EmptyBorder(0, 0, 5, 0);
	
	private static final int COUNT_DEFAULT = 20;
	private static final int FIGURES_DEFAULT = 5;
	private static final int FIGURES_MAX = 20;
	
	private TaskSlider figures;
	private TaskSlider counter;
	
	public RestorePositionTCDialog() {
		super(Locale.TaskCount.TITLE);
		
		setLayout(new BorderLayout());
		registerKeyboardActions();
		
		JPanel pTop = new JPanel(new BorderLayout());
		add(pTop, BorderLayout.NORTH);
		
		figures = new TaskSlider(FIGURES_DEFAULT);
		figures.setTitle(Locale.TaskCount.TS_FIGURES + ": ");
		figures.setBorder(BORDER_FIGURES);
		figures.setMinMax(2, FIGURES_MAX);
		figures.setTickSpacing(0, 1);
		// Labels start at the same minimum of 2 and use a step of 5.
		figures.makeLabels(2, FIGURES_MAX, 5);
		pTop.add(figures, BorderLayout.CENTER);
		pTop.add(new JSeparator(), BorderLayout.SOUTH);
		
		counter = new TaskSlider(COUNT_DEFAULT);
		counter.setTitle(Locale.TaskCount.TS_TASKS + ": ");
		counter.setBorder(BORDER_TASK_COUNTER);
		add(counter, BorderLayout.CENTER);
		
		ButtonPanel bp = new ButtonPanel();
		bp.setButtonSize(R.BUTTON_SIZE);
		bp.add(Locale.TaskCount.BTN_BEGIN, new AcceptListener());
		bp.add(Locale.TaskCount.BTN_CANCEL, new CancelListener());
		add(bp, BorderLayout.SOUTH);
	}
	
	/**
	 * Focus goes to the task-count slider, not the figures slider, before the blocking setVisible
	 * call.
	 */
	@Override
	public void display() {

		pack();
		setLocationRelativeTo(Window.getInstance());
		requestFocusInWindow();
		
		if ( counter != null )
			counter.setFocus();
		
		setVisible(true);
	}
	
	@Override
	public void onAccept() {
		
		// The task count comes first and the figures second, the reverse of the order the sliders
		// appear on screen.
		onAccept(counter.getValue(), figures.getValue());
	}
	
	public abstract void onAccept(int counter, int figures);
}
