/*
 * Asks for confirmation before a trial run, showing a complexity slider from 1 to maxLevel and a
 * task counter, both disabled. display packs the dialog, centers it on the main window and moves
 * focus to the counter. On accept the subclass receives the complexity slider's value and a task
 * count that is always COUNT_DEFAULT, 1, whatever the counter shows.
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

public abstract class TrialComplexityTCDialog extends BaseDialog {
	private static final Border BORDER_COMPLEXITY = new EmptyBorder(0, 0, 10, 0);
	private static final Border BORDER_TASK_COUNTER = new EmptyBorder(0, 0, 5, 0);
	
	private static final int COUNT_DEFAULT = 1;
	
	private TaskSlider complexity;
	private TaskSlider counter;

	public TrialComplexityTCDialog(int maxLevel) {
		super(Locale.TaskCount.TITLE);
		setLayout(new BorderLayout());
		
		registerKeyboardActions();

		
		// North
		JPanel pTop = new JPanel(new BorderLayout());
		add(pTop, BorderLayout.NORTH);
		
		// complexity slider
		complexity = new TaskSlider(maxLevel / 2);
		// The slider was created at maxLevel / 2 by integer division: maxLevel 10 starts at 5,
		// maxLevel 7 at 3.
		complexity.setTitle(Locale.TaskCount.TS_COMPLEXITY + ": ");
		complexity.setBorder(BORDER_COMPLEXITY);
		// Labels below run from 1 to maxLevel in steps of 1, matching the range set by setMinMax.
		complexity.setTickSpacing(maxLevel - 1, 1);
		complexity.makeLabels(1, maxLevel, 1);
		complexity.setMinMax(1, maxLevel);
		complexity.setEnabled(false);		
		pTop.add(complexity, BorderLayout.CENTER);
		
		// separator
		pTop.add(new JSeparator(), BorderLayout.SOUTH);

		// Center
		counter = new TaskSlider(COUNT_DEFAULT);
		counter.setTitle(Locale.TaskCount.TS_TASKS + ": ");
		counter.setBorder(BORDER_TASK_COUNTER);
		counter.setEnabled(false);
		add(counter, BorderLayout.CENTER);
		
		// South
		ButtonPanel bp = new ButtonPanel();
		bp.setButtonSize(R.BUTTON_SIZE);
		bp.add(Locale.TaskCount.BTN_BEGIN, new AcceptListener());
		bp.add(Locale.TaskCount.BTN_CANCEL, new CancelListener());
		add(bp, BorderLayout.SOUTH);
	}
	
	@Override
	public void display() {
		pack();
		setLocationRelativeTo(Window.getInstance());
		requestFocusInWindow();
		
		// Focus moves to the counter after requestFocusInWindow and just before the window is
		// shown.
		if (counter != null)  counter.setFocus();
		setVisible(true);
	}
	
	@Override
	public void onAccept() {
		onAccept(complexity.getValue(), COUNT_DEFAULT);
	}
	
	public abstract void onAccept(int level, int count);
}
