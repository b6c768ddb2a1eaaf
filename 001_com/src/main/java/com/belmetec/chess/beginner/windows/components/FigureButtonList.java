package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.R;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Buttons of the white and the black pieces, one of them chosen, under a countdown of the seconds
 * the position is still shown.
 */
public class FigureButtonList extends JPanel {
	private static final Dimension BUTTON_SIZE = new Dimension(50, 50);

	/**
	 * Rows of white and black letters, upper case for white as in FEN.
	 */
	private static final char[] FIGURES = { 'K', 'k', 'Q', 'q', 'R', 'r', 'B', 'b', 'N', 'n', 'P', 'p' };

	private static final Color COLOR_NORMAL = Color.BLACK;
	private static final Color COLOR_SELECTED = Color.RED;

	private ImageButton[] buttons;
	private char value = FIGURES[0];

	private JLabel lTime;
	private Timer timer;
	private int time;

	public FigureButtonList() {
		super(new BorderLayout());
		this.setBackground(R.TRANSPARENT);

		lTime = new JLabel(" ", JLabel.CENTER);
		lTime.setFont(R.FONT_BUTTON_ANSWER);
		lTime.setForeground(Color.WHITE);
		this.add(lTime, BorderLayout.NORTH);

		JPanel pButtons = new JPanel(new GridLayout(0, 2, 2, 2));
		pButtons.setBackground(R.TRANSPARENT);
		this.add(pButtons, BorderLayout.CENTER);

		buttons = new ImageButton[FIGURES.length];
		for (int i = 0; i < FIGURES.length; i++) {
			String name = String.valueOf(FIGURES[i]);
			buttons[i] = new ImageButton(R.FIGURE(name), null, "", BUTTON_SIZE);
			buttons[i].addActionListener(new Listener(i));
			pButtons.add(buttons[i]);
		}
		select(0);

		// Ticks once a second while time is left.
		timer = new Timer(1000, new TickListener());
	}

	/**
	 * The letter of the chosen piece, as Figure.getFigure reads it.
	 */
	public char getValue() {
		return value;
	}

	/**
	 * Starts the countdown from time ms; 0 stops it and clears the seconds.
	 */
	public void setTime(int time) {
		this.time = time;
		showTime();
		if (time > 0) {
			timer.restart();
		} else {
			timer.stop();
		}
	}

	private void showTime() {
		// Whole seconds rounded up, so 10000 ms shows 10 and 1 ms still shows 1.
		lTime.setText(time > 0 ? String.valueOf((time + 999) / 1000) : " ");
		// The panels under the label are see-through: the screen behind must repaint, else the
		// digits pile up
		Component screen = SwingUtilities.getRoot(this);
		if (screen != null) screen.repaint();
	}

	private void select(int index) {
		value = FIGURES[index];
		for (int i = 0; i < buttons.length; i++) {
			Color color = i == index ? COLOR_SELECTED : COLOR_NORMAL;
			buttons[i].setBorder(color, COLOR_SELECTED);
		}
	}

	private class Listener implements ActionListener {
		private int index;

		public Listener(int index) {
			this.index = index;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			select(index);
		}
	}

	private class TickListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			time -= 1000;
			if (time <= 0) {
				time = 0;
				timer.stop();
			}
			showTime();
		}
	}
}
