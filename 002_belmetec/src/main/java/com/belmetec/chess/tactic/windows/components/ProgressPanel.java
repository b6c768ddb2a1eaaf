/*
 * Shows a progress bar of how many lesson tasks the library marks as solved, with a title and a
 * "clear" link above it. The constructor builds the layout and then calls refresh, which reads the
 * total and solved counts from the shared LessonLibrary and writes them into the bar. The link's
 * ClearListener asks for confirmation. On confirmation it clears the library and calls refresh
 * again, so the bar always shows the library's counts at the time of the last refresh.
 */
package com.belmetec.chess.tactic.windows.components;

import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.Window;
import com.belmetec.chess.tactic.windows.lesson.LessonLibrary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * The panel with a progress bar showing how many lesson tasks are solved
 */
public class ProgressPanel extends JPanel {

    private static final String TITLE_FORMAT = "<html><h2 style=\"padding:0; margin:0 0 2px 0;\">%s</h2></html>";
    private static final String BUTTON_FORMAT = "<html><a href=\"\">%s</a></html>";

    private static final Dimension PB_PREFERRED_SIZE = new Dimension(500, 22);
    private static final Color PB_FOREGROUND = new Color(247, 137, 36);
    private static final String PB_TEXT_FORMAT = "%s: %d %s %d (%d%%)";
    private LessonLibrary library;
    private JProgressBar pb;

    /**
     * Class constructor
     *
     * @param title   a title
     * @param library the lesson library
     */
    public ProgressPanel(String title, final LessonLibrary library) {
        super(new BorderLayout(0, 0));

        this.library = library;

        setBorder(R.BORDER_0);

        // The 0 to 100 range is only a starting value. refresh replaces the maximum with the
        // library's task count, so the filled part tracks solved tasks directly rather than a
        // percentage.
        pb = new JProgressBar(0, 100);
        pb.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        pb.setForeground(PB_FOREGROUND);
        pb.setPreferredSize(PB_PREFERRED_SIZE);
        // The custom UI draws the bar's text in black over both the filled and the empty part, so
        // it stays readable against the orange fill.
        pb.setUI(new ProgressBarUI());
        pb.setStringPainted(true);

        JLabel btnClear = new JLabel(String.format(BUTTON_FORMAT, Locale.Statistics.Progress.BTN_CLEAR));
        btnClear.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnClear.addMouseListener(new ClearListener());

        JPanel pTitle = new JPanel(new BorderLayout(0, 0));
        pTitle.add(new JLabel(String.format(TITLE_FORMAT, title)), BorderLayout.CENTER);
        pTitle.add(btnClear, BorderLayout.LINE_END);

        add(pTitle, BorderLayout.PAGE_START);
        add(pb, BorderLayout.CENTER);

        // Called here so the bar shows the current counts as soon as the panel is built.
        refresh();
    }

    /**
     * Takes both counts from the library and sets the bar text, maximum and value together.
     * Example: 12 solved of 40 gives a rounded 30 percent, a maximum of 40 and a value of 12. With
     * zero tasks the float division is 0/0 = NaN, which Math.round turns into 0, so the text shows
     * 0%.
     */
    private void refresh() {
        int total = library.size();
        int complete = library.getSolvedSize();
        int prc = Math.round((float) complete / total * 100f);

        pb.setString(String.format(PB_TEXT_FORMAT, Locale.Statistics.Progress.SOLVED_TASKS, complete,
                Locale.Statistics.OF, total, prc));
        pb.setMaximum(total);
        pb.setValue(complete);
    }

    /**
     * UI class for "progress bar"
     */
    private class ProgressBarUI extends BasicProgressBarUI {

        @Override
        protected Color getSelectionBackground() {
            return Color.BLACK;
        }

        @Override
        protected Color getSelectionForeground() {
            return Color.BLACK;
        }

    }

    /**
     * The listener of click event for "clear" button
     */
    private class ClearListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent event) {
            Object[] options = {Locale.Statistics.Progress.DLG_BTN_OK, Locale.Statistics.Progress.DLG_BTN_CANCEL};
            // showOptionDialog returns the index of the chosen option. Only the first button
            // (index 0, equal to YES_OPTION) passes the check below. The second button, and
            // closing the dialog with CLOSED_OPTION, both leave the library untouched.
            int res = JOptionPane.showOptionDialog(Window.getInstance(), Locale.Statistics.Progress.DLG_MESSAGE,
                    Locale.Statistics.Progress.DLG_TITLE, JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

            if (res != JOptionPane.YES_OPTION) {
                return;
            }

            // Clearing must come before refresh, so that the redrawn bar reads the emptied counts.
            library.clear();
            refresh();
        }

    }

}
