/*
 * Shows a modal error message with one button. Choosing it returns index 0, equal to YES_OPTION,
 * and opens the main menu; closing the message any other way only returns.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class EmptyStorageDialog extends JDialog {

	public static void display() {
		
		Object[] options = { Locale.EmptyStorage.BTN_CANCEL };
		int res = JOptionPane.showOptionDialog(
				Window.getInstance(), Locale.EmptyStorage.MESSAGE, Locale.EmptyStorage.TITLE,
				JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
				null, options, options[0]);
		
		if ( res == JOptionPane.YES_OPTION ) {
			
			Window.showMainMenu();
		}
	}
}
