package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Drawable;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.support.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Shows one piece in the colour given to the constructor: white pieces for Color.WHITE, black
 * pieces for any other colour.
 */
public class FigureSwitch extends JPanel {
	private static final Dimension SIZE = new Dimension(80, 80);

	private Color color;
	private String name = null;

	public FigureSwitch(Color color) {
		super();
		this.color = color;
		this.setPreferredSize(SIZE);
		this.setBackground(R.TRANSPARENT);
	}

	/**
	 * The letter may be of either case; the switch's colour decides the piece drawn.
	 */
	public void set(char figure) {
		char ch = Color.WHITE.equals(color) ? Character.toUpperCase(figure) : Character.toLowerCase(figure);
		this.name = R.FIGURE(String.valueOf(ch));
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Nothing is drawn until set() has been called.
		if (name == null) {
			return;
		}

		Graphics2D g2d = Utils.setDefaultGraphicSettings(g);
		g2d.drawImage(Drawable.get(name), 0, 0, getWidth(), getHeight(), this);
	}
}
