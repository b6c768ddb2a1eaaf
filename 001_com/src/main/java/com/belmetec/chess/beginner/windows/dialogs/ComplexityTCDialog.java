/*
 * Modal setup dialog with two sliders, a complexity level and a task count, plus Begin and Cancel
 * buttons. Accepting by button or Enter hands both slider values to the subclass's two-argument
 * onAccept; cancelling only closes.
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

public abstract class ComplexityTCDialog extends BaseDialog {

	private static final Border BORDER_COMPLEXITY = new EmptyBorder(0, 0, 10, 0);
	private static final Border BORDER_TASK_COUNTER = new EmptyBorder(0, 0, 5, 0);
	
	private static final int COUNT_DEFAULT = 20;
	
	private TaskSlider complexity;
	private TaskSlider counter;
	
	public ComplexityTCDialog(int maxLevel) {
		super(Locale.TaskCount.TITLE);
		
		setLayout(new BorderLayout());
		registerKeyboardActions();
		
		JPanel pTop = new JPanel(new BorderLayout());
		add(pTop, BorderLayout.NORTH);
		
		// Starts at half the top level by integer division, so maxLevel 7 starts at 3, inside the
		// range of 1 to maxLevel set below.
		complexity = new TaskSlider(maxLevel / 2);
		complexity.setTitle(Locale.TaskCount.TS_COMPLEXITY + ": ");
		complexity.setBorder(BORDER_COMPLEXITY);
		complexity.setTickSpacing(maxLevel-1, 1);
		complexity.makeLabels(1, maxLevel, 1);
		complexity.setMinMax(1, maxLevel);
		pTop.add(complexity, BorderLayout.CENTER);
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
	 * Same steps as the base display, but the task-count slider gets focus before the blocking
	 * setVisible call, so it holds focus when the dialog opens.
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
		
		// Order matters: complexity first, task count second.
		onAccept(complexity.getValue(), counter.getValue());
	}
	
	public abstract void onAccept(int complexity, int counter);
}
