/*
 * Handles pawn promotion through a borderless dialog of four piece buttons in the moving side's
 * colour. check() decides whether a move is a promotion, and execute() shows the dialog and
 * returns the letter of the chosen piece. Each button's Listener passes its letter to onAccept and
 * then disposes of the dialog.
 */
package com.belmetec.chess.tactic.windows.dialogs;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.components.ImageButton;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public abstract class TransformDialog extends BaseDialog {
  private static final Dimension FIGURE_SIZE = new Dimension(100, 100);

  /**
   * Upper-case letters stand for white pieces and lower-case letters for black. Each letter is
   * both the image key passed to R.FIGURE and the value returned as the choice.
   */
  private static final String FIGURES_WHITE[] = {"Q", "R", "B", "N"};
  private static final String FIGURES_BLACK[] = {"q", "r", "b", "n"};

  /**
   * Returns true only when the promotion flag is set, all arguments are non-null, and a pawn moves
   * onto the last rank from the rank before it. For example, a white pawn from y=7 to y=8 passes,
   * while a black pawn needs y=2 to y=1.
   */
  public static boolean check(
    boolean promotion,
    Figure figure,
    com.belmetec.chess.core.Field fSource,
    com.belmetec.chess.core.Field fDestination) {
    if (!promotion ||
        figure == null ||
        fSource == null ||
        fDestination == null) { return false; }

    // 1. Превращаться может только пешка (тип 1)
    if (figure.getType() != Figure.PAWN) {
      return false;
    }

    // 2. Проверим начальную и конечную позицию
    Point pFrom = fSource.get();
    Point pTo = fDestination.get();

    // A piece of any other colour passes both rank checks and returns true.
    if (figure.getColor() == Color.WHITE && pFrom.y != 7) { return false; }
    if (figure.getColor() == Color.WHITE && pTo.y != 8) { return false; }

    if (figure.getColor() == Color.BLACK && pFrom.y != 2) { return false; }
    if (figure.getColor() == Color.BLACK && pTo.y != 1) { return false; }

    return true;
  }

  public static String execute(Color color) {
    // A one-element array lets the anonymous subclass store the chosen letter. If nothing was
    // stored by the time display() returns, the empty string comes back.
    final String result[] = {""};

    new TransformDialog(color) {
      @Override
      public void onAccept(String promotion) {
        result[0] = promotion;
      }
    }.display();

    return result[0];
  }

  public TransformDialog(Color color) {
    super("");
    setUndecorated(true);
    getRootPane().setBorder(R.BORDER_0);
    // Closing the window does nothing, so the dialog is left only by clicking one of the pieces.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    JPanel content = new JPanel(new FlowLayout(FlowLayout.CENTER));
    content.setBorder(BorderFactory.createLineBorder(java.awt.Color.BLACK));
    setContentPane(content);

    String figures[] = (color == Color.WHITE) ? FIGURES_WHITE : FIGURES_BLACK;

    for (String key : figures) {
      ImageButton ib = new ImageButton(R.FIGURE(key), null, "", FIGURE_SIZE);
      ib.setBorder(java.awt.Color.BLACK, java.awt.Color.RED);
      ib.addActionListener(new Listener(key));

      add(ib);
    }
  }

  public abstract void onAccept(String promotion);

  private class Listener implements ActionListener {
    private String value;

    public Listener(String value) {
      this.value = value;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      onAccept(value);
      dispose();
    }
  }
}
