/*
 * Draws the text of one chess field as a large white label centred in a board-sized square built
 * on Board. setField stores the field for the next paint, and nothing is drawn until one is set.
 */
package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.support.Utils;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class QuestionFieldPanel extends Board {
	private Field field;

	public QuestionFieldPanel() {
		super(Color.WHITE);
	}

	public void setField(Field field) {

		this.field = field;

	}

	@Override
	protected void paintComponent(Graphics g) {
		// With no field set, the panel draws nothing.
		if (field == null) {
			return;
		}

		Graphics2D g2d = Utils.setDefaultGraphicSettings(g);

		g2d.setColor(java.awt.Color.WHITE);
		// The font height is a third of BOARD_SIZE.
		g2d.setFont(new Font("Impact", Font.BOLD, BOARD_SIZE / 3));

		drawCenteredString(field.toString(), BOARD_SIZE,
				BOARD_SIZE, g2d);

		g2d.finalize();
		this.revalidate();
		this.repaint();

	}

	/**
	 * The text is centred horizontally by halving the leftover width, and vertically by putting
	 * the baseline at ascent plus half the spare height. For example, h 300, ascent 80 and descent
	 * 20 give y = 80 + 100 = 180.
	 */
	private static void drawCenteredString(String s, int w, int h, Graphics2D g) {
		FontMetrics fm = g.getFontMetrics();
		int x = ((w - fm.stringWidth(s)) / 2);
		int y = fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2;
		g.drawString(s, x, y);
	}

}
