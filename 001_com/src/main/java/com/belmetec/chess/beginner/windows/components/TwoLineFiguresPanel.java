/*
 * Draws two rows of figure images, one a fifth and one three fifths of the way down a board-sized
 * square, with a red question mark centred between them. setFigures stores both lists, and
 * painting starts only when both are non-null.
 */
package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Drawable;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.support.Utils;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class TwoLineFiguresPanel extends Board {
	private ArrayList<Figure> one = null;
	private ArrayList<Figure> two = null;

	public TwoLineFiguresPanel() {
		super(Color.WHITE);
	}

	public void setFigures(ArrayList<Figure> one, ArrayList<Figure> two) {
		this.one = one;
		this.two = two;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (one == null || two == null) {
			return;
		}

		Graphics2D g2d = Utils.setDefaultGraphicSettings(g);

		// Each slot is a fifth of BOARD_SIZE, with a tenth of that kept as the gap. For example,
		// BOARD_SIZE 500 gives a slot of 100, a gap of 10 and an image size of 90.
		int size = BOARD_SIZE / 5;
		int gap = size / 10;
		size -= gap;
		String name;
		int y;
		int x;

		y = BOARD_SIZE/5;
		// Centres the row, whose width is the count times the slot, less one trailing gap. For
		// example, 3 figures give 3*100-10 = 290, so x starts at 105.
		x = (BOARD_SIZE - ((size + gap) * one.size() - gap)) / 2;
		for (int i = 0; i < one.size(); i++) {
			// Each image is looked up by a resource name built from the figure's text.
			name = R.FIGURE(one.get(i).toString());
			g2d.drawImage(Drawable.get(name), x + (i * (size + gap)), y, size, size, this);
		}
		
		g2d.setColor(java.awt.Color.RED);
		g2d.setFont(new Font("Serif", Font.BOLD, size));

		drawCenteredString("?", BOARD_SIZE, BOARD_SIZE, g2d);

		y = 3*BOARD_SIZE/5;
		x = (BOARD_SIZE - ((size + gap) * two.size() - gap)) / 2;
		for (int i = 0; i < two.size(); i++) {
			name = R.FIGURE(two.get(i).toString());
			g2d.drawImage(Drawable.get(name), x + (i * (size + gap)), y, size, size, this);
		}
		
		g2d.finalize();
		this.revalidate();
		this.repaint();

	}
	

	/**
	 * Puts the baseline at ascent plus half the leftover height, so the mark sits in the vertical
	 * middle of the square.
	 */
	private static void drawCenteredString(String s, int w, int h, Graphics2D g) {
		FontMetrics fm = g.getFontMetrics();
		int x = ((w - fm.stringWidth(s)) / 2);
		int y = fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2;
		g.drawString(s, x, y);
	}

}
