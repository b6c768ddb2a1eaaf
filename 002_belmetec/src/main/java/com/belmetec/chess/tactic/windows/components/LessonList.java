package com.belmetec.chess.tactic.windows.components;

import com.belmetec.chess.tactic.core.Storage;
import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * List of the lessons titled in the current language; the first one is selected
 */
public class LessonList extends JPanel {

    private static final Font FONT_TITLE = new Font("Impact", Font.PLAIN, 20);
    private static final Font FONT_LIST = new Font("Arial", Font.PLAIN, 16);

    private JList<String> list;

    /**
     * Class constructor
     */
    public LessonList() {
        super(new BorderLayout(0, 5));
        setBackground(R.TRANSPARENT);

        JLabel title = new JLabel(Locale.Menu.LESSONS_TITLE, JLabel.CENTER);
        title.setFont(FONT_TITLE);
        title.setForeground(Color.WHITE);
        add(title, BorderLayout.PAGE_START);

        list = new JList<>(Storage.getManager().getLessonList(Settings.get(Settings.OPT_LOCALE)));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setFont(FONT_LIST);
        list.setVisibleRowCount(8);
        list.setSelectedIndex(0);
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    /**
     * @return the selected lesson title, or null if the list is empty
     */
    public String getValue() {
        return list.getSelectedValue();
    }

    /**
     * @return the key of the selected lesson, or null if none is selected
     */
    public String getKey() {
        return getValue() == null ? null : Storage.getManager().getLessonKey(getValue());
    }

    /**
     * Focus goes to the list itself, so the arrow keys choose a lesson at once
     */
    @Override
    public void requestFocus() {
        list.requestFocus();
    }

}
