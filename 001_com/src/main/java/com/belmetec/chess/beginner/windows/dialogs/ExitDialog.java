/*
 * Asks for confirmation before quitting. The first option's index 0 equals YES_OPTION and ends the
 * program; the second option or closing the message leaves it running.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.Window;

import javax.swing.JOptionPane;

public class ExitDialog {

	public static void display() {
		
		Object[] options = { Locale.Exit.BTN_YES, Locale.Exit.BTN_NO };
		
		int res = JOptionPane.showOptionDialog(
				Window.getInstance(), Locale.Exit.MESSAGE, Locale.Exit.TITLE,
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);
		
		if ( res == JOptionPane.YES_OPTION )
			System.exit(0);
	}
}
