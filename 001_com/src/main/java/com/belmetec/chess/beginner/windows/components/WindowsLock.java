/*
 * Disables the main window for a set time, after which a one-shot timer re-enables it.
 */
package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.support.OneShotTimer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WindowsLock {
	/**
	 * The time is passed to OneShotTimer unchanged, in whatever unit that timer uses.
	 */
	private int time;
	
	public WindowsLock(int time) {
		this.time = time;
	}
	
	public void start() {
		Window.getInstance().setEnabled(false);
		new OneShotTimer(time, new CloseActionListener()).start();
	}
	
	
	private class CloseActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Window.getInstance().setEnabled(true);
		}
	}
	
}
