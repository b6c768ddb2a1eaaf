/*
 * Collects board display options before a trial: a labels checkbox and an orientation combo, shown
 * above a disabled task counter. display packs the dialog, centers it on the main window and
 * focuses the counter; accepting passes COUNT_DEFAULT, the negated checkbox state and the selected
 * orientation index to the subclass.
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

public abstract class TrialFieldTCDialog extends BaseDialog {
	private static final Border BORDER_TITLE = new EmptyBorder(0, 5, 5, 5);
	private static final Border BORDER_TASK_COUNTER = new EmptyBorder(0, 0, 5, 0);
	
	/**
	 * The only count this dialog reports; the counter slider is disabled and its value is never
	 * read.
	 */
	private static final int COUNT_DEFAULT = 1;
	
	private TaskSlider counter;
	private JCheckBox cbLabels;
	private JComboBox cbRotate;
	
	public TrialFieldTCDialog() {
		super(Locale.TaskCount.TITLE);
		setLayout(new BorderLayout());
		
		registerKeyboardActions();

		// North
		cbLabels = new JCheckBox(Locale.TaskCount.TS_SIGNATURES);
		// Unchecked by default. Because onAccept inverts it, the default outcome is labels = true,
		// so the board shows its signatures.
		cbLabels.setSelected(false);
		
		// Items come from Locale.TaskCount.CB_ORIENTATION and their order defines the orientation
		// numbers sent by onAccept, with the first item selected by default and reported as 0.
		cbRotate = new JComboBox(Locale.TaskCount.CB_ORIENTATION);
		JPanel pRotate = new JPanel(new FlowLayout());
		pRotate.add(new JLabel(Locale.TaskCount.TS_ORIENTATION));
		pRotate.add(cbRotate);
		
		JPanel panel = new JPanel(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		// Page-start and page-end placement keep the checkbox above the orientation row and the
		// separator below it.
		panel.setBorder(BORDER_TITLE);

		panel.add(cbLabels, BorderLayout.PAGE_START);
		panel.add(pRotate, BorderLayout.CENTER);	
		panel.add(new JSeparator(), BorderLayout.PAGE_END);
		
		// Center
		counter = new TaskSlider(COUNT_DEFAULT);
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
		
		// counter is assigned in the constructor, so it is set before display can be called.
		counter.setFocus();
		setVisible(true);
	}
	
	@Override
	public void onAccept() {
		// The checkbox asks whether to hide labels, so its state is negated to become labels.
		onAccept(COUNT_DEFAULT, !cbLabels.isSelected(), cbRotate.getSelectedIndex());
	}
	
	public abstract void onAccept(int count, boolean labels, int orientation);
}
