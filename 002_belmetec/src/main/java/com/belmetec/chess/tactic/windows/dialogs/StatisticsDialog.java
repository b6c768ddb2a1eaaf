/*
 * Shows statistics for one key: a progress panel over that key's LessonLibrary, a statistics table
 * and a panel with today's figures, plus a close button. The table and the today panel read the
 * same Statistics object, and clearing statistics in the table reloads today's figures.
 */
package com.belmetec.chess.tactic.windows.dialogs;

import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.components.ButtonPanel;
import com.belmetec.chess.tactic.windows.components.ProgressPanel;
import com.belmetec.chess.tactic.windows.components.StatisticsTable;
import com.belmetec.chess.tactic.windows.components.TodayPanel;
import com.belmetec.chess.tactic.windows.lesson.LessonLibrary;
import com.belmetec.chess.tactic.windows.lesson.Statistics;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Диалог статистики пользователя.
 */
public class StatisticsDialog extends BaseDialog {

  private static final Border CONTENT_BORDER = new EmptyBorder(0, 5, 5, 5);
  private static final Dimension BUTTON_SIZE = new Dimension(100, 25);

  /**
   * Read only when the constructor runs, so it must be set before the dialog is created to title
   * the progress panel.
   */
  public static String TITLE = "";

  private Statistics statistics;
  private TodayPanel pToday;

  /**
   * Создает экземпляр объекта.
   *
   * @param key дисциплина.
   */
  public StatisticsDialog(String key) {
    super(Locale.Statistics.TITLE);

    // ESC closes the dialog, and Enter also closes it, because the inherited onAccept does
    // nothing.
    registerKeyboardActions();

    JPanel container = new JPanel(new BorderLayout());
    container.setBorder(CONTENT_BORDER);
    add(container, BorderLayout.CENTER);

    statistics = new Statistics(key);
    LessonLibrary library = new LessonLibrary(key);

    container.add(new ProgressPanel(TITLE, library), BorderLayout.PAGE_START);
    container.add(new ThisStatisticsTable(statistics), BorderLayout.CENTER);
    container.add(pToday = new TodayPanel(), BorderLayout.PAGE_END);
    pToday.setData(statistics.getToday());

    ButtonPanel bp = new ButtonPanel();
    bp.setButtonSize(BUTTON_SIZE);
    bp.add(Locale.Statistics.BTN_CLOSE, new CancelListener());
    add(bp, BorderLayout.PAGE_END);
  }

  /**
   * Таблица статистики, обновляющая сводку за сегодня при очистке статистики.
   */
  private class ThisStatisticsTable extends StatisticsTable {
    private ThisStatisticsTable(Statistics statistics) {
      super(statistics);
    }

    @Override
    public void onClearStatistics() {
      // Re-reads today's data from the shared Statistics so that the summary matches the cleared
      // table.
      pToday.setData(statistics.getToday());
    }
  }
}
