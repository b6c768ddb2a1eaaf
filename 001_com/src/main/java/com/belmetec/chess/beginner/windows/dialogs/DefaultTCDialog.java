/*
 * Modal setup dialog built from zero or more radio groups and, unless the caller fixes the task
 * count, a task-count slider. On accept it turns each group's selection into a one-based value. It
 * then passes the task count and those values to the subclass's abstract onAccept.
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

public abstract class DefaultTCDialog extends BaseDialog {

	private static final Border BORDER_ONE_GROUP = new EmptyBorder(0, 40, 0, 40);
	private static final Border BORDER_TASK_COUNTER = new EmptyBorder(0, 0, 5, 0);
	
	private static final int COUNT_DEFAULT = 20;
	
	private JRadioGroup[] groups;
	private TaskSlider counter;
	private int count;
	
	public DefaultTCDialog(JRadioGroup... groups) {
		this(0, groups);
	}
	
	/**
	 * A count of 0 means the user picks the count on a slider; any other value is used as it is
	 * and no slider is shown.
	 */
	public DefaultTCDialog(int count, JRadioGroup... groups) {
		super(Locale.TaskCount.TITLE);
		
		setLayout(new BorderLayout());
		registerKeyboardActions();
		
		this.groups = groups;
		this.count = count;
		
		if ( groups.length != 0 ) {
		
			JPanel panel = new JPanel(new BorderLayout());
			add(panel, BorderLayout.NORTH);
			
			// One group is centred with side padding; with two, the first takes the centre and the
			// second the east side.
			if ( groups.length == 1 ) {
	
				panel.add(groups[0], BorderLayout.CENTER);
				panel.setBorder(BORDER_ONE_GROUP);
			}
			
			if ( groups.length == 2 ) {
				
				panel.add(groups[0], BorderLayout.CENTER);
				panel.add(groups[1], BorderLayout.EAST);
			}
		}
		
		if ( count == 0 ) {
			
			counter = new TaskSlider(COUNT_DEFAULT);
			counter.setBorder(BORDER_TASK_COUNTER);
			add(counter, BorderLayout.CENTER);
		}
		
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
		
		if ( counter != null )
			counter.setFocus();
		
		setVisible(true);
	}
	
	@Override
	public void onAccept() {
		
		int[] values = {};
		
		if ( groups != null ) {
			
			values = new int[groups.length];
			
			// Selections are shifted up by one, so a first option at 0 arrives as 1.
			for ( int i = 0; i < groups.length; i++ )
				values[i] = groups[i].getValue() + 1;
		}
		
		// With a fixed count of 10, counter is null and 10 is passed on.
		int count = counter != null ? counter.getValue() : this.count;
		
		onAccept(count, values);
	}
	
	public abstract void onAccept(int count, int[] values);
}
