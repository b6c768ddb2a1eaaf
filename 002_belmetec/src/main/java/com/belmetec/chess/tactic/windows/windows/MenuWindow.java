/*
 * Main menu: a lesson list beside a column of buttons, plus an activation link when the license is
 * inactive. Buttons are built from CAPTIONS and LISTENERS, paired by index. Play and Statistics
 * read the selected lesson key and name from the list when clicked and pass them on through static
 * fields and Storage. Successful activation replaces the data files from the bundled archive and
 * reloads the lessons and settings.
 */
package com.belmetec.chess.tactic.windows.windows;

import com.belmetec.chess.tactic.core.Storage;
import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.Settings;
import com.belmetec.chess.tactic.windows.Window;
import com.belmetec.chess.tactic.windows.components.BackgroundPanel;
import com.belmetec.chess.tactic.windows.components.ImageButton;
import com.belmetec.chess.tactic.windows.components.LessonList;
import com.belmetec.chess.tactic.windows.components.TextButton;
import com.belmetec.chess.tactic.windows.dialogs.ExitDialog;
import com.belmetec.chess.tactic.windows.dialogs.SettingsDialog;
import com.belmetec.chess.tactic.windows.dialogs.StatisticsDialog;
import com.belmetec.chess.tactic.windows.dialogs.TaskCountDialog;
import com.belmetec.chess.tactic.windows.lesson.LessonLibrary;
import com.belmetec.chess.tactic.windows.support.Utils;
import com.belmetec.license.License;
import com.belmetec.license.LicenseListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class MenuWindow extends BackgroundPanel {

    public static final String KEY = "MENU_WINDOW";

    /**
     * Must keep the same length and order as LISTENERS, because ButtonPanel pairs them by index.
     */
    private final String[] CAPTIONS =   {
            Locale.Menu.BTN_PLAY,
            Locale.Menu.BTN_STATISTICS,
            Locale.Menu.BTN_SETTINGS,
            Locale.Menu.BTN_EXIT};

    /**
     * Field initializers run before the constructor body, so the listeners exist before
     * ButtonPanel reads them; the listeners touch lessons only when clicked, after it has been
     * assigned.
     */
    private final ActionListener[] LISTENERS = {
            new PlayListener(),
            new StatisticsListener(),
            new SettingsListener(),
            new ExitListener()};

    private LessonList lessons;

    // =================================================================================================================
    //  INTERNAL CLASSES
    // =================================================================================================================

    private class ButtonPanel extends JPanel {

        private static final String TITLE_FORMAT = "<html><center>%s</center></html>";

        private final String[] images = {"btn_cm_red", "btn_cm_yellow", "btn_cm_blue"};
        private final String[] hovers = {"btn_cs_red", "btn_cs_yellow", "btn_cs_blue"};

        private ButtonPanel() {
            setBackground(R.TRANSPARENT);
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            for (int i = 0; i < CAPTIONS.length; i++) {
                String title = String.format(TITLE_FORMAT, CAPTIONS[i]);
                // Picks the colour by position: the second-to-last button is yellow, the last is
                // blue, the rest are red. With four captions, Play and Statistics are red,
                // Settings is yellow and Exit is blue.
                int style = (i == CAPTIONS.length - 2) ? 1 : (i == CAPTIONS.length - 1) ? 2 : 0;
                ImageButton button = new ImageButton(images[style], hovers[style], title);
                button.addActionListener(LISTENERS[i]);
                add(button);
            }
        }
    }

    private class PlayListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // TITLE must be set before any LessonWindow is built, because its constructor reads it
            // once.
            Storage.setLibrary(new LessonLibrary(lessons.getKey()));
            LessonWindow.TITLE = lessons.getValue();
            new TaskCountDialog().display();
        }
    }

    private class StatisticsListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Set before construction so the dialog shows the selected lesson's name.
            StatisticsDialog.TITLE = lessons.getValue();
            new StatisticsDialog(lessons.getKey()).display();
        }
    }

    private static class SettingsListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            new SettingsDialog().display();
        }
    }

    private static class ExitListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            ExitDialog.display();
        }
    }

    private static class ActivationListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            License.show(Window.getInstance(), new LicenseListener() {
                @Override
                public void performed() {
                    // Old .dat and .tit files are deleted before the archive is extracted into
                    // data; the lesson list and settings are then reloaded from the new files.
                    Utils.delete("data");
                    Utils.unzip("resources2.res", "data");
                    Storage.getManager().reloadLessonList();
                    Settings.refresh();
                }
            });
        }
    }

    // =================================================================================================================
    //  CONSTRUCTOR
    // =================================================================================================================

    public MenuWindow() {
        super("background_1", new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        setBorder(R.BORDER_0);

        JPanel pLesson = new JPanel(new BorderLayout());
        pLesson.setBackground(R.TRANSPARENT);
        pLesson.add(lessons = new LessonList(), BorderLayout.CENTER);

        JPanel container = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        container.setBackground(R.TRANSPARENT);
        container.add(pLesson);
        container.add(new ButtonPanel());

        // Checked only at construction, so the link stays visible until a new MenuWindow is built.
        if (!License.ACTIVE) {
            TextButton lActivate = new TextButton(Locale.Menu.BTN_ACTIVATION, Color.WHITE, Color.RED);
            lActivate.addActionListener(new ActivationListener());
            lActivate.setBorder(R.BORDER_0);
            JPanel pActivate = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
            pActivate.setBackground(R.TRANSPARENT);
            pActivate.setBorder(R.BORDER_0);
            pActivate.add(lActivate);
            pLesson.add(pActivate, BorderLayout.PAGE_END);
        }

        // With a single component and no weights, GridBagLayout keeps the container at its
        // preferred size in the middle of the panel.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridy = 1;
        c.gridx = 1;
        c.gridwidth = 1;
        add(container, c);
    }

    /**
     * Focus requests go to the lesson list, so keyboard input reaches it when the menu is shown.
     */
    @Override
    public void requestFocus() {
        lessons.requestFocus();
    }
}
