/*
 * Sets up a lesson from a dialog where the user picks how many tasks to take, the most errors to
 * allow, and whether to draw only unsolved tasks. Storage.getLibrary() supplies the pool sizes.
 * The checkbox and refresh() keep the task slider's range in step with the pool that is chosen. On
 * accept, the three choices build a Lesson, and a LessonWindow for it replaces the main window's
 * content.
 */
package com.belmetec.chess.tactic.windows.dialogs;

import com.belmetec.chess.core.Logger;
import com.belmetec.chess.tactic.core.Lesson;
import com.belmetec.chess.tactic.core.LessonLibrary;
import com.belmetec.chess.tactic.core.Storage;
import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.Window;
import com.belmetec.chess.tactic.windows.components.ButtonPanel;
import com.belmetec.chess.tactic.windows.components.ErrorsSlider;
import com.belmetec.chess.tactic.windows.components.TaskSlider;
import com.belmetec.chess.tactic.windows.windows.LessonWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class TaskCountDialog extends BaseDialog {
  private static final Border TOP_BORDER          = new EmptyBorder(0, 5, 3, 5);
  private static final Border CENTER_BORDER       = new EmptyBorder(0, 5, 5, 5);
  private static final Dimension BUTTON_SIZE      = new Dimension(100, 25);

  private ErrorsSlider tsErrors;
  private TaskSlider tsTask;
  private JCheckBox cbUnsolvedOnly;

  public TaskCountDialog() {
    super(Locale.TaskCount.TITLE);

    setLayout(new BorderLayout());
    registerKeyboardActions();

    // The "unsolved only" box starts ticked only when unsolved tasks exist. With none left it is
    // unticked and disabled, so refresh() sizes the slider from the whole library.
    boolean available = Storage.getLibrary().getUnsolvedSize() != 0;

    cbUnsolvedOnly = new JCheckBox(Locale.TaskCount.UNSOLVED_ONLY);
    cbUnsolvedOnly.addActionListener(new CheckBoxListener());
    cbUnsolvedOnly.setSelected(available);

    if (!available) { cbUnsolvedOnly.setEnabled(false); }

    JPanel pUnsolvedOnly = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    pUnsolvedOnly.setBorder(TOP_BORDER);
    pUnsolvedOnly.add(cbUnsolvedOnly);

    JPanel topPanel = new JPanel(new BorderLayout());
    topPanel.setBorder(TOP_BORDER);
    topPanel.add(pUnsolvedOnly, java.awt.BorderLayout.CENTER);
    topPanel.add(new JSeparator(), java.awt.BorderLayout.SOUTH);

    add(topPanel, BorderLayout.NORTH);

    tsTask = new TaskSlider(Locale.TaskCount.AMOUNT);
    tsErrors = new ErrorsSlider(Locale.TaskCount.ERRORS_MAX);

    JPanel centerPanel = new JPanel(new BorderLayout());
    centerPanel.setBorder(CENTER_BORDER);
    centerPanel.add(tsTask, java.awt.BorderLayout.NORTH);
    centerPanel.add(new JSeparator(), java.awt.BorderLayout.CENTER);
    centerPanel.add(tsErrors, java.awt.BorderLayout.SOUTH);

    add(centerPanel, BorderLayout.CENTER);

    ButtonPanel buttonPanel = new ButtonPanel();
    buttonPanel.setButtonSize(BUTTON_SIZE);
    buttonPanel.add(Locale.TaskCount.BTN_BEGIN, new AcceptListener());
    buttonPanel.add(Locale.TaskCount.BTN_CANCEL, new CancelListener());

    add(buttonPanel, BorderLayout.SOUTH);

    // This must run after tsTask and cbUnsolvedOnly are built, because refresh() reads the
    // checkbox and sets the slider.
    refresh();
  }

  /**
   * Sizes the task slider from whichever pool the checkbox selects: unsolved tasks or the whole
   * library.
   */
  private void refresh() {
    final LessonLibrary library = Storage.getLibrary();

    int available = cbUnsolvedOnly.isSelected() ?
      library.getUnsolvedSize() : library.size();

    // The slider's count is capped at 50 and its upper bound is the full pool. With 120 available
    // it gets setMaximum(50, 120); with 30 it gets setMaximum(30, 30).
    int count = available < 50 ? available : 50;

    tsTask.setMaximum(count, available);
  }

  @Override
  public void display() {
    // pack() comes first so the dialog has its final size when it is centred on the main window.
    pack();
    setLocationRelativeTo(Window.getInstance());
    requestFocusInWindow();
    tsTask.setFocus();
    setVisible(true);
  }

  @Override
  public void onAccept() {
    // The Lesson is built from the slider values and checkbox state as they are at the moment of
    // accepting.
    int count = tsTask.getValue();
    int errors = tsErrors.getValue();
    boolean unsolved = cbUnsolvedOnly.isSelected();

    final Lesson lesson = new Lesson(count, errors, unsolved);

    // If LessonWindow fails with an IOException, the error is only logged and the current content
    // pane stays.
    try {
      final LessonWindow window = new LessonWindow(lesson, true);
      Window.getInstance().setContentPane(window);
    } catch (IOException ex) {
      Logger.error(ex.getMessage());
    }
  }

  /**
   * Each toggle of the checkbox switches the pool, so the slider range is recomputed.
   */
  private class CheckBoxListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      refresh();
    }
  }
}
