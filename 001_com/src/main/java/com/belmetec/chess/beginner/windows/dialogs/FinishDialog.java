/*
 * Undecorated results screen that shows a percentage over one of four cup images, with a repeat
 * and a complete button. getIndex maps the percentage to a tier that picks the cup, the label's
 * height and the sound. display plays that sound, then shows the dialog. Repeat goes through the
 * accept path to onRestart and complete through the cancel path to onExit.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Drawable;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Sound;
import com.belmetec.chess.beginner.windows.components.ImageButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public abstract class FinishDialog extends BaseDialog {

	/**
	 * All four arrays are indexed by the same tier from getIndex, so they must keep the same
	 * length and order.
	 */
	private static final int[] AXIS_Y = { 206, 202, 188, 206 };
	private static final String[] CUPS = { "cup1", "cup2", "cup3", "cup4" };
	private static final String[] SOUNDS = { "success", "success", "success", "failed" };
	
	private static final Font FONT_RESULT = new Font("Impact", Font.PLAIN, 23);
	private static final Font FONT_BUTTON = new Font("Impact", Font.PLAIN, 16);
	
	private static final Dimension DIALOG_SIZE = new Dimension(450, 310);
	private static final Dimension VALUE_SIZE = new Dimension(100, 30);
	private static final Dimension CUP_SIZE = new Dimension(450, 260);
	
	private int value;
	
	public FinishDialog(int value) {
		super("");
		this.value = value;
		
		int index = getIndex(value);
		
		// With no layout manager every child is placed by setBounds. Components added earlier sit
		// above later ones, so the percentage label draws over the cup.
		setLayout(null);
		setUndecorated(true);
		setBackground(R.TRANSPARENT);
		setPreferredSize(DIALOG_SIZE);
		
		JLabel lValue = new JLabel(value + " %");
		lValue.setHorizontalAlignment(JLabel.CENTER);
		lValue.setPreferredSize(VALUE_SIZE);
		lValue.setForeground(Color.RED);
		lValue.setFont(FONT_RESULT);
		lValue.setBounds(182, AXIS_Y[index], VALUE_SIZE.width, VALUE_SIZE.height);
		add(lValue);
		
		JLabel cup = new JLabel(new ImageIcon(Drawable.get(CUPS[index])));
		cup.setPreferredSize(CUP_SIZE);
		cup.setBounds(0, 0, CUP_SIZE.width, CUP_SIZE.height);
		add(cup);
		
		ImageButton ibRestart = new ImageButton(
				"btn_rm_blue", "btn_rs_blue", Locale.Finish.BTN_REPEAT);
		ibRestart.setFont(FONT_BUTTON);
		ibRestart.addActionListener(new AcceptListener());
		ibRestart.setBounds(50, 255, 160, 50);
		add(ibRestart);
		
		ImageButton ibFinish = new ImageButton(
				"btn_rm_pink", "btn_rs_pink", Locale.Finish.BTN_COMPLETE);
		ibFinish.setFont(FONT_BUTTON);
		ibFinish.addActionListener(new CancelListener());
		ibFinish.setBounds(240, 255, 160, 50);
		add(ibFinish);
	}
	
	@Override
	public void display() {
		
		// The sound plays before super.display because showing a modal dialog blocks until it
		// closes.
		int index = getIndex(value);
		Sound.play(SOUNDS[index]);
		
		super.display();
	}
	
	@Override
	public void onAccept() {
		
		onRestart();
	}
	
	@Override
	public void onCancel() {
		
		onExit();
	}
	
	public abstract void onRestart();
	public abstract void onExit();
	
	/**
	 * Thresholds are checked from low to high, each overwriting the last: 90 gives 1 and "cup2",
	 * while 75 and below give 3, "cup4" and "failed".
	 */
	private static int getIndex(int value) {
		
		int index = 3;
		
		if ( value > 75 )
			index = 2;
		if ( value > 85 )
			index = 1;
		if ( value > 95 )
			index = 0;
		
		return index;
	}
}
