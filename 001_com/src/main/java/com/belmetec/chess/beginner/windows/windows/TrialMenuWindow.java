/*
 * Builds the trial-mode main menu: an image-backed panel holding a red activation button above
 * seventeen image buttons laid out in rows of five, five, five and two. CAPTIONS, the style table
 * in getButtonsLine and LISTENERS are parallel by index, so entry i gets caption i, image style i
 * and listener i. Each lesson listener opens a configuration dialog whose onAccept builds a lesson
 * and its window and installs that window as the content pane of the shared Window instance,
 * replacing this menu. The six gray entries route to the shared activation listener, which opens
 * the license dialog; the settings and exit entries open their own dialogs.
 */
package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.normal.EatAllLesson;
import com.belmetec.chess.beginner.core.lessons.normal.LabyrinthLesson;
import com.belmetec.chess.beginner.core.lessons.normal.MagicBoxLesson;
import com.belmetec.chess.beginner.core.lessons.normal.Player2CompLesson;
import com.belmetec.chess.beginner.core.lessons.simple.CompareScoreLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Field2NameLesson;
import com.belmetec.chess.beginner.core.lessons.simple.FigureFindLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Name2FieldLesson;
import com.belmetec.chess.beginner.core.lessons.simple.ScoreCountLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Settings;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.ImagePanel;
import com.belmetec.chess.beginner.windows.components.JRadioGroup;
import com.belmetec.chess.beginner.windows.components.TextButton;
import com.belmetec.chess.beginner.windows.dialogs.DefaultTCDialog;
import com.belmetec.chess.beginner.windows.dialogs.ExitDialog;
import com.belmetec.chess.beginner.windows.dialogs.Player2CompTCDialog;
import com.belmetec.chess.beginner.windows.dialogs.SettingsDialog;
import com.belmetec.chess.beginner.windows.dialogs.TrialComplexityTCDialog;
import com.belmetec.chess.beginner.windows.dialogs.TrialDefaultTCDialog;
import com.belmetec.chess.beginner.windows.dialogs.TrialFieldTCDialog;
import com.belmetec.license.License;
import com.belmetec.license.LicenseListener;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class TrialMenuWindow extends ImagePanel
{
    /**
     * Menu order is fixed by this array; inserting or moving an entry means changing LISTENERS and
     * the style table at the same index, or captions and actions fall out of step.
     */
    private final String[] CAPTIONS = {
            Locale.Menu.BTN_FIELD2NAME, Locale.Menu.BTN_NAME2FIELD, Locale.Menu.BTN_FIELD_COLOR, Locale.Menu.BTN_SCORE_COUNT,
            Locale.Menu.BTN_COMPARE_SCORE, Locale.Menu.BTN_LABYRINTH, Locale.Menu.BTN_MAGIC_BOX, Locale.Menu.BTN_EAT_ALL,
            Locale.Menu.BTN_SPEND_QUEEN, Locale.Menu.BTN_STOP_PAWNS, Locale.Menu.BTN_FIGURE_FIND, Locale.Menu.BTN_RESTORE_POSITION,
            Locale.Menu.BTN_CHECKMATE, Locale.Menu.BTN_ENDGAME, Locale.Menu.BTN_PLAYER2COMP, Locale.Menu.BTN_SETTINGS,
            Locale.Menu.BTN_EXIT };

    /**
     * Swing renders a caption starting with html as HTML, so long captions wrap inside the button
     * and stay centered.
     */
    private static final String BUTTON_FORMAT = "<html><center>%s</center></html>";
    /**
     * One instance serves several menu entries; ActivationListener has no fields, so sharing it
     * carries no state between buttons.
     */
    private static final ActivationListener ACT_LISTENER = new ActivationListener();

    /**
     * Index i here must be the action for CAPTIONS[i]; for example, index 10 is FigureFindListener
     * for BTN_FIGURE_FIND. Every ACT_LISTENER slot (2, 8, 9, 11, 12, 13) is also a style 1 slot,
     * so the gray buttons are exactly the ones that open activation.
     */
    private static final ActionListener[] LISTENERS = new ActionListener[] {
            new Field2NameListener(), new Name2FieldListener(), ACT_LISTENER, new ScoreCountListener(), new CompareScoreListener(),
            new LabyrinthListener(), new MagicBoxListener(), new EatAllListener(), ACT_LISTENER, ACT_LISTENER, new FigureFindListener(),
            ACT_LISTENER, ACT_LISTENER, ACT_LISTENER, new Player2CompListener(), new SettingsListener(), new ExitListener()};

    public TrialMenuWindow()
    {
        // With a single child and no weights, GridBagLayout centres pContent in the panel at its
        // preferred size.
        super("background_1", new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();

        setBorder(R.BORDER_0);

        JPanel pVertical = new JPanel();
        pVertical.setLayout(new BoxLayout(pVertical, BoxLayout.Y_AXIS));
        pVertical.setBackground(R.TRANSPARENT);

        TextButton btnActivate = new TextButton(Locale.Menu.BTN_ACTIVATION, Color.WHITE, Color.RED);
        // A separate ActivationListener behaves the same as ACT_LISTENER, since the class keeps no
        // state.
        btnActivate.addActionListener(new ActivationListener());
        btnActivate.setBorder(R.BORDER_0);

        JPanel pActivate = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pActivate.setBackground(R.TRANSPARENT);
        pActivate.setBorder(R.BORDER_0);
        pActivate.add(btnActivate);
        pVertical.add(pActivate);

        // Rows cover indices 0-4, 5-9, 10-14 and 15-16; start plus count must stay within the 17
        // entries, or the array reads throw ArrayIndexOutOfBoundsException.
        pVertical.add(getButtonsLine(0, 5));
        pVertical.add(getButtonsLine(5, 5));
        pVertical.add(getButtonsLine(10, 5));
        pVertical.add(getButtonsLine(15, 2));

        // FlowLayout sizes its child to its preferred size, so the button column is centred rather
        // than stretched.
        JPanel pContent = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pContent.setBackground(R.TRANSPARENT);
        pContent.add(pVertical);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridy = 1;
        c.gridx = 1;
        c.gridwidth = 1;
        add(pContent, c);
    }

    /**
     * Builds one centred row of image buttons for menu entries start to start+count-1; for
     * example, getButtonsLine(15, 2) yields Settings with the yellow images (style 2) and Exit
     * with the blue ones (style 3), both with white text.
     */
    private JPanel getButtonsLine(int start, int count)
    {
        // images and hovers are parallel: the same style index picks both images of a button.
        String[] images = {"btn_cm_red", "btn_cm_red2", "btn_cm_yellow", "btn_cm_blue"};
        String[] hovers = {"btn_cs_red", "btn_cs_red2", "btn_cs_yellow", "btn_cs_blue"};
        // Image style index per menu entry, into images/hovers; style 1 gets gray text
        int[] style = {0,0,1,0, 0,0,0,0, 1,1,0,1, 1,1,0,2, 3};

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
        panel.setBackground(R.TRANSPARENT);

        for (int i=start; i<start+count; i++)
        {
            String title = String.format(BUTTON_FORMAT, CAPTIONS[i]);
            ImageButton button = new ImageButton(images[style[i]], hovers[style[i]], title);
            // Gray text marks the entries wired to the activation listener; every other style gets
            // white text.
            Color color = (style[i] == 1) ? Color.GRAY : Color.WHITE;
            button.setForeground(color);
            button.addActionListener(LISTENERS[i]);
            panel.add(button);
        }

        return panel;
    }

    /**
     * Opens the field dialog; on accept, the chosen count, label flag and rotation go to a new
     * name-to-field lesson and its window.
     */
    private static class Name2FieldListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            new TrialFieldTCDialog()
            {
                @Override
                public void onAccept(int count, boolean labels, int rotate)
                {
                    // The time setting is stored as a percentage string, so "150" gives a ratio of
                    // 1.5f; a null or non-numeric value makes parseFloat throw here, and no lesson
                    // window is installed.
                    float ratio = Float.parseFloat(Settings.get(Settings.OPT_TIME_COMPLEXITY)) / 100;
                    Name2FieldLesson lesson = new Name2FieldLesson(count, ratio);
                    Name2FieldWindow window = new Name2FieldWindow(lesson, labels, rotate);
                    // Replacing the content pane is what leaves the menu; nothing else here
                    // removes or hides it.
                    com.belmetec.chess.beginner.windows.Window.getInstance().setContentPane(window);
                }
            }.display();
        }
    }

    /**
     * Same flow as Name2FieldListener, but builds the field-to-name lesson and window from the
     * same three dialog values.
     */
    private static class Field2NameListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            new TrialFieldTCDialog()
            {
                @Override
                public void onAccept(int count, boolean labels, int rotate)
                {
                    float ratio = Float.parseFloat(Settings.get(Settings.OPT_TIME_COMPLEXITY)) / 100;
                    Field2NameLesson lesson = new Field2NameLesson(count, ratio);
                    Field2NameWindow window = new Field2NameWindow(lesson, labels, rotate);
                    com.belmetec.chess.beginner.windows.Window.getInstance().setContentPane(window);
                }
            }.display();
        }
    }

    /**
     * The dialog's complexity and count go unchanged into the score-count lesson, together with
     * the time ratio from settings.
     */
    private static class ScoreCountListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            new TrialComplexityTCDialog(6)
            {
                @Override
                public void onAccept(int complexity, int count)
                {
                    float ratio = Float.parseFloat(Settings.get(Settings.OPT_TIME_COMPLEXITY)) / 100;
                    ScoreCountLesson lesson = new ScoreCountLesson(complexity, count, ratio);
                    ScoreCountWindow window = new ScoreCountWindow(lesson);
                    com.belmetec.chess.beginner.windows.Window.getInstance().setContentPane(window);
                }
            }.display();
        }
    }

    private static class CompareScoreListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            new TrialComplexityTCDialog(4)
            {
                @Override
                public void onAccept(int complexity, int count)
                {
                    float ratio = Float.parseFloat(Settings.get(Settings.OPT_TIME_COMPLEXITY)) / 100;
                    // Unlike ScoreCountLesson, this lesson receives complexity shifted by two, so
                    // a complexity of 1 from the dialog arrives as 3.
                    CompareScoreLesson lesson = new CompareScoreLesson(2+complexity, count, ratio);
                    CompareScoreWindow window = new CompareScoreWindow(lesson);
                    com.belmetec.chess.beginner.windows.Window.getInstance().setContentPane(window);
                }
            }.display();
        }
    }

    /**
     * Offers a figure choice; the first value returned by the dialog, plus the count, configures
     * the magic-box lesson, and no time ratio is read from settings.
     */
    private static class MagicBoxListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // A fresh radio group is built on each click, so each dialog gets its own component.
            JRadioGroup list = new JRadioGroup(Locale.Menu.FG_FIGURE,
                    Locale.Menu.FG_KING, Locale.Menu.FG_QUEEN, Locale.Menu.FG_ROOK,
                    Locale.Menu.FG_BISHOP, Locale.Menu.FG_KNIGHT, Locale.Menu.FG_ALL);

            new TrialDefaultTCDialog(list)
            {
                @Override
                public void onAccept(int count, int[] values)
                {
                    MagicBoxLesson lesson = new MagicBoxLesson(values[0], count);
                    LessonWindow window = new LessonWindow(lesson,true);
                    com.belmetec.chess.beginner.windows.Window.getInstance().setContentPane(window);
                }
            }.display();
        }
    }

    /**
     * Same flow as MagicBoxListener, but builds an eat-all lesson from the chosen figure and
     * count.
     */
    private static class EatAllListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            JRadioGroup list = new JRadioGroup(Locale.Menu.FG_FIGURE,
                    Locale.Menu.FG_KING, Locale.Menu.FG_QUEEN, Locale.Menu.FG_ROOK,
                    Locale.Menu.FG_BISHOP, Locale.Menu.FG_KNIGHT, Locale.Menu.FG_ALL);

            new TrialDefaultTCDialog(list)
            {
                @Override
                public void onAccept(int count, int[] values)
                {
                    EatAllLesson lesson = new EatAllLesson(values[0], count);
                    LessonWindow window = new LessonWindow(lesson, true);
                    com.belmetec.chess.beginner.windows.Window.getInstance().setContentPane(window);
                }
            }.display();
        }
    }

    /**
     * Same flow as MagicBoxListener, but builds a labyrinth lesson from the chosen figure and
     * count.
     */
    private static class LabyrinthListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            JRadioGroup list = new JRadioGroup(Locale.Menu.FG_FIGURE,
                    Locale.Menu.FG_KING, Locale.Menu.FG_QUEEN, Locale.Menu.FG_ROOK,
                    Locale.Menu.FG_BISHOP, Locale.Menu.FG_KNIGHT, Locale.Menu.FG_ALL);

            new TrialDefaultTCDialog(list)
            {
                @Override
                public void onAccept(int count, int[] values)
                {
                    LabyrinthLesson lesson = new LabyrinthLesson(values[0], count);
                    LessonWindow window = new LessonWindow(lesson, true);
                    com.belmetec.chess.beginner.windows.Window.getInstance().setContentPane(window);
                }
            }.display();
        }
    }

    /**
     * Uses the plain dialog without a choice group; values is ignored, and only count and the time
     * ratio reach the lesson.
     */
    private static class FigureFindListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            new DefaultTCDialog()
            {
                @Override
                public void onAccept(int count, int[] values)
                {
                    float ratio = Float.parseFloat(Settings.get(Settings.OPT_TIME_COMPLEXITY)) / 100;
                    FigureFindLesson lesson = new FigureFindLesson(count, ratio);
                    FigureFindWindow window = new FigureFindWindow(lesson);
                    com.belmetec.chess.beginner.windows.Window.getInstance().setContentPane(window);
                }
            }.display();
        }
    }

    /**
     * Offers the side choice; level and color from the dialog pass straight to the lesson, with no
     * time ratio from settings.
     */
    private static class Player2CompListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            JRadioGroup list = new JRadioGroup(
                    Locale.Menu.CP_SIDE,
                    Locale.Menu.CP_SIDE_WHITE,
                    Locale.Menu.CP_SIDE_BLACK,
                    Locale.Menu.CP_SIDE_RANDOM);
            new Player2CompTCDialog(list)
            {
                @Override
                public void onAccept(int level, int color)
                {
                    Player2CompLesson lesson = new Player2CompLesson(level, color);
                    Player2CompWindow window = new Player2CompWindow(lesson);
                    com.belmetec.chess.beginner.windows.Window.getInstance().setContentPane(window);
                }
            }.display();
        }
    }

    /**
     * Opens the license dialog owned by the main window, and calls Settings.refresh once the
     * license listener reports that it has performed.
     */
    private static class ActivationListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            License.show(Window.getInstance(), new LicenseListener()
            {
                @Override
                public void performed()
                {
                    Settings.refresh();
                }
            });
        }
    }

    /**
     * Copies every returned key and value into Settings first, so that refresh and save both act
     * on the complete new set.
     */
    private static class SettingsListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            new SettingsDialog()
            {
                @Override
                public void onAccept(HashMap<String, String> settings)
                {
                    for (Map.Entry<String, String> entry: settings.entrySet())
                        Settings.set(entry.getKey(), entry.getValue());

                    Settings.refresh();
                    Settings.save();
                }
            }.display();
        }
    }

    /**
     * Delegates to ExitDialog's static display method; no menu state is involved.
     */
    private static class ExitListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            ExitDialog.display();
        }
    }
}
