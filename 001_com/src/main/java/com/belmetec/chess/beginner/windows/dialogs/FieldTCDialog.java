/*
 * Modal setup dialog with a labels check box, an orientation combo box, a task-count slider and
 * Begin and Cancel buttons. On accept the three choices go to the subclass's abstract onAccept;
 * cancelling only closes.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.components.ButtonPanel;
import com.belmetec.chess.beginner.windows.components.TaskSlider;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public abstract class FieldTCDialog extends BaseDialog {

	private static final Border BORDER_TITLE = new EmptyBorder(0, 5, 5, 5);
	private static final Border BORDER_TASK_COUNTER = new EmptyBorder(0, 0, 5, 0);
	
	private static final int COUNT_DEFAULT = 20;
	
	private TaskSlider counter;
	
	private JCheckBox cbLabels;
	/**
	 * Raw JComboBox whose entries are the CB_ORIENTATION items; only the selected index is read
	 * back.
	 */
	private JComboBox cbRotate;
	
	public FieldTCDialog() {
		super(Locale.TaskCount.TITLE);
		
		setLayout(new BorderLayout());
		registerKeyboardActions();
		
		cbLabels = new JCheckBox(Locale.TaskCount.TS_SIGNATURES);
		// Starts unchecked, so by default onAccept receives labels as true.
		cbLabels.setSelected(false);
		
		// Built from a non-empty array, the first entry starts selected, so rotation is 0 unless
		// the user changes it.
		cbRotate = new JComboBox(Locale.TaskCount.CB_ORIENTATION);
		
		JPanel pRotate = new JPanel(new FlowLayout());
		pRotate.add(new JLabel(Locale.TaskCount.TS_ORIENTATION));
		pRotate.add(cbRotate);
		
		// The top panel stacks the check box, the orientation row and a separator, above the
		// slider in the centre and the buttons at the bottom.
		JPanel panel = new JPanel(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		panel.setBorder(BORDER_TITLE);
		panel.add(cbLabels, BorderLayout.PAGE_START);
		panel.add(pRotate, BorderLayout.CENTER);
		panel.add(new JSeparator(), BorderLayout.PAGE_END);
		
		counter = new TaskSlider(COUNT_DEFAULT);
		counter.setBorder(BORDER_TASK_COUNTER);
		add(counter, BorderLayout.CENTER);
		
		ButtonPanel bp = new ButtonPanel();
		bp.setButtonSize(R.BUTTON_SIZE);
		bp.add(Locale.TaskCount.BTN_BEGIN, new AcceptListener());
		bp.add(Locale.TaskCount.BTN_CANCEL, new CancelListener());
		add(bp, BorderLayout.SOUTH);
	}

	/**
	 * Focus goes to the slider without a null check because the constructor always creates it; all
	 * placement happens before the blocking setVisible.
	 */
	@Override
	public void display() {

		pack();
		setLocationRelativeTo(Window.getInstance());
		requestFocusInWindow();
		
		counter.setFocus();
		
		setVisible(true);
	}
	
	@Override
	public void onAccept() {
		
		// The labels flag is the inverse of the check box, so checked gives false. Rotation is
		// the zero-based index of the chosen CB_ORIENTATION entry.
		onAccept(counter.getValue(), !cbLabels.isSelected(), cbRotate.getSelectedIndex());
	}
	
	public abstract void onAccept(int count, boolean labels, int rotation);
}
