/*
 * Builds a small rounded popup with the current task's score, time in seconds and error count
 * taken from a Lesson. A zero score picks the red background and border, and any other score the
 * green ones. The auto-close timer is started in the constructor, so visibleTime counts from
 * construction, not from display(). display() only schedules the real show through a zero-delay
 * timer, so the modal setVisible call runs on a later event and display() returns at once.
 */
package com.belmetec.chess.tactic.windows.dialogs;

import com.belmetec.chess.tactic.core.Lesson;
import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.support.OneShotTimer;
import com.belmetec.chess.tactic.windows.support.Utils;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Диалог результатов задания.
 */
public class ResultDialog extends BaseDialog {

  private static final Color[] BACKGROUNDS = new Color[]{new Color(20, 100, 20, 230), new Color(100, 20, 20, 230)};
  private static final Color[] BORDERS     = new Color[]{new Color(15, 70, 15), new Color(70, 15, 15)};
  private static final Border CONTAINER_BORDER  = new EmptyBorder(5, 40, 5, 40);
  private static final Font   FONT              = new Font("Impact", Font.PLAIN, 23);

  /**
   * Создает экземпляр объекта.
   *
   * @param lesson      task sequence.
   * @param visibleTime time for closing in milliseconds.
   */
  public ResultDialog(Lesson lesson, int visibleTime) {
    super("");

    int cur = lesson.getCurrentTaskScore();
    int max = lesson.getCurrentTaskMaxScore();
    // Milliseconds are rounded to whole seconds, with halves rounding up: 2499 ms gives 2 and 2500
    // ms gives 3.
    int sec = Math.round(lesson.getCurrentTaskTime() / 1000f);
    // Index into BACKGROUNDS and BORDERS: 1 (red) only when the score is exactly 0, otherwise 0
    // (green).
    int type = cur == 0 ? 1 : 0;

    setUndecorated(true);
    setLayout(new BorderLayout(0, 0));
    // The backgrounds carry alpha 230, so the undecorated window is slightly see-through where the
    // platform supports window translucency.
    setBackground(BACKGROUNDS[type]);
    getRootPane().setBorder(new BubbleBorder(BORDERS[type], 2, 12));
    // The window shape is clipped to a rounded rectangle with arc 9 each time the size changes,
    // including after pack() in display().
    addComponentListener(new ShapeComponentAdapter(9));

    JPanel container = new JPanel();
    container.setBackground(R.TRANSPARENT);
    container.setBorder(CONTAINER_BORDER);
    container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
    add(container, BorderLayout.CENTER);

    String score   = String.format("%s: %d %s %d", Locale.ResultDialog.SCORE, cur, Locale.ResultDialog.OF, max);
    String time    = String.format("%s: %d %s", Locale.ResultDialog.TIME, sec, Locale.ResultDialog.TIME_SEC);
    String errors  = String.format("%s: %d", Locale.ResultDialog.ERRORS, lesson.getCurrentTaskErrors());

    String[] captions = new String[]{score, time, errors};

    // Each caption gets its own centered FlowLayout panel so that every line stays centered inside
    // the vertical BoxLayout.
    for(int i = 0; i < 3; i++) {

      JLabel label = new JLabel(captions[i]);
      label.setBorder(R.BORDER_0);
      label.setFont(FONT);
      label.setForeground(Color.WHITE);
      label.setHorizontalAlignment(JLabel.CENTER);

      JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
      panel.setBackground(R.TRANSPARENT);
      panel.setBorder(R.BORDER_0);
      panel.add(label);

      container.add(panel);
    }

    // Fires once after visibleTime milliseconds and disposes the dialog without any user input.
    new OneShotTimer(visibleTime, new CloseActionListener()).start();
  }

  /**
   * Отображает диалог через таймер.
   */
  @Override
  public void display() {
    new OneShotTimer(0, new OpenActionListener()).start();
  }

  /**
   * Запускает отображение диалога. Этот метод не нужно переопределять или вызывать в другом месте вручную.
   */
  private void start() {
    super.display();
  }

  /**
   * Обработчик таймера открытия диалового окна.
   * Открывает диалоговое окно, когда
   * таймер заканчивает отсчет.
   */
  private class OpenActionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      start();
    }
  }

  /**
   * Обработчик таймера закрытия диалогового окна.
   * Закрывает диалоговое окно, когда
   * таймер заканчивает отсчет.
   */
  private class CloseActionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      dispose();
    }
  }

  /**
   * Обработчик изменения размеров окна.
   * Подгоняем фигуру для скругления окна.
   */
  private class ShapeComponentAdapter extends ComponentAdapter {

    private int rad;

    private ShapeComponentAdapter(int rad) {
      this.rad = rad;
    }

    @Override
    public void componentResized(ComponentEvent e) {
      // Uses the dialog's current size so that the clip matches the window after every resize.
      Shape rec = new RoundRectangle2D.Double(0, 0, getWidth(), getHeight(), rad, rad);
      setShape(rec);
    }
  }

  /**
   * Класс, описывающий бордер для диалогового окна.
   */
  private class BubbleBorder extends AbstractBorder {

    private BasicStroke stroke;
    private Color color;
    /**
     * These defaults are always overwritten by the only constructor.
     */
    private int width = 4;
    private int rad = 8;

    /**
     * Создание нового бордера с заданными параметрами.
     * @param color color.
     * @param width width in pixels.
     * @param rad   radius in pixels.
     */
    BubbleBorder(Color color, int width, int rad) {
      // The stroke is built once from the requested width and reused on every paint.
      stroke = new BasicStroke(width);
      this.color = color;
      this.width = width;
      this.rad = rad;
    }

    @Override
    public void paintBorder(Component c, Graphics graphics, int x, int y, int width, int height) {
      Graphics2D g = Utils.setDefaultGraphicSettings(graphics);
      // The rectangle is shrunk by the stroke width so that its right and bottom edges stay inside
      // the window: with width 2 on a 300 by 100 window it spans 298 by 98.
      Shape rec = new RoundRectangle2D.Double(0, 0, width - this.width, height - this.width, rad, rad);
      g.setColor(color);
      g.setStroke(stroke);
      g.draw(rec);
    }
  }
}
