/*
 * Shows three centred heading lines with one day's results: tasks solved with a score percentage,
 * total time in minutes, and average task time in seconds. setData takes a StatisticsRow, derives
 * the rounded numbers, fills the locale templates and replaces the text of all three labels.
 */
package com.belmetec.chess.tactic.windows.components;

import com.belmetec.chess.tactic.core.data.StatisticsRow;
import com.belmetec.chess.tactic.windows.Locale;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Panel with information about solved tasks
 */
public class TodayPanel extends JPanel {

    private static final String ROW_FORMAT = "<html><h3 style=\"padding:0; margin:0 0 0 0px;\">%s</h3></html>";
    private static final Border CONTENT_BORDER = new EmptyBorder(5, 0, 0, 0);
    private static final String TASK_LABEL_FORMAT = "%s: %d %s %d (%d%% %s)";
    private static final String TIME_LABEL_FORMAT = "%s: %d %s";
    private JLabel lTasks;
    private JLabel lTime;
    private JLabel lSpeed;


    /**
     * Constructor
     */
    public TodayPanel() {
        setBorder(CONTENT_BORDER);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The labels start empty and stay empty until setData is called.
        add(lTasks = new JLabel("", JLabel.CENTER));
        add(lTime = new JLabel("", JLabel.CENTER));
        add(lSpeed = new JLabel("", JLabel.CENTER));
    }

    /**
     * Set data to the view
     *
     * @param today statistics row
     */
    public void setData(StatisticsRow today) {
        // today must not be null. A zero total score gives NaN, which Math.round turns into 0.
        // Example: a score of 45 of 60 gives 75, 150000 ms gives 3 minutes (2.5 rounds up), and
        // 4200 ms gives 4 seconds.
        int score = Math.round((float) today.getSuccessScore() / today.getTotalScore() * 100f);
        int time = Math.round((float) today.getTotalTime() / 60000f);
        int speed = Math.round((float) today.getAvgSpeed() / 1000f);

        String tTasks = String.format(TASK_LABEL_FORMAT, Locale.Statistics.Today.SUCCESS_TASKS,
                today.getSuccessTasks(), Locale.Statistics.OF, today.getTotalTasks(), score,
                Locale.Statistics.Today.SCORE);
        String tTime = String.format(TIME_LABEL_FORMAT, Locale.Statistics.Today.TOTAL_TIME, time,
                Locale.Statistics.TIME_MIN);
        String tSpeed = String.format(TIME_LABEL_FORMAT, Locale.Statistics.Today.AVG_TASK_TIME, speed,
                Locale.Statistics.TIME_SEC);

        // Each line is wrapped in an HTML h3 with zero padding, so it renders as a compact
        // heading.
        lTasks.setText(String.format(ROW_FORMAT, tTasks));
        lTime.setText(String.format(ROW_FORMAT, tTime));
        lSpeed.setText(String.format(ROW_FORMAT, tSpeed));
    }

}
