/*
 * Shows per-week statistics as a read-only table, with a "clear" link and a total-time line below
 * it. refresh rebuilds every row from Statistics.getWeeks, turning raw counts and milliseconds
 * into display strings, and then formats the overall total with makeTime. The ClearListener asks
 * for confirmation, clears the shared Statistics object, calls the subclass hook onClearStatistics
 * and refreshes. Subclasses must supply that hook.
 */
package com.belmetec.chess.tactic.windows.components;

import com.belmetec.chess.tactic.core.Statistics;
import com.belmetec.chess.tactic.core.data.StatisticsRow;
import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.Window;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * This is a weekly statistics table widget
 */
public abstract class StatisticsTable extends JPanel {

    private static final String TITLE_FORMAT = "<html><h2 style=\"padding:0; margin:0 0 2px 0;\">%s</h2></html>";
    private static final String BUTTON_FORMAT = "<html><a href=\"\">%s</a></html>";
    private static final String TIME_LABEL_FORMAT = "<html>%s: <b>%s</b></html>";
    /**
     * Relative column weights, indexed by column position. The constructor reads one entry per
     * header column, so the header may have at most five columns.
     */
    private static final float[] COLUMNS_WIDTH = {30f, 25f, 15f, 15f, 15f};
    private static final Dimension TABLE_SIZE = new Dimension(500, 220);
    private DefaultTableModel model;
    private Statistics statistics;
    private JLabel lTotalTime;

    /**
     * Class constructor
     *
     * @param statistics score data
     */
    public StatisticsTable(Statistics statistics) {
        super(new BorderLayout());

        this.statistics = statistics;

        setBorder(R.BORDER_0);

        // The five empty starting rows are thrown away by refresh's setRowCount(0) before any week
        // is added.
        model = new StatisticsTableModel(new String[5][0], Locale.Statistics.Table.HEADER);
        JTable table = new JTable(model);
        table.setFillsViewportHeight(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);

        JScrollPane sp = new JScrollPane(table);
        sp.setPreferredSize(TABLE_SIZE);

        DefaultTableCellRenderer cr = new DefaultTableCellRenderer();
        cr.setHorizontalAlignment(JLabel.CENTER);

        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn c = table.getColumnModel().getColumn(i);
            // The weights are scaled by 100 only to get integer widths: 30 becomes 3000 and 15
            // becomes 1500. Only their ratio matters once the columns share the available width.
            c.setPreferredWidth(Math.round(COLUMNS_WIDTH[i] * 100));
            c.setCellRenderer(cr);
        }

        JPanel pTableContainer = new JPanel(new BorderLayout(0, 0));
        pTableContainer.setBorder(R.BORDER_0);
        // The header is placed in this container directly above the scroll pane that holds the
        // table body.
        pTableContainer.add(table.getTableHeader(), BorderLayout.CENTER);
        pTableContainer.add(sp, BorderLayout.PAGE_END);

        JPanel pTotalTime = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pTotalTime.setBorder(R.BORDER_0);
        pTotalTime.add(lTotalTime = new JLabel());

        JLabel btnClear = new JLabel(String.format(BUTTON_FORMAT, Locale.Statistics.Table.BTN_CLEAR));
        btnClear.setCursor(new Cursor(Cursor.HAND_CURSOR));
        btnClear.addMouseListener(new ClearListener());

        JPanel pTitle = new JPanel(new BorderLayout(0, 0));
        pTitle.add(new JLabel(String.format(TITLE_FORMAT, Locale.Statistics.Table.TITLE)), BorderLayout.CENTER);
        pTitle.add(btnClear, BorderLayout.LINE_END);

        add(pTitle, BorderLayout.PAGE_START);
        add(pTableContainer, BorderLayout.CENTER);
        add(pTotalTime, BorderLayout.PAGE_END);

        refresh();
    }

    /**
     * Rows are rebuilt from scratch on each call, so repeated refreshes never duplicate weeks.
     */
    private void refresh() {
        model.setRowCount(0);

        for (StatisticsRow sr : statistics.getWeeks()) {
            String week = sr.getWeekPeriod();
            String tasks = sr.getSuccessTasks() + " " + Locale.Statistics.OF + " " + sr.getTotalTasks();
            // A week with zero total score gives 0/0 = NaN, which Math.round maps to 0, so the
            // score shows "0%".
            String score = Math.round(((double) sr.getSuccessScore() / sr.getTotalScore()) * 100) + "%";
            // Milliseconds are rounded to whole units. An average of 4500 ms shows as 5 seconds,
            // and a total of 90000 ms shows as 2 minutes.
            String speed = Math.round((double) sr.getAvgSpeed() / 1000) + " " + Locale.Statistics.TIME_SEC;
            String time = Math.round((double) sr.getTotalTime() / 60000) + " " + Locale.Statistics.TIME_MIN;

            model.addRow(new String[]{week, tasks, score, speed, time});
        }

        model.fireTableDataChanged();

        String time = makeTime(statistics.getTotalTime());
        // An empty string means the total is under one second, so the label is hidden rather than
        // showing a caption with no value.
        lTotalTime.setVisible(time.length() != 0);
        time = String.format(TIME_LABEL_FORMAT, Locale.Statistics.Table.TOTAL_TIME, time);

        lTotalTime.setText(time);
    }

    /**
     * An event which is called when the statistics have been cleared
     */
    public abstract void onClearStatistics();

    /**
     * Splits milliseconds into hours, minutes and seconds and joins only the non-zero parts, using
     * the unit words from TOTAL_TIME_FORMAT (which must have at least three entries). Example:
     * 3725000 ms gives h = 1, m = 2, s = 5, so all three parts appear. 3600000 ms gives only the
     * hour part. Any remainder below one second is dropped.
     */
    private static String makeTime(long time) {
        StringBuilder result = new StringBuilder();
        String[] format = Locale.Statistics.Table.TOTAL_TIME_FORMAT;

        int h, m, s;
        h = (int) (time / 3600000L);
        m = (int) ((time - h * 3600000L) / 60000L);
        s = (int) ((time - h * 3600000L - m * 60000L) / 1000L);

        if (h != 0) {
            result.append(h).append(" ").append(format[0]).append(" ");
        }

        if (m != 0) {
            result.append(m).append(" ").append(format[1]).append(" ");
        }

        if (s != 0) {
            result.append(s).append(" ").append(format[2]).append(" ");
        }

        // Each part ends with a space, and trim removes the last one. A zero input gives an empty
        // string.
        return result.toString().trim();
    }

    /**
     * The listener for handling a mouse click event on "clear" button
     */
    private class ClearListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            Object[] options = {Locale.Statistics.Table.DLG_BTN_OK, Locale.Statistics.Table.DLG_BTN_CANCEL};
            int res = JOptionPane.showOptionDialog(Window.getInstance(), Locale.Statistics.Table.DLG_MESSAGE,
                    Locale.Statistics.Table.DLG_TITLE, JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

            // Only the first option (index 0, equal to YES_OPTION) continues. Cancel and closing
            // the dialog return without clearing anything.
            if (res != JOptionPane.YES_OPTION) {
                return;
            }

            statistics.clear();
            // The subclass hook runs after the data is cleared and before the table is rebuilt, so
            // it already sees the emptied statistics.
            StatisticsTable.this.onClearStatistics();

            StatisticsTable.this.refresh();
        }

    }

    /**
     * Table Model class
     */
    private class StatisticsTableModel extends DefaultTableModel {

        private StatisticsTableModel(Object[][] data, Object[] columnNames) {
            super(data, columnNames);
        }

        /**
         * Every cell is read-only, because the model only displays formatted strings.
         */
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

}
