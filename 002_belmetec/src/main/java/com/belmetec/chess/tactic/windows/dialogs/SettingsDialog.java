/*
 * Loads the current language, board control mode, graphic quality, full-screen and mute options
 * from Settings into controls, and writes them back only on accept. Enter and the accept button
 * both reach onAccept through BaseDialog's listeners, which then dispose the dialog. ESC and the
 * cancel button use the inherited empty onCancel, so edits are dropped.
 */
package com.belmetec.chess.tactic.windows.dialogs;

import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.Settings;
import com.belmetec.chess.tactic.windows.components.ButtonPanel;
import com.belmetec.chess.tactic.windows.components.QualitySlider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Диалог настроек.
 */
public class SettingsDialog extends BaseDialog {

  private static final Dimension BUTTON_SIZE = new Dimension(100, 25);

  private JComboBox cbLanguage;
  private JComboBox cbListener;
  private JCheckBox cbFullScreen;
  private JCheckBox cbSoundMute;
  private QualitySlider sqGraphic;

  /**
   * Создает экземпляр объекта.
   */
  public SettingsDialog() {
    super(Locale.Settings.TITLE);

    setLayout(new BorderLayout());
    // Enter and ESC are bound to the root pane for the focused window, so they work whichever
    // control has focus.
    registerKeyboardActions();

    JPanel pLanguage = new JPanel(new FlowLayout(FlowLayout.CENTER));
    add(pLanguage, BorderLayout.NORTH);

    pLanguage.add(new JLabel(Locale.Settings.LANGUAGE + ":"));
    String[] items = new String[]{Locale.Settings.LANGUAGE_RU, Locale.Settings.LANGUAGE_EN};
    cbLanguage = new JComboBox<>(items);

    // Устанавливаем текущее значение локали.
    String locale = Settings.get(Settings.OPT_LOCALE);
    // Only exact RU or EN change the selection; any other stored value leaves the combo box's
    // first item, Russian, selected.
    if(locale.compareTo("RU") == 0) cbLanguage.setSelectedIndex(0);
    if(locale.compareTo("EN") == 0) cbLanguage.setSelectedIndex(1);

    pLanguage.add(cbLanguage);

    JPanel pSettings = new JPanel(new BorderLayout());
    add(pSettings, BorderLayout.CENTER);

    // The stored quality must be a decimal integer; otherwise parseInt throws
    // NumberFormatException and the dialog is not built.
    int quality = Integer.parseInt(Settings.get(Settings.OPT_GRAPHIC_QUALITY));
    sqGraphic = new QualitySlider(quality);
    pSettings.add(sqGraphic, BorderLayout.NORTH);

    JPanel panel = new JPanel(new BorderLayout());
    pSettings.add(panel, BorderLayout.SOUTH);

    JPanel pListener = new JPanel(new FlowLayout(FlowLayout.CENTER));
    panel.add(pListener, BorderLayout.NORTH);

    pListener.add(new JLabel(Locale.Settings.CONTROL + ":"));
    cbListener = new JComboBox<>(new String[]{Locale.Settings.CONTROL_TOUCH, Locale.Settings.CONTROL_DRAG});

    // Устанавливаем текущее значение списка.
    String listener = Settings.get(Settings.OPT_BOARD_LISTENER);
    // Stored 0 selects touch and 1 selects drag, matching the index written back in onAccept.
    if(listener.compareTo("0") == 0) cbListener.setSelectedIndex(0);
    if(listener.compareTo("1") == 0) cbListener.setSelectedIndex(1);

    pListener.add(cbListener);

    JPanel pFullScreen = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
    panel.add(pFullScreen, BorderLayout.CENTER);

    cbFullScreen = new JCheckBox(Locale.Settings.FULLSCREEN);
    // The check uses contains, so any stored text that includes true counts as selected.
    cbFullScreen.setSelected(Settings.get(Settings.OPT_FULLSCREEN).contains("true"));
    pFullScreen.add(cbFullScreen);

    JPanel pSoundMute = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
    panel.add(pSoundMute, BorderLayout.SOUTH);

    cbSoundMute = new JCheckBox(Locale.Settings.SOUND_MUTE);
    cbSoundMute.setSelected(Settings.get(Settings.OPT_SOUND_MUTE).contains("true"));
    pSoundMute.add(cbSoundMute);

    ButtonPanel bp = new ButtonPanel();
    bp.setButtonSize(BUTTON_SIZE);
    // Both buttons reuse BaseDialog's listeners, so a click plays the click sound and disposes the
    // dialog just like the keys.
    bp.add(Locale.Settings.BTN_ACCEPT, new AcceptListener());
    bp.add(Locale.Settings.BTN_CANCEL, new CancelListener());
    add(bp, BorderLayout.SOUTH);
  }

  /**
   * Сохраняет настройки и применяет их.
   */
  @Override
  public void onAccept() {
    // Each control maps back to the exact string the constructor recognises, so reopening the
    // dialog shows the saved choices.
    Settings.set(Settings.OPT_LOCALE,          cbLanguage.getSelectedIndex() == 0 ? "RU" : "EN");
    Settings.set(Settings.OPT_BOARD_LISTENER,  cbListener.getSelectedIndex() == 0 ? "0"  : "1");
    Settings.set(Settings.OPT_FULLSCREEN,      cbFullScreen.isSelected() ? "true" : "false");
    Settings.set(Settings.OPT_SOUND_MUTE,      cbSoundMute.isSelected() ? "true" : "false");
    Settings.set(Settings.OPT_GRAPHIC_QUALITY, String.valueOf(sqGraphic.getValue()));
    // The new values are applied through refresh before save persists them.
    Settings.refresh();
    Settings.save();
  }
}
