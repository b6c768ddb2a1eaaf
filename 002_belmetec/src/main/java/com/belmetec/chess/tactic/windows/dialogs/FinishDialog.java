package com.belmetec.chess.tactic.windows.dialogs;

import com.belmetec.chess.tactic.windows.Drawable;
import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.Sound;
import com.belmetec.chess.tactic.windows.components.ImageButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Диалог, отображающийся в конце урока.
 */
public abstract class FinishDialog extends BaseDialog {

  /**
   * CUPS, SOUNDS and AXIS_Y are indexed by getIndex, so each needs exactly four entries, ordered
   * from best (0) to worst (3).
   */
  private static final String[] CUPS = new String[]{"cup1", "cup2", "cup3", "cup4"};
  private static final String[] SOUNDS = new String[]{"success", "success", "success", "failed"};

  private static final Font FONT_RESULT = new Font("Impact", Font.PLAIN, 23);
  private static final Font FONT_BUTTON = new Font("Impact", Font.PLAIN, 16);
  private static final Dimension DIALOG_SIZE = new Dimension(450, 310);
  private static final Dimension VALUE_SIZE = new Dimension(100, 30);
  private static final Dimension CUP_SIZE = new Dimension(450, 260);
  private static final int[] AXIS_Y = new int[]{206, 202, 188, 206};

  private int value;

  /**
   * Create dialog instance.
   *
   * @param value              value in percent.
   * @param isRestartAvailable whether the restart button is shown.
   */
  public FinishDialog(int value, boolean isRestartAvailable) {
    super("");
    this.value = value;
    int index = getIndex(value);

    // With a null layout, every child must be placed with setBounds inside the 450x310
    // DIALOG_SIZE.
    setLayout(null);
    setUndecorated(true);
    setBackground(R.TRANSPARENT);
    setPreferredSize(DIALOG_SIZE);

    JLabel lValue = new JLabel(value + " %");
    lValue.setHorizontalAlignment(JLabel.CENTER);
    lValue.setPreferredSize(VALUE_SIZE);
    lValue.setForeground(Color.RED);
    lValue.setFont(FONT_RESULT);
    lValue.setBounds(182, AXIS_Y[index], VALUE_SIZE.width, VALUE_SIZE.height);
    // The label is added before the cup. Components added earlier are painted on top, so the
    // percentage stays over the cup image.
    add(lValue);

    JLabel cup = new JLabel(new ImageIcon(Drawable.get(CUPS[index])));
    cup.setPreferredSize(CUP_SIZE);
    cup.setBounds(0, 0, CUP_SIZE.width, CUP_SIZE.height);
    add(cup);

    if(isRestartAvailable) {
      ImageButton ibRestart = new ImageButton("btn_rm_blue", "btn_rs_blue", Locale.Finish.BTN_REPEAT);
      ibRestart.setFont(FONT_BUTTON);
      // Restart goes through AcceptListener to onAccept and then onRestart. Finish goes through
      // CancelListener to onExit. ENTER and ESC are not bound here.
      ibRestart.addActionListener(new AcceptListener());
      ibRestart.setBounds(50, 255, 160, 50);
      add(ibRestart);

      ImageButton ibFinish = new ImageButton("btn_rm_pink", "btn_rs_pink", Locale.Finish.BTN_COMPLETE);
      ibFinish.setFont(FONT_BUTTON);
      ibFinish.addActionListener(new CancelListener());
      ibFinish.setBounds(240, 255, 160, 50);
      add(ibFinish);
    } else {
      ImageButton ibFinish = new ImageButton("btn_rm_pink", "btn_rs_pink", Locale.Finish.BTN_COMPLETE);
      ibFinish.setFont(FONT_BUTTON);
      ibFinish.addActionListener(new CancelListener());
      // A single button is centred: (450 - 160) / 2 = 145.
      ibFinish.setBounds(145, 255, 160, 50);
      add(ibFinish);
    }
  }

  /**
   * Отображает диалог и проигрывает звук в зависимости от значения.
   */
  @Override
  public void display() {
    int index = getIndex(value);
    // The sound is chosen here rather than in the constructor, so it plays every time the dialog
    // is shown. Index 3 plays "failed".
    Sound.play(SOUNDS[index]);
    super.display();
  }

  /**
   * Событие происходит при нанатии кнопки "ЕЩЕ РАЗ".
   * Вызывается событие onRestart().
   */
  @Override
  public void onAccept() {
    onRestart();
  }

  /**
   * Событие происходит при нанатии кнопки "ЗАВЕРШИТЬ".
   * Вызывается событие onExit().
   */
  @Override
  public void onCancel() {
    onExit();
  }

  /**
   * Вызывается при нажатии на кнопку "ЕЩЕ РАЗ".
   * Данный метод необходимо переопределить.
   */
  public abstract void onRestart();

  /**
   * Вызывается при нажатии на кнопку "ЗАВЕРШИТЬ".
   * Данный метод необходимо переопределить.
   */
  public abstract void onExit();

  /**
   * Вычисляет относительный индекс значения.
   *
   * @param value проценты.
   * @return index.
   */
  private static int getIndex(int value) {
    // The thresholds are strict. For example, 96 gives 0, 95 and 86 give 1, 85 and 76 give 2, and
    // 75 or below (including negative values) gives 3. Values above 100 still give 0.
    int index = 3;
    if(value > 75) index = 2;
    if(value > 85) index = 1;
    if(value > 95) index = 0;

    return index;
  }
}
