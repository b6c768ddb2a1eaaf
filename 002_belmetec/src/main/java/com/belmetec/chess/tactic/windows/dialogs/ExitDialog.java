/*
 * Asks for confirmation to quit in a modal option dialog over the main window, exiting with status
 * 0 only on the first button.
 */
package com.belmetec.chess.tactic.windows.dialogs;

import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.Window;

import javax.swing.JOptionPane;

/**
 * Диалог для потверждения закрытия приложения.
 */
public class ExitDialog {

  /**
   * Отображает диалог закрытия приложения.
   */
  public static void display() {
    Object[] options = {Locale.Exit.BTN_YES, Locale.Exit.BTN_NO};
    int res = JOptionPane.showOptionDialog(
        Window.getInstance(),
        Locale.Exit.MESSAGE,
        Locale.Exit.TITLE,
        JOptionPane.YES_NO_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null,
        options,
        options[0]);

    // The result is the chosen button's index, so BTN_NO gives 1 and closing the dialog gives -1.
    if(res == JOptionPane.YES_OPTION) {
      System.exit(0);
    }
  }
}
