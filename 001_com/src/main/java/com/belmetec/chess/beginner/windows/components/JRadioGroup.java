package com.belmetec.chess.beginner.windows.components;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * A titled group of radio buttons, one per option. The first option is selected at the start.
 */
public class JRadioGroup extends JPanel {
	private JRadioButton[] buttons;

	public JRadioGroup(String title, String... options) {
		super();
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.setBorder(BorderFactory.createTitledBorder(title));

		ButtonGroup group = new ButtonGroup();
		buttons = new JRadioButton[options.length];
		for (int i = 0; i < options.length; i++) {
			buttons[i] = new JRadioButton(options[i], i == 0);
			group.add(buttons[i]);
			this.add(buttons[i]);
		}
	}

	/**
	 * At least as wide as the caption of the titled border, which the layout alone leaves out.
	 * TitledBorder paints the caption 5 px in from each end of its line, 2 px in its minimum size.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		int caption = ((TitledBorder) getBorder()).getMinimumSize(this).width + 2 * (5 - 2);
		size.width = Math.max(size.width, caption);
		return size;
	}

	/**
	 * The 0-based index of the selected option, or -1 if none is selected.
	 */
	public int getValue() {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected()) {
				return i;
			}
		}
		return -1;
	}

	public void setSelected(int index) {
		buttons[index].setSelected(true);
	}

	/**
	 * Enables or disables every option, not only the panel.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (JRadioButton button : buttons) {
			button.setEnabled(enabled);
		}
	}

	public void setEnabled(int index, boolean enabled) {
		buttons[index].setEnabled(enabled);
	}
}
