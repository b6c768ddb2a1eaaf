/*
 * Modal setup dialog for a game against the computer: an optional radio group and a level slider
 * from 1 to 6, starting at 3. On accept the level and the group's selection go to the subclass's
 * onAccept; cancelling only closes.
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

public abstract class Player2CompTCDialog extends BaseDialog {

	private static final Border BORDER_ONE_GROUP = new EmptyBorder(0, 40, 0, 40);
	private static final Border BORDER_TASK_COUNTER = new EmptyBorder(0, 0, 5, 0);
	
	private static final int COMPLEXITY_DEFAULT = 3;
	private static final int COMPLEXITY_MAX = 6;
	
	private JRadioGroup group;
	private TaskSlider level;
	
	/**
	 * A null group leaves the top area empty, and the slider fills the centre.
	 */
	public Player2CompTCDialog(JRadioGroup group) {
		super(Locale.TaskCount.TITLE);
		
		setLayout(new BorderLayout());
		registerKeyboardActions();
		
		this.group = group;
		if ( group != null ) {
		
			JPanel panel = new JPanel(new BorderLayout());
			add(panel, BorderLayout.NORTH);
			panel.setBorder(BORDER_ONE_GROUP);
			panel.add(group, BorderLayout.CENTER);
		}
		
		level = new TaskSlider(COMPLEXITY_DEFAULT);
		level.setTitle(Locale.TaskCount.TS_COMPLEXITY + ": ");
		level.setBorder(BORDER_TASK_COUNTER);
		level.setMinMax(1, COMPLEXITY_MAX);
		// Spacing 5 equals COMPLEXITY_MAX minus the minimum of 1, the same pattern
		// ComplexityTCDialog uses with maxLevel minus 1.
		level.setTickSpacing(5, 1);
		level.makeLabels(1, COMPLEXITY_MAX, 1);
		add(level, BorderLayout.CENTER);
		
		ButtonPanel bp = new ButtonPanel();
		bp.setButtonSize(R.BUTTON_SIZE);
		bp.add(Locale.TaskCount.BTN_BEGIN, new AcceptListener());
		bp.add(Locale.TaskCount.BTN_CANCEL, new CancelListener());
		add(bp, BorderLayout.SOUTH);
	}
	
	/**
	 * Focus goes to the level slider before the blocking setVisible call.
	 */
	@Override
	public void display() {

		pack();
		setLocationRelativeTo(Window.getInstance());
		requestFocusInWindow();
		
		if ( level != null )
			level.setFocus();
		
		setVisible(true);
	}
	
	@Override
	public void onAccept() {
		
		// Passes the group value as it is, without the plus one applied in DefaultTCDialog; with no
		// group, its first option.
		onAccept(level.getValue(), group != null ? group.getValue() : 0);
	}
	
	public abstract void onAccept(int level, int color);
}
