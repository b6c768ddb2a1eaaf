/*
 * Shows a row of small coloured bars as a chart, one bar per result score. setResults rebuilds the
 * bars and colours each one by the band its score falls in. A resize listener recomputes their
 * common size so the row keeps filling the panel width. getPanelSize computes the bar size and
 * also writes the gaps into the shared FlowLayout.
 */
package com.belmetec.chess.beginner.windows.components;

import com.belmetec.chess.beginner.windows.R;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/*
 * Custom panel-chart
 */
public class TaskPanel extends JPanel {

	private static final Color COLOR_EMPTY = new Color(222, 222, 222);

	private static final Color COLOR_VERY_BAD = new Color(223, 99, 0);

	private static final Color COLOR_BAD = new Color(243, 123, 27);

	private static final Color COLOR_NORMAL = new Color(222, 222, 0);

	private static final Color COLOR_GOOD = new Color(179, 179, 108);

	private static final Color COLOR_VERY_GOOD = new Color(153, 153, 112);

	private static final Color BORDER_EMPTY = new Color(162, 162, 162);

	private static final Color BORDER_VERY_BAD = new Color(183, 92, 0);

	private static final Color BORDER_BAD = new Color(213, 108, 27);

	private static final Color BORDER_NORMAL = new Color(212, 212, 0);

	private static final Color BORDER_GOOD = new Color(159, 159, 88);

	private static final Color BORDER_VERY_GOOD = new Color(128, 128, 85);

	/**
	 * getIndex indexes COLORS and BORDERS together, so both arrays must keep the same six-entry
	 * order.
	 */
	private static final Color[] COLORS = { 
		COLOR_EMPTY, COLOR_VERY_BAD, 
		COLOR_BAD, COLOR_NORMAL, 
		COLOR_GOOD, COLOR_VERY_GOOD
		};

	private static final Color[] BORDERS = { 
		BORDER_EMPTY, BORDER_VERY_BAD, 
		BORDER_BAD, BORDER_NORMAL, 
		BORDER_GOOD, BORDER_VERY_GOOD 
		};

	private Integer[] results = null;

	private FlowLayout layout = new FlowLayout(FlowLayout.CENTER);

	public TaskPanel() {

		this.setLayout(layout);

		this.addComponentListener(new ResizeAdapter());

		this.setBackground(R.TRANSPARENT);
	}

	/**
	 * A null array is ignored and the previous bars stay. Otherwise all old children are removed,
	 * and one bordered panel is added for each entry, in array order.
	 */
	public void setResults(Integer[] results) {
		if (results == null) {
			return;
		}

		this.results = results;
		this.removeAll();

		int idx;
		JPanel panel;
		Dimension size = getPanelSize();

		for (Integer i : results) {
			idx = getIndex(i);

			panel = new JPanel();
			panel.setBackground(COLORS[idx]);
			panel.setPreferredSize(size);
			panel.setBorder(BorderFactory.createLineBorder(BORDERS[idx]));

			this.add(panel);
		}

		this.revalidate();
	}

	/**
	 * Maps a score to a band: null gives 0, below 1 gives 1, 1–34 gives 2, 35–69 gives 3, 70–98
	 * gives 4, and 99 or more gives 5. For example, 50 gives 3.
	 */
	private static int getIndex(Integer value) {
		if (value == null) {
			return 0;
		}

		if (value < 1) {
			return 1;
		}

		if (value < 35) {
			return 2;
		}

		if (value < 70) {
			return 3;
		}

		if (value < 99) {
			return 4;
		}

		if (value > 98) {
			return 5;
		}

		return 0;
	}

	/**
	 * Splits the current width evenly among the results. For example, width 400 with 8 results
	 * gives 50 per bar, hgap 2 and a bar width of 48. The bar height is fixed at 10, and the
	 * vertical gap centres the bar but never drops below 5.
	 */
	private Dimension getPanelSize() {
		int width = this.getWidth() / results.length;

		int height = 10;

		int hgap = width / 20 < 1 ? 1 : width / 20;

		int vgap = (this.getHeight() - height) / 2;

		if (vgap < 5) {
			vgap = 5;
		}

		layout.setHgap(hgap);
		layout.setVgap(vgap);

		return new Dimension(width - hgap, height);
	}

	/**
	 * On resize, only the preferred sizes of the existing bars are reset; the bars are not
	 * rebuilt. Before any results are set it does nothing.
	 */
	private class ResizeAdapter extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			if (results == null) {
				return;
			}

			Dimension size = getPanelSize();

			for (Component c : getComponents()) {
				c.setPreferredSize(size);
			}

			revalidate();
		}
	}
}
