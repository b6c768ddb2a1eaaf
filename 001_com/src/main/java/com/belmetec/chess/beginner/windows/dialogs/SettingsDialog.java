/*
 * Edits the user preferences held by Settings: the constructor reads each stored value into a
 * language combo, two sliders, a control-mode combo and two checkboxes, and onAccept turns the
 * current control states back into strings under the same keys. The collected map goes to the
 * abstract onAccept(HashMap), which subclasses implement to apply it. onAccept writes the same
 * encodings the constructor parses, so recognized values survive an accept without changes.
 */
package com.belmetec.chess.beginner.windows.dialogs;

import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Settings;
import com.belmetec.chess.beginner.windows.components.ButtonPanel;
import com.belmetec.chess.beginner.windows.components.ComplexitySlider;
import com.belmetec.chess.beginner.windows.components.QualitySlider;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class SettingsDialog extends BaseDialog {	
	private JCheckBox
		cbFullScreen,
		cbSoundMute;
	private QualitySlider sqGraphic;
	private ComplexitySlider sqComplexity;
	private JComboBox
		cbLanguage,
		cbListener;
	
	public SettingsDialog() {
		super(Locale.Settings.TITLE);
		setLayout(new BorderLayout());
		
		registerKeyboardActions();
		
		// North
		JPanel pLanguage = new JPanel(new FlowLayout(FlowLayout.CENTER));
		add(pLanguage, BorderLayout.NORTH);
		
		pLanguage.add(new JLabel(Locale.Settings.LANGUAGE + ":"));
		
		// Item order matters: index 0 means RU and index 1 means EN, both here and in onAccept.
		String[] items = new String[] { Locale.Settings.LANGUAGE_RU, Locale.Settings.LANGUAGE_EN };
		cbLanguage = new JComboBox(items);
		// A stored locale other than RU or EN leaves the combo on its first item, which onAccept
		// then saves as RU.
		String locale = Settings.get(Settings.OPT_LOCALE);
		if (locale.compareTo("RU") == 0)
			cbLanguage.setSelectedIndex(0);
		if (locale.compareTo("EN") == 0)
			cbLanguage.setSelectedIndex(1);
		
		pLanguage.add(cbLanguage);
		
		
		// Center
		JPanel pSettings = new JPanel(new BorderLayout());
		add(pSettings, BorderLayout.CENTER);
		
		// Center North
		int quality = Integer.parseInt(Settings.get(Settings.OPT_GRAPHIC_QUALITY));
		// The stored quality was read with Integer.parseInt, which throws NumberFormatException
		// unless the text is a plain integer; complexity below is read the same way.
		sqGraphic = new QualitySlider(quality);
		pSettings.add(sqGraphic, BorderLayout.NORTH);
		
		// Center Center
		int complexity = Integer.parseInt(Settings.get(Settings.OPT_TIME_COMPLEXITY));
		sqComplexity = new ComplexitySlider(complexity);
		pSettings.add(sqComplexity, BorderLayout.CENTER);
		
		// Center South
		JPanel panel = new JPanel(new BorderLayout());
		pSettings.add(panel, BorderLayout.SOUTH);
		
		// panel north
		JPanel pListener = new JPanel(new FlowLayout(FlowLayout.CENTER));
		panel.add(pListener, BorderLayout.NORTH);
		
		pListener.add(new JLabel(Locale.Settings.CONTROL + ":"));
		cbListener = new JComboBox(new String[] { 
				Locale.Settings.CONTROL_TOUCH, Locale.Settings.CONTROL_DRAG });
		// Stored as "0" for the first item and "1" for the second; any other value keeps the first
		// item selected.
		String listener = Settings.get(Settings.OPT_BOARD_LISTENER);
		if (listener.compareTo("0") == 0)
			cbListener.setSelectedIndex(0);
		if (listener.compareTo("1") == 0)
			cbListener.setSelectedIndex(1);
		
		pListener.add(cbListener);
		
		// panel middle
		JPanel pFullScreen = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
		panel.add(pFullScreen, BorderLayout.CENTER);
	
		cbFullScreen = new JCheckBox(Locale.Settings.FULLSCREEN);
		// contains rather than equals: any stored text that includes true checks the box.
		cbFullScreen.setSelected(Settings.get(Settings.OPT_FULLSCREEN).contains("true"));
		pFullScreen.add(cbFullScreen);
		
		// panel south
		JPanel pSoundMute = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
		panel.add(pSoundMute, BorderLayout.SOUTH);
		
		cbSoundMute = new JCheckBox(Locale.Settings.SOUND_MUTE);
		cbSoundMute.setSelected(Settings.get(Settings.OPT_SOUND_MUTE).contains("true"));
		pSoundMute.add(cbSoundMute);
		
		
		// South
		ButtonPanel bp = new ButtonPanel();
		bp.setButtonSize(R.BUTTON_SIZE);
		bp.add(Locale.Settings.BTN_ACCEPT, new AcceptListener());
		bp.add(Locale.Settings.BTN_CANCEL, new CancelListener());
		add(bp, BorderLayout.SOUTH);
	}
	
	@Override
	public void onAccept() {
		// A fresh map with all six keys is built on every accept, so subclasses always receive a
		// complete set of settings.
		HashMap<String, String> settings = new HashMap<String, String>();
		settings.put(Settings.OPT_LOCALE,  cbLanguage.getSelectedIndex() == 0 ? "RU" : "EN");
		settings.put(Settings.OPT_BOARD_LISTENER, cbListener.getSelectedIndex() == 0 ? "0" : "1");
		settings.put(Settings.OPT_FULLSCREEN, cbFullScreen.isSelected() ? "true" : "false");
		settings.put(Settings.OPT_SOUND_MUTE, cbSoundMute.isSelected() ? "true" : "false");
		// Slider values go back as decimal strings, matching the parseInt reads in the
		// constructor.
		settings.put(Settings.OPT_GRAPHIC_QUALITY, String.valueOf(sqGraphic.getValue()));
		settings.put(Settings.OPT_TIME_COMPLEXITY, String.valueOf(sqComplexity.getValue()));
		onAccept(settings);
	}
	
	public abstract void onAccept(HashMap<String, String> settings);
}
