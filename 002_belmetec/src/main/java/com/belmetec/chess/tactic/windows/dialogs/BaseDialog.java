package com.belmetec.chess.tactic.windows.dialogs;

import com.belmetec.chess.tactic.windows.Sound;
import com.belmetec.chess.tactic.windows.Window;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import java.awt.event.KeyEvent;

/**
 * Базовый диалог, от которого наследуются все остальные.
 * Обрабатывает стандартные кнопки.
 */
public class BaseDialog extends JDialog {

  private static final KeyStroke STROKE_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
  private static final KeyStroke STROKE_ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
  private static final Border BORDER = new EmptyBorder(5, 10, 0, 10);

  /**
   * Create Dialog instance.
   *
   * @param title window title.
   */
  public BaseDialog(String title) {
    super(Window.getInstance());
    // The dialog is modal and owned by the main window, so setVisible(true) in display() blocks
    // the caller until the dialog is disposed.
    setModal(true);
    setTitle(title);
    setResizable(false);
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    getRootPane().setBorder(BORDER);
  }

  /**
   * При нажатии ENTER будет вызван метод onAccept, а при ESC - onCancel.
   */
  public void registerKeyboardActions() {
    // ENTER and ESC are not bound in the constructor; subclasses must call this themselves.
    // WHEN_IN_FOCUSED_WINDOW fires whichever child has focus.
    getRootPane().registerKeyboardAction(new AcceptListener(), STROKE_ENTER, JComponent.WHEN_IN_FOCUSED_WINDOW);
    getRootPane().registerKeyboardAction(new CancelListener(), STROKE_ESCAPE, JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * Выносит окно на передний план и центрирует относительно главного окна.
   */
  public void display() {
    pack();
    setLocationRelativeTo(Window.getInstance());
    // Focus and position are set before setVisible, because the modal setVisible call does not
    // return until the dialog closes.
    requestFocusInWindow();
    setVisible(true);
  }

  /**
   * Событие, вызываемое при подтверждении диалога.
   * Данный метод необходимо переопределить.
   */
  public void onAccept() {

  }

  /**
   * Событие, вызываемое при отмене диалога.
   * Данный метод необходимо переопределить.
   */
  public void onCancel() {

  }

  /**
   * Обработчик событий кнопки ENTER.
   */
  class AcceptListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      Sound.play("click");
      // The handler runs before dispose, so it can still read the dialog's controls. The dialog
      // always closes afterwards.
      onAccept();
      dispose();
    }
  }

  /**
   * Обработчик событий кнопки ESC.
   */
  class CancelListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      Sound.play("click");
      onCancel();
      dispose();
    }
  }
}
