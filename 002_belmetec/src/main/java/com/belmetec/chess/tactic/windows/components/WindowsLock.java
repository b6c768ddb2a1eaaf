package com.belmetec.chess.tactic.windows.components;

import com.belmetec.chess.tactic.windows.Window;
import com.belmetec.chess.tactic.windows.support.OneShotTimer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Блокировка главного окна на определенное время.
 */
public class WindowsLock {
  /**
   * Время, на которое блокируется окно.
   */
  private int time;

  /**
   * Создает экземпляр объекта.
   *
   * @param time время блокировки.
   */
  public WindowsLock(int time) {
    this.time = time;
  }

  /**
   * Запускает процесс блокировки.
   */
  public void start() {
    // The window is disabled before the timer starts, so it stays locked for the full interval.
    // Each call starts its own timer, and the first one to fire re-enables the window.
    Window.getInstance().setEnabled(false);
    new OneShotTimer(time, new CloseActionListener()).start();
  }

  /**
   * Действие по завершению интервала таймера.
   * Снимает блокировку с главного окна.
   */
  private class CloseActionListener implements ActionListener {

    /**
     * Срабатывает при завершении отсчета.
     * @param e event instance.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      Window.getInstance().setEnabled(true);
    }
  }
}
