package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.Drawable;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.support.Utils;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * A board that shows a set of figures in one row across its middle.
 */
public class FiguresPanel extends Board {
	private ArrayList<Figure> figures = null;

	public FiguresPanel() {
		super(Color.WHITE);
	}

	public void setFigures(ArrayList<Figure> figures) {
		this.figures = figures;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (figures == null) {
			return;
		}

		Graphics2D g2d = Utils.setDefaultGraphicSettings(g);

		// Each figure slot is a fifth of the board, gap included, or smaller when more than five
		// figures have to fit in the row.
		int size = BOARD_SIZE / Math.max(5, figures.size());
		int gap = size / 10;
		size -= gap;

		// The row is centred both ways: its width is n icons plus n-1 gaps.
		int y = (BOARD_SIZE - size) / 2;
		int x = (BOARD_SIZE - ((size + gap) * figures.size() - gap)) / 2;
		for (int i = 0; i < figures.size(); i++) {
			String name = R.FIGURE(figures.get(i).toString());
			g2d.drawImage(Drawable.get(name), x + (i * (size + gap)), y, size, size, this);
		}
	}
}
