/*
 * Shows an undecorated, always-on-top progress bar while loading runs, polling the shared static
 * VALUE every 100 ms with a Swing timer started in the constructor. The constructor never calls
 * setVisible, so the caller has to show it, for example after centered(). When the bar reaches
 * 100, the timer stops, the main Window is built and stored in Environment, Settings are refreshed
 * and the dialog is disposed. ESC or a close request exits the whole process instead.
 */
package com.belmetec.chess.tactic.windows.dialogs;

import com.belmetec.chess.tactic.windows.Environment;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.Settings;
import com.belmetec.chess.tactic.windows.Window;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicProgressBarUI;
import java.awt.event.KeyEvent;

/**
 * Окно загрузки. По окончании загрузки данное окно закрывается, и реинтсанцируется главное окно. Важно, SHOW() при
 * создании не вызывается.
 */
public class LoadingDialog extends JDialog {

  private static final KeyStroke STROKE_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
  private static final Dimension PB_PREFERRED_SIZE = new Dimension(500, 30);
  private static final Font PB_FONT = new Font("Impact", Font.PLAIN, 16);
  private static final Color PB_FOREGROUND = new Color(247, 137, 36);

  /**
   * VALUE is scaled against MAX_VALUE, not 100: VALUE 101 gives 101/102*100 = 99.02, shown as 99,
   * and only VALUE 102 or more fills the bar.
   */
  private static final int MAX_VALUE = 102;
  public static int VALUE = 0;

  private JProgressBar pb;


  /**
   * Создает экземпляр объекта.
   */
  public LoadingDialog() {
    // ESC and the window close request both call System.exit(0), because the default close
    // operation below is turned off.
    getRootPane().registerKeyboardAction(new CloseListener(), STROKE_ESCAPE, JComponent.WHEN_IN_FOCUSED_WINDOW);

    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    addWindowListener(new CloseAdapter());
    getRootPane().setBorder(R.BORDER_10);
    setLayout(new BorderLayout(0,0));
    setLocationRelativeTo(null);
    setUndecorated(true);
    setAlwaysOnTop(true);
    setResizable(false);
    setBackground(R.TRANSPARENT);

    pb = new JProgressBar(0, 100);
    pb.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
    pb.setPreferredSize(PB_PREFERRED_SIZE);
    pb.setForeground(PB_FOREGROUND);
    pb.setBackground(Color.WHITE);
    pb.setUI(new ProgressBarUI());
    pb.setStringPainted(true);
    pb.setFont(PB_FONT);
    add(pb);
    pack();

    // The timer ticks on the event dispatch thread from construction on, whether or not the dialog
    // is visible yet.
    new Timer(100, new TimerAction()).start();
  }

  /**
   * Центрирует диалоговое окно на экране.
   *
   * @return loading dialog.
   */
  public LoadingDialog centered() {
    Dimension size = getSize();
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Integer division places the top-left corner so that the packed dialog sits in the middle of
    // the screen.
    setLocation((screen.width-size.width)/2, (screen.height-size.height)/2);
    return this;
  }

  /**
   * Действие вызываемое каждый интервал таймера.
   */
  private class TimerAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      pb.setValue((int)((float)VALUE / MAX_VALUE * 100.0f));

      // JProgressBar clamps values above its maximum, so any VALUE from 102 up reads back as 100
      // and ends loading.
      if(pb.getValue() != 100)
        return;

      ((Timer)e.getSource()).stop();
      // The timer is stopped first so that later ticks cannot build another Window.
      Environment.put(Window.KEY, new Window());
      Settings.refresh();
      centered();
      dispose();
    }
  }

  /**
   * Используется для изменения цвета надписи индикатора загрузки.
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
   * Обработки действия при нажатии кнопки ESC.
   */
  private class CloseListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      System.exit(0);
    }
  }

  /**
   * Обработки действий при закрытии окна.
   */
  private class CloseAdapter extends WindowAdapter {
    @Override
    public void windowClosing(WindowEvent e) {
      System.exit(0);
    }
  }

}
