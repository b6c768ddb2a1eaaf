/*
 * Undecorated splash that shows loading progress read from the public static VALUE, which other
 * code raises. A Swing timer started in the constructor polls it every 100 ms. When the bar
 * reaches 100 the timer stops, the splash is disposed, the main Window is created and stored in
 * Environment, Settings is refreshed and the window is centred. Escape or a close request exits
 * the program.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Environment;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Settings;
import com.belmetec.chess.beginner.windows.Window;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class LoadingDialog extends JDialog {
	
	private static final KeyStroke STROKE_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

	private static final Dimension PB_PREFERRED_SIZE = new Dimension(500, 30);
	private static final Font PB_FONT = new Font("Impact", Font.PLAIN, 16);
	private static final Color PB_FOREGROUND = new Color(247, 137, 36);
	
	/**
	 * VALUE is read on a scale of 0 to MAX_VALUE and converted to percent.
	 */
	private static final int MAX_VALUE = 104;
	public static int VALUE = 0;

	private JProgressBar pb;
	
	public LoadingDialog() {
		
		getRootPane().registerKeyboardAction(new CloseListener(), STROKE_ESCAPE, JComponent.WHEN_IN_FOCUSED_WINDOW);
		// With closing set to do nothing, CloseAdapter alone handles a close request and exits.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new CloseAdapter());
		getRootPane().setBorder(R.BORDER_10);
		
		setLayout(new BorderLayout(0, 0));
		setLocationRelativeTo(null);
		// Must precede pack, which makes the dialog displayable, after which undecoration can no
		// longer be changed.
		setUndecorated(true);
		setAlwaysOnTop(true);
		setResizable(false);
		setBackground(R.TRANSPARENT);
		
		pb = new JProgressBar(0, 100);
		pb.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
		pb.setPreferredSize(PB_PREFERRED_SIZE);
		pb.setForeground(PB_FOREGROUND);
		pb.setBackground(Color.WHITE);
		pb.setUI(new ProgressBarUI());
		pb.setStringPainted(true);
		pb.setFont(PB_FONT);
		add(pb);
		
		pack();
		
		new Timer(100, new FinishListener()).start();
	}
	
	/**
	 * Centres by the packed size on the full screen size, and returns this so the call can be
	 * chained.
	 */
	public LoadingDialog centered() {
		
		Dimension size = getSize();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize(); 
		setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
		
		return this;
	}
	
	private class FinishListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// Truncates: VALUE 103 gives 99, so only 104 or more reaches 100; larger values are
			// clamped to the bar's maximum of 100.
			pb.setValue((int) ( LoadingDialog.VALUE / (float)MAX_VALUE * 100 ));
			
			if ( pb.getValue() == 100 ) {
				
				((Timer)e.getSource()).stop();
				
				dispose();
				
				Environment.put(Window.KEY, new Window());
				Settings.refresh();
				
				Window.centered();
			}
		}
		
	}
	
	private class ProgressBarUI extends BasicProgressBarUI {

		/**
		 * Both text colours are black, so the percentage stays black over both the filled and the
		 * unfilled part of the bar.
		 */
		@Override
		protected Color getSelectionBackground() {
			return Color.BLACK;
		}
		
		@Override
		protected Color getSelectionForeground() {
			return Color.BLACK;
		}
		
	}
	
	private class CloseListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			System.exit(0);
		}
	}
	
	private class CloseAdapter extends WindowAdapter {

		@Override
		public void windowClosing(WindowEvent e) {

			System.exit(0);
		}
		
	}
}
