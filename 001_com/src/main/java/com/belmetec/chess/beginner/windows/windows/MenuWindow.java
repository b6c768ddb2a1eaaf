/*
 * Builds the main menu, a background panel holding rows of image buttons, one for each lesson plus
 * settings and exit, and opens a setup dialog for each click. Captions and listeners sit in two
 * parallel arrays read by the same index, so button i shows CAPTIONS[i] and runs LISTENERS[i].
 * Each lesson listener shows a dialog whose onAccept builds the lesson from the chosen options,
 * wraps it in its window and makes that window the frame's content pane. The settings listener
 * writes accepted values back through Settings, and the exit listener hands off to the exit
 * dialog.
 */
package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.normal.CheckmateLesson;
import com.belmetec.chess.beginner.core.lessons.normal.EatAllLesson;
import com.belmetec.chess.beginner.core.lessons.normal.EndgameLesson;
import com.belmetec.chess.beginner.core.lessons.normal.LabyrinthLesson;
import com.belmetec.chess.beginner.core.lessons.normal.MagicBoxLesson;
import com.belmetec.chess.beginner.core.lessons.normal.Player2CompLesson;
import com.belmetec.chess.beginner.core.lessons.normal.SpendQueenLesson;
import com.belmetec.chess.beginner.core.lessons.normal.StopPawnsLesson;
import com.belmetec.chess.beginner.core.lessons.simple.CompareScoreLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Field2NameLesson;
import com.belmetec.chess.beginner.core.lessons.simple.FieldColorLesson;
import com.belmetec.chess.beginner.core.lessons.simple.FigureFindLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Name2FieldLesson;
import com.belmetec.chess.beginner.core.lessons.simple.RestorePositionLesson;
import com.belmetec.chess.beginner.core.lessons.simple.ScoreCountLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Settings;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.components.BackgroundPanel;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.JRadioGroup;
import com.belmetec.chess.beginner.windows.dialogs.ComplexityTCDialog;
import com.belmetec.chess.beginner.windows.dialogs.DefaultTCDialog;
import com.belmetec.chess.beginner.windows.dialogs.ExitDialog;
import com.belmetec.chess.beginner.windows.dialogs.FieldTCDialog;
import com.belmetec.chess.beginner.windows.dialogs.Player2CompTCDialog;
import com.belmetec.chess.beginner.windows.dialogs.RestorePositionTCDialog;
import com.belmetec.chess.beginner.windows.dialogs.SettingsDialog;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class MenuWindow extends BackgroundPanel {
   public static final String KEY = "MENU_WINDOW";

   /**
    * Wraps a caption in HTML with a center tag, so a component that renders HTML text shows the
    * caption centered; getButtonsLine applies it to every caption.
    */
   private static final String BUTTON_FORMAT = "<html><center>%s</center></html>";

    /**
     * Button captions in display order. Index i must match LISTENERS[i]. The last two entries must
     * stay settings then exit, because getButtonsLine picks their style by distance from the end.
     * The constructor's rows cover indices 0 to 16, so adding an entry also needs a row change
     * there.
     */
    private final String CAPTIONS [] = new String [] {

        Locale.Menu.BTN_FIELD2NAME, Locale.Menu.BTN_NAME2FIELD,
        Locale.Menu.BTN_FIELD_COLOR, Locale.Menu.BTN_SCORE_COUNT,
        Locale.Menu.BTN_COMPARE_SCORE,

        Locale.Menu.BTN_LABYRINTH, Locale.Menu.BTN_MAGIC_BOX,
        Locale.Menu.BTN_EAT_ALL, Locale.Menu.BTN_SPEND_QUEEN,
        Locale.Menu.BTN_STOP_PAWNS, Locale.Menu.BTN_FIGURE_FIND,
        Locale.Menu.BTN_RESTORE_POSITION, Locale.Menu.BTN_CHECKMATE,
        Locale.Menu.BTN_ENDGAME, Locale.Menu.BTN_PLAYER2COMP,

        Locale.Menu.BTN_SETTINGS,                                   // settings
        Locale.Menu.BTN_EXIT                                        // exit
    };

    /**
     * Listeners paired by index with CAPTIONS; both arrays hold 17 entries. The array is static,
     * so one listener instance serves every MenuWindow. That works because no listener keeps
     * state, and each click builds a fresh dialog.
     */
    private final static ActionListener LISTENERS [] = new ActionListener [] {
        new Field2NameListener (),
        new Name2FieldListener (),
        new FieldColorListener (),
        new ScoreCountListener (),
        new CompareScoreListener (),
        new LabyrinthListener (),
        new MagicBoxListener (),
        new EatAllListener (),
        new SpendQueenListener (),
        new StopPawnsListener (),
        new FigureFindListener (),
        new RestorePositionListener (),
        new CheckmateListener (),
        new EndgameListener (),
        new Player2CompListener (),
        new SettingsListener (),
        new ExitListener ()
    };

    public MenuWindow () {
        // The panel paints the background_1 image and uses GridBagLayout. With a single child and
        // no weights, GridBag centers that child in the space available.
        super ("background_1", new GridBagLayout ());

        GridBagConstraints c = new GridBagConstraints ();
        setBorder (R.BORDER_0);

        JPanel p_vertical = new JPanel ();
        p_vertical.setLayout (new BoxLayout (p_vertical, BoxLayout.Y_AXIS));
        p_vertical.setBackground (R.TRANSPARENT);
        // Rows take consecutive slices of CAPTIONS: 0-4, 5-9, 10-14 and 15-16, and the last row
        // holds settings and exit. Together the calls must cover all 17 entries, with no overlap
        // and no index past the end.
        p_vertical.add (getButtonsLine (0, 5));
        p_vertical.add (getButtonsLine (5, 5));
        p_vertical.add (getButtonsLine (10, 5));
        p_vertical.add (getButtonsLine (15, 2));

        // c.fill HORIZONTAL stretches this wrapper across its cell. Its centered zero-gap
        // FlowLayout then keeps the button column at its preferred width in the middle.
        JPanel pContent = new JPanel (new FlowLayout (FlowLayout.CENTER, 0, 0));
        pContent.setBackground (R.TRANSPARENT);
        pContent.add (p_vertical);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 1;
        add (pContent, c);
    }

    /**
     * Builds one row of count buttons for CAPTIONS indices start through start + count - 1 and
     * wires each to the listener at the same index. A range past CAPTIONS.length throws
     * ArrayIndexOutOfBoundsException.
     */
    private JPanel getButtonsLine (int start, int count) {
        // images and hovers are indexed by the same style value: 0 is red, 1 is yellow and 2 is
        // blue, each paired with its hover image.
        String[] images = new String[] {"btn_cm_red", "btn_cm_yellow", "btn_cm_blue"};
        String[] hovers = new String[] {"btn_cs_red", "btn_cs_yellow", "btn_cs_blue"};

        JPanel panel = new JPanel (new FlowLayout (FlowLayout.CENTER, 10, 10));
        panel.setBackground (R.TRANSPARENT);
        for (int i = start; i < (start + count); i++) {
            String title = String.format (BUTTON_FORMAT, CAPTIONS [i]);
            // Style is chosen by position from the end. With 17 captions, i = 15 (settings) gives
            // 1 and yellow, i = 16 (exit) gives 2 and blue, and lesson indices 0 to 14 give 0 and
            // red.
            int style = (i == (CAPTIONS.length - 2)) ? 1 : (i == (CAPTIONS.length - 1)) ? 2 : 0;
            ImageButton button = new ImageButton (images [style], hovers [style], title);
            // LISTENERS is read with the same i, so reordering one array without the other sends
            // clicks to the wrong lesson.
            button.addActionListener (LISTENERS [i]);
            panel.add (button);
        }

        return panel;
    }

    // ----------------------- listeners --------------------------------------

    private static class Name2FieldListener implements ActionListener {

        /**
         * Opens the field dialog. The lesson starts only when the user accepts, and onAccept
         * receives the task count, the label flag and the rotate mode.
         */
        public void actionPerformed (ActionEvent e) {
            new FieldTCDialog () {
                @Override
                public void onAccept (int count, boolean labels, int rotate) {
                    // Reads the time-complexity setting as a percentage and turns it into a
                    // factor: "150" gives 1.5 and "100" gives 1.0. A non-numeric value makes
                    // parseFloat throw NumberFormatException, and a null value makes it throw
                    // NullPointerException.
                    float ratio = Float.parseFloat (Settings.get (Settings.OPT_TIME_COMPLEXITY)) / 100;
                    Name2FieldLesson lesson = new Name2FieldLesson (count, ratio);
                    // labels and rotate go to the window, not the lesson; rotate takes the ROTATE_
                    // values defined in Name2FieldWindow.
                    Name2FieldWindow window = new Name2FieldWindow (lesson, labels, rotate);
                    // Setting the content pane replaces the menu with the lesson window.
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class Field2NameListener implements ActionListener {

        /**
         * Same flow as Name2FieldListener, but it builds the Field2Name lesson and window.
         */
        public void actionPerformed (ActionEvent e) {
            new FieldTCDialog () {
                @Override
                public void onAccept (int count, boolean labels, int rotate) {
                    float ratio = Float.parseFloat (Settings.get (Settings.OPT_TIME_COMPLEXITY)) / 100;
                    Field2NameLesson lesson = new Field2NameLesson (count, ratio);
                    Field2NameWindow window = new Field2NameWindow (lesson, labels, rotate);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class FieldColorListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            new DefaultTCDialog () {
                @Override
                public void onAccept (int count, int[] values) {
                    // The lesson is built from the task count alone, with no time factor.
                    FieldColorLesson lesson = new FieldColorLesson (count);
                    FieldColorWindow window = new FieldColorWindow (lesson);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class ScoreCountListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            // ComplexityTCDialog gets 6 here, and 4 for compare score and spend queen. onAccept
            // receives the chosen complexity and the task count.
            new ComplexityTCDialog (6) {
                @Override
                public void onAccept (int complexity, int count) {
                    float ratio = Float.parseFloat (Settings.get (Settings.OPT_TIME_COMPLEXITY)) / 100;
                    ScoreCountLesson lesson = new ScoreCountLesson (complexity, count, ratio);
                    ScoreCountWindow window = new ScoreCountWindow (lesson);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class CompareScoreListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            new ComplexityTCDialog (4) {
                @Override
                public void onAccept (int complexity, int count) {
                    float ratio = Float.parseFloat (Settings.get (Settings.OPT_TIME_COMPLEXITY)) / 100;
                    // Adds 2 to the chosen complexity, so a complexity of 1 reaches
                    // CompareScoreLesson as 3.
                    CompareScoreLesson lesson = new CompareScoreLesson (2 + complexity, count, ratio);
                    CompareScoreWindow window = new CompareScoreWindow (lesson);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class FigureFindListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            new DefaultTCDialog () {
                @Override
                public void onAccept (int count, int[] values) {
                    // Uses the same percentage-to-factor conversion as the other timed lessons.
                    float ratio = Float.parseFloat (Settings.get (Settings.OPT_TIME_COMPLEXITY)) / 100;
                    FigureFindLesson lesson = new FigureFindLesson (count, ratio);
                    FigureFindWindow window = new FigureFindWindow (lesson);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class RestorePositionListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            new RestorePositionTCDialog () {
                @Override
                public void onAccept (int count, int figures) {
                    // The dialog returns the task count and the figures value, which are passed in
                    // that order with no time factor.
                    RestorePositionLesson lesson = new RestorePositionLesson (count, figures);
                    RestorePositionWindow window = new RestorePositionWindow (lesson);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class SpendQueenListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            new ComplexityTCDialog (4) {
                @Override
                public void onAccept (int complexity, int count) {
                    SpendQueenLesson lesson = new SpendQueenLesson (complexity, count);
                    // The generic LessonWindow gets false as its second argument, as in stop
                    // pawns, endgame and checkmate; magic box, eat all and labyrinth pass true.
                    LessonWindow window = new LessonWindow (lesson, false);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class MagicBoxListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            JRadioGroup list = new JRadioGroup (Locale.Menu.FG_FIGURE, Locale.Menu.FG_KING,
                Locale.Menu.FG_QUEEN, Locale.Menu.FG_ROOK, Locale.Menu.FG_BISHOP,
                Locale.Menu.FG_KNIGHT, Locale.Menu.FG_ALL);
            new DefaultTCDialog (new JRadioGroup [] {list}) {
                @Override
                public void onAccept (int count, int[] values) {
                    // values[0] holds the selection from the only group in the array. It goes into
                    // the lesson unchanged, together with the task count.
                    MagicBoxLesson lesson = new MagicBoxLesson (values [0], count);
                    LessonWindow window = new LessonWindow (lesson, true);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class EatAllListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            // Same figure list and flow as the magic box listener, but it builds EatAllLesson.
            JRadioGroup list = new JRadioGroup (Locale.Menu.FG_FIGURE, Locale.Menu.FG_KING,
                Locale.Menu.FG_QUEEN, Locale.Menu.FG_ROOK, Locale.Menu.FG_BISHOP,
                Locale.Menu.FG_KNIGHT, Locale.Menu.FG_ALL);
            new DefaultTCDialog (new JRadioGroup [] {list}) {
                @Override
                public void onAccept (int count, int[] values) {
                    EatAllLesson lesson = new EatAllLesson (values [0], count);
                    LessonWindow window = new LessonWindow (lesson, true);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class LabyrinthListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            // Same figure list and flow as the magic box listener, but it builds LabyrinthLesson.
            JRadioGroup list = new JRadioGroup (Locale.Menu.FG_FIGURE, Locale.Menu.FG_KING,
                Locale.Menu.FG_QUEEN, Locale.Menu.FG_ROOK, Locale.Menu.FG_BISHOP,
                Locale.Menu.FG_KNIGHT, Locale.Menu.FG_ALL);
            new DefaultTCDialog (new JRadioGroup [] {list}) {
                @Override
                public void onAccept (int count, int[] values) {
                    LabyrinthLesson lesson = new LabyrinthLesson (values [0], count);
                    LessonWindow window = new LessonWindow (lesson, true);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class StopPawnsListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            JRadioGroup list1 = new JRadioGroup (Locale.Menu.FG_FIGURE, Locale.Menu.FG_QUEEN,
                Locale.Menu.FG_ROOK, Locale.Menu.FG_BISHOP);
            JRadioGroup list2 = new JRadioGroup (Locale.Menu.CP_COMPLEXITY, Locale.Menu.CP_EASY,
                Locale.Menu.CP_NORMAL, Locale.Menu.CP_HARD);

            // values is read by each group's position in this array: values[0] is the figure from
            // list1 and values[1] the complexity from list2. Swapping the groups here swaps the
            // lesson's arguments.
            new DefaultTCDialog (new JRadioGroup [] {list1, list2}) {
                @Override
                public void onAccept (int count, int[] values) {
                    StopPawnsLesson lesson = new StopPawnsLesson (values [0], values [1], count);
                    LessonWindow window = new LessonWindow (lesson, false);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class EndgameListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            JRadioGroup list1 = new JRadioGroup (Locale.Menu.RL_ROLE, Locale.Menu.RL_ATTACK,
                Locale.Menu.RL_DEFENSE, Locale.Menu.RL_ANY);
            JRadioGroup list2 = new JRadioGroup (Locale.Menu.CP_COMPLEXITY, Locale.Menu.CP_EASY,
                Locale.Menu.CP_NORMAL);

            new DefaultTCDialog (new JRadioGroup [] {list1, list2}) {
                @Override
                public void onAccept (int count, int[] values) {
                    // Role comes from list1 as values[0] and complexity from list2 as values[1].
                    // This complexity list has one option fewer than the stop pawns list.
                    EndgameLesson lesson = new EndgameLesson (values [0], values [1], count);
                    LessonWindow window = new LessonWindow (lesson, false);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class CheckmateListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            JRadioGroup list = new JRadioGroup (Locale.Menu.MK_MATE_KIT,
                Locale.Menu.MK_QUEEN_ROOK, Locale.Menu.MK_TWO_ROOKS, Locale.Menu.MK_QUEEN,
                Locale.Menu.MK_ROOK, Locale.Menu.MK_TWO_BISHOPS, Locale.Menu.MK_BISHOP_KNIGHT);
            new DefaultTCDialog (new JRadioGroup [] {list}) {
                @Override
                public void onAccept (int count, int[] values) {
                    // values[0] is the chosen material set; it is passed to CheckmateLesson with
                    // the count.
                    CheckmateLesson lesson = new CheckmateLesson (values [0], count);
                    LessonWindow window = new LessonWindow (lesson, false);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class Player2CompListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            JRadioGroup list = new JRadioGroup (Locale.Menu.CP_SIDE, Locale.Menu.CP_SIDE_WHITE,
                Locale.Menu.CP_SIDE_BLACK, Locale.Menu.CP_SIDE_RANDOM);
            // Uses its own dialog, which takes the side group and reports a level and a color; no
            // task count is involved.
            new Player2CompTCDialog (list) {
                @Override
                public void onAccept (int level, int color) {
                    Player2CompLesson lesson = new Player2CompLesson (level, color);
                    Player2CompWindow window = new Player2CompWindow (lesson);
                    Window.getInstance ().setContentPane (window);
                }
            }.display ();
        }
    }

    private static class SettingsListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            new SettingsDialog () {
                @Override
                public void onAccept (HashMap<String, String> settings) {
                    // Every accepted key is written before refresh and save run, so both see the
                    // complete new set.
                    for (Map.Entry<String, String> entry : settings.entrySet ())
                        Settings.set (entry.getKey (), entry.getValue ());
                    Settings.refresh ();
                    Settings.save ();
                }
            }.display ();
        }
    }

    private static class ExitListener implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            // Delegates to the static ExitDialog.display; no state is kept per click.
            ExitDialog.display ();
        }
    }
}
