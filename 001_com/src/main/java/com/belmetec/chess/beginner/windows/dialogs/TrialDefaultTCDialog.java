/*
 * Confirms the start of a trial using a caller-supplied radio group in which only the second
 * option is enabled and selected, plus a disabled task counter. Accepting passes COUNT_DEFAULT and
 * a one-element options array built from the group's value.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.components.ButtonPanel;
import com.belmetec.chess.beginner.windows.components.JRadioGroup;
import com.belmetec.chess.beginner.windows.components.TaskSlider;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public abstract class TrialDefaultTCDialog extends BaseDialog {
	private static final Border BORDER_ONE_GROUP = new EmptyBorder(0, 40, 0, 40);
	private static final Border BORDER_TASK_COUNTER = new EmptyBorder(0, 0, 5, 0);
	
	private static final int COUNT_DEFAULT = 1;
	
	private JRadioGroup group;
	private TaskSlider counter;
	
	public TrialDefaultTCDialog(JRadioGroup group) {
		super(Locale.TaskCount.TITLE);
		setLayout(new BorderLayout());
		
		registerKeyboardActions();

		// North
		this.group = group;
		// The group belongs to the caller but is altered here: every option is disabled, then
		// index 1 is re-enabled and selected. Adding it to this dialog's panel removes it from any
		// earlier Swing parent.
		this.group.setEnabled(false);
		this.group.setEnabled(1, true);
		this.group.setSelected(1);
		
		JPanel panel = new JPanel(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		
		panel.add(group, BorderLayout.CENTER);
		panel.setBorder(BORDER_ONE_GROUP);

		// Center
		counter = new TaskSlider(COUNT_DEFAULT);
		counter.setEnabled(false);
		counter.setBorder(BORDER_TASK_COUNTER);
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
		
		if (counter != null)  counter.setFocus();
		setVisible(true);
	}
	
	@Override
	public void onAccept() {
		// The group's value is shifted by one; if it reports the selected index 1, the option sent
		// is 2.
		onAccept(COUNT_DEFAULT, new int[] { group.getValue() + 1});
	}

	public abstract void onAccept(int count, int[] options);
}
