/*
 * Lets the player choose the piece a pawn is promoted to. check decides whether a move needs that
 * choice, and execute builds an undecorated dialog with one image button per piece letter, shows
 * it and returns the letter that the pressed button reported through onAccept. Upper-case letters
 * are used for white and lower-case for black.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

public abstract class TransformDialog extends BaseDialog {
	private static final Dimension BUTTON_SIZE = new Dimension(100, 100);
	
	private static final String[] FIGURES_WHITE = new String[]{ "Q", "R", "B", "N" };
	private static final String[] FIGURES_BLACK = new String[]{ "q", "r", "b", "n" };

	/**
	 * Returns true only when `transform` is set and a pawn moves from rank 7 to 8 for
	 * white, or from rank 2 to 1 for black.
	 */
	public static boolean check(boolean transform, Figure figure, Field from, Field to) {		
		if (!transform || figure == null || from == null || to == null) return false;
		// only pawns can be promoted
		if (figure.getType() != Figure.PAWN) return false;
		
		// The y coordinate of each field's point is what gets compared against ranks 1 to 8 below.
		Point pFrom = from.get();
		Point pTo = to.get();
		
		if (figure.getColor() == Color.WHITE && pFrom.y != 7) return false;
		if (figure.getColor() == Color.WHITE && pTo.y != 8) return false;
		if (figure.getColor() == Color.BLACK && pFrom.y != 2) return false;
		if (figure.getColor() == Color.BLACK && pTo.y != 1) return false;

		return true;
	}
	
	public static String execute(Color color) {
		// A one-element array lets the anonymous subclass write the choice back into this method's
		// local scope.
		final String[] result = new String[]{""};
		
		TransformDialog dialog = new TransformDialog(color) {
			@Override
			public void onAccept(String promotion) {
				result[0] = promotion;
			}
		};

		dialog.display();
		
		// Returns whatever onAccept stored before display returned; if no button has fired by
		// then, the initial element comes back unchanged.
		return result[0];
	}
	
	/**
	 * Private, so instances come only from execute's anonymous subclass. Close requests from the
	 * window frame do nothing, leaving the piece buttons, which dispose the dialog, as the exit
	 * offered here.
	 */
	private TransformDialog(Color color) {
		super("");

		// base setup 
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		getRootPane().setBorder(R.BORDER_0);
		setUndecorated(true);
		
		// panel
		JPanel content = new JPanel(new FlowLayout(FlowLayout.CENTER));
		content.setBorder(BorderFactory.createLineBorder(java.awt.Color.BLACK));
		setContentPane(content);
		
		// buttons
		String[] figures = color == Color.WHITE ? FIGURES_WHITE : FIGURES_BLACK;
		for (String key : figures) {
			ImageButton ib = new ImageButton(R.FIGURE(key), null, "", BUTTON_SIZE);
			ib.setBorder(java.awt.Color.BLACK, java.awt.Color.RED);
			ib.addActionListener(new Listener(key));
			add(ib);
		}
	}
	
	public abstract void onAccept(String promotion);
	
	private class Listener implements ActionListener {
		private String value;
		
		public Listener(String value) {
			this.value = value;
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// The choice is reported before dispose, so onAccept runs while the dialog still
			// exists.
			onAccept(value);
			dispose();
		}
	}
}
