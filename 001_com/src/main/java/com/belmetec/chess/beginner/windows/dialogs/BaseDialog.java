/*
 * Base for the application's modal dialogs, each owned by and centred over the main window.
 * Subclasses build their content, may call registerKeyboardActions so Enter and Escape act as
 * accept and cancel, then call display. Both inner listeners play a click, run the overridable
 * onAccept or onCancel hook, and dispose the dialog. Disposing also ends the modal wait in
 * display.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Sound;
import com.belmetec.chess.beginner.windows.Window;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class BaseDialog extends JDialog {

	private static final KeyStroke STROKE_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	private static final KeyStroke STROKE_ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
	
	private static final Border BORDER = new EmptyBorder(5, 10, 0, 10);
	
	public BaseDialog(String title) {
		super(Window.getInstance());
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getRootPane().setBorder(BORDER);
		setResizable(false);
		setTitle(title);
		setModal(true);
	}
	
	public void registerKeyboardActions() {

		getRootPane().registerKeyboardAction(new AcceptListener(), STROKE_ENTER, JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(new CancelListener(), STROKE_ESCAPE, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
	}

	/**
	 * pack comes before centring so the final size is used. setVisible is last because on a modal
	 * dialog it blocks until the dialog is disposed.
	 */
	public void display() {

		pack();
		setLocationRelativeTo(Window.getInstance());
		requestFocusInWindow();
		setVisible(true);
	}

	public void onAccept() {}
	public void onCancel() {}
	
	class AcceptListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			Sound.play("click");
			
			onAccept();
			dispose();
		}
	}
	
	class CancelListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			Sound.play("click");
			
			onCancel();
			dispose();
		}
	}
}
