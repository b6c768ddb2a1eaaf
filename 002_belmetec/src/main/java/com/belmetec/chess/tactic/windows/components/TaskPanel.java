/*
 * Draws one small coloured cell per task result in a centred row, with the colour picked by
 * grading each result into a bucket. setResults rebuilds the cells, and getPanelSize divides the
 * current panel width among them while also adjusting the shared FlowLayout gaps. ResizeAdapter
 * reuses the stored results to resize the existing cells whenever the panel changes size.
 */
package com.belmetec.chess.tactic.windows.components;

import com.belmetec.chess.tactic.windows.R;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The panel showing results for theme solving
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
     * The two arrays are indexed in parallel by getIndex, so a cell's fill and border always come
     * from the same bucket.
     */
    private static final Color[] COLORS = {COLOR_EMPTY, COLOR_VERY_BAD, COLOR_BAD, COLOR_NORMAL, COLOR_GOOD,
            COLOR_VERY_GOOD};
    private static final Color[] BORDERS = {BORDER_EMPTY, BORDER_VERY_BAD, BORDER_BAD, BORDER_NORMAL, BORDER_GOOD,
            BORDER_VERY_GOOD};

    /**
     * Kept for getPanelSize and the resize handler. It stays null until the first non-null
     * setResults, and the resize handler does nothing while it is null.
     */
    private Integer[] results = null;
    private FlowLayout layout = new FlowLayout(FlowLayout.CENTER);


    /**
     * Class constructor
     */
    public TaskPanel() {
        addComponentListener(new ResizeAdapter());

        setBackground(R.TRANSPARENT);
        setLayout(layout);
    }

    /**
     * Set data for colorize
     *
     * @param results a result data
     */
    public void setResults(Integer[] results) {
        // A null input is ignored, and the previous cells stay in place.
        if (results == null) {
            return;
        }

        this.results = results;

        removeAll();

        // The size depends on the panel's current width, so cells built before the panel is laid
        // out get their final size from ResizeAdapter.
        Dimension size = getPanelSize();

        JPanel panel;

        for (Integer value : results) {
            int idx = getIndex(value);

            panel = new JPanel();
            panel.setBackground(COLORS[idx]);
            panel.setPreferredSize(size);
            panel.setBorder(BorderFactory.createLineBorder(BORDERS[idx]));

            add(panel);
        }

        revalidate();
    }

    /**
     * Maps a result to a colour bucket: null goes to 0 (empty), below 1 to 1, 1 to 34 to 2, 35 to
     * 69 to 3, 70 to 98 to 4, and 99 or more to 5.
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
     * Splits the width evenly among the results and, as a side effect, sets the layout's gaps.
     * Example: a width of 500 with 10 results gives a 50-pixel slot, hgap 2 and a 48 x 10 cell. A
     * panel 30 pixels high gives vgap 10, and anything 20 pixels or lower keeps the minimum vgap
     * of 5.
     */
    private Dimension getPanelSize() {
        int width = getWidth() / results.length;
        int height = 10;
        int hgap = width / 20 < 1 ? 1 : width / 20;
        int vgap = (getHeight() - height) / 2;

        if (vgap < 5) {
            vgap = 5;
        }

        layout.setHgap(hgap);
        layout.setVgap(vgap);

        // Subtracting hgap lets each cell plus its gap fit inside its slot.
        return new Dimension(width - hgap, height);
    }

    private class ResizeAdapter extends ComponentAdapter {

        @Override
        public void componentResized(ComponentEvent componentEvent) {
            if (results == null) {
                return;
            }

            Dimension size = getPanelSize();

            // Only the existing cells are resized. Their colours do not depend on size, so they
            // are not rebuilt.
            for (Component c : getComponents()) {
                c.setPreferredSize(size);
            }

            revalidate();
        }

    }

}
