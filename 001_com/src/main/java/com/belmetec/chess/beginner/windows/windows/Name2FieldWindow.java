/*
 * Runs the name-to-field drill: the lesson names a square, shown by the field switch under the
 * board, and the user clicks that square on an empty board. A click passes the square to the
 * lesson and marks the correct square green and a wrong pick red. Once the lesson reports the task
 * finished, a result dialog appears and a one-shot timer starts. When the timer fires, the next
 * task loads with a new board orientation, or the finish dialog appears when none is left. Skip,
 * finish, restart and exit all act on the same lesson object.
 */
package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.simple.Name2FieldLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Sound;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.board.BoardContainer;
import com.belmetec.chess.beginner.windows.board.effects.MarkEffect;
import com.belmetec.chess.beginner.windows.board.listeners.BoardMouseListener;
import com.belmetec.chess.beginner.windows.components.FieldSwitch;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.ImagePanel;
import com.belmetec.chess.beginner.windows.components.ImageSwitch;
import com.belmetec.chess.beginner.windows.components.TaskPanel;
import com.belmetec.chess.beginner.windows.dialogs.FinishDialog;
import com.belmetec.chess.beginner.windows.dialogs.ResultDialog;
import com.belmetec.chess.beginner.windows.support.OneShotTimer;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Field;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class Name2FieldWindow extends ImagePanel {
    /**
     * Values accepted for rotate. Any value other than 0 or 1 behaves like ROTATE_RANDOM.
     */
    public static final int ROTATE_ONLY_WHITE = 0;
    public static final int ROTATE_ONLY_BLACK = 1;
    public static final int ROTATE_RANDOM = 2;

    private final static Color WHITE = Color.WHITE;
    private final static Color BLACK = Color.BLACK;

    /**
     * Used both as the result dialog's duration argument and as the timer's delay before the next
     * task.
     */
    private static final int NEXT_TASK_INTERVAL = 1000;
    /**
     * EmptyBorder order is top, left, bottom, right: 2 on each side and 10 at the bottom.
     */
    private static final Border BORDER = new EmptyBorder (0, 2, 10, 2);

    private Name2FieldLesson lesson;
    private TaskPanel results;

    private ImageSwitch turn;
    private FieldSwitch fs;

    private Board board;
    private int rotate;

    public Name2FieldWindow (Name2FieldLesson lesson, boolean labels, int rotate) {
        super ("background_2", new BorderLayout ());
        setBorder (BORDER);

        results = new TaskPanel ();
        add (results, BorderLayout.NORTH);

        // The board starts from an empty position, and this window never places pieces on it.
        board = new Board (WHITE);
        board.setPosition (FEN.decode (FEN.EMPTY));
        board.addBoardListener (new BoardListener (board));

        BoardContainer container = new BoardContainer (board, labels);
        add (container, BorderLayout.CENTER);

        JPanel pLeft = new JPanel ();
        pLeft.setBackground (R.TRANSPARENT);
        add (pLeft, BorderLayout.WEST);

        turn = new ImageSwitch ("turn_white", "turn_black");
        pLeft.add (turn);

        JPanel pQuestion = new JPanel ();
        pQuestion.setBackground (R.TRANSPARENT);
        add (pQuestion, BorderLayout.SOUTH);

        fs = new FieldSwitch ("turn_white", "turn_black");
        pQuestion.add (fs);

        JPanel pRight = new JPanel (new FlowLayout (FlowLayout.CENTER, 0, 2));
        // This BoxLayout replaces the FlowLayout given to the constructor, so the skip and finish
        // buttons stack vertically.
        pRight.setLayout (new BoxLayout (pRight, BoxLayout.PAGE_AXIS));
        pRight.setBackground (R.TRANSPARENT);
        add (pRight, BorderLayout.EAST);

        ImageButton ibSkip = new ImageButton ("btn_cm_red", "btn_cs_red",
            Locale.Lesson.BTN_SKIP);
        ibSkip.addActionListener (new SkipTaskAction ());
        pRight.add (ibSkip);

        ImageButton ibFinish = new ImageButton ("btn_cm_red", "btn_cs_red",
            Locale.Lesson.BTN_FINISH);
        ibFinish.addActionListener (new FinishAction ());
        pRight.add (ibFinish);

        // lesson and rotate must be set before restart, which reads both as well as the components
        // built above.
        this.lesson = lesson;
        this.rotate = rotate;
        restart ();
    }

    /**
     * Resets the lesson and shows its first task; the finish dialog also calls this to replay.
     */
    private void restart () {
        lesson.restart ();
        // A false return from setNewPosition sends the user back to the main menu.
        if (!lesson.setNewPosition ())
            Window.showMainMenu ();

        // маркеры прошлого задания
        board.marker.remove ();

        // In the random case, Math.random() * 100 below 50 picks white: 0.37 gives 37 and white,
        // and 0.62 gives 62 and black. NewTaskAction repeats this choice, so the two must be kept
        // in step.
        if (rotate == ROTATE_ONLY_WHITE)
            board.orientation = WHITE;
        else if (rotate == ROTATE_ONLY_BLACK)
            board.orientation = BLACK;
        else
            board.orientation = (Math.random () * 100) < 50 ? WHITE : BLACK;

        results.setResults (lesson.getResults ());
        // Both switches show the side the board is viewed from.
        turn.change (board.orientation == WHITE);
        fs.change (board.orientation == WHITE);
        fs.setField (lesson.getField ());

        setTitle ();
    }

    private void setTitle () {
        String title = Locale.Menu.TITLE + ". " + Locale.Lesson.T_NAME2FIELD;
        Window.getInstance ().setTitle (title);
    }

    // ----------------------- main board listener ----------------------------

    private class BoardListener extends BoardMouseListener {
        /**
         * Created once per listener and started again after each finished task.
         */
        private OneShotTimer timer;

        private BoardListener (Board board) {
            super (board);
            timer = new OneShotTimer (NEXT_TASK_INTERVAL, new NewTaskAction ());
        }

        @Override
        public void boardPressed (Field field) {
            // The sound plays before the null check, so a press that yields no field is still
            // heard.
            Sound.play ("move");
            if (field == null)
                return;
            Name2FieldWindow.this.lesson.setAnswer (field.toString ());
            board.marker.add (MarkEffect.GREEN, Name2FieldWindow.this.lesson.getField ());
            // compareTo returns 0 only when the pressed square is the answer, so only a wrong pick
            // gets a red mark beside the green one.
            if (Name2FieldWindow.this.lesson.getField ().compareTo (field) != 0)
                board.marker.add (MarkEffect.RED, field);

            // Any state other than finished leaves the task open, with no result dialog and no
            // timer started.
            if (Name2FieldWindow.this.lesson.getState() != BaseLesson.STATE_FINISH)
                return;

            // A positive last result counts as correct.
            new ResultDialog (Name2FieldWindow.this.lesson.getLastResult () > 0, NEXT_TASK_INTERVAL).display ();
            // Fires NewTaskAction once after NEXT_TASK_INTERVAL.
            timer.start ();
        }

        public void boardReleased (Field field) {
        }
    }

    // ---------------------- other listeners ---------------------------------

    private class NewTaskAction implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            board.marker.remove ();
            results.setResults (lesson.getResults ());
            // When setNewPosition returns false, the finish dialog opens with the overall result
            // instead of a new task.
            if (lesson.setNewPosition ()) {
                if (rotate == ROTATE_ONLY_WHITE)
                    board.orientation = WHITE;
                else if (rotate == ROTATE_ONLY_BLACK)
                    board.orientation = BLACK;
                else
                    board.orientation = (Math.random () * 100) < 50 ? WHITE : BLACK;

                turn.change (board.orientation == WHITE);
                fs.change (board.orientation == WHITE);
                fs.setField (lesson.getField ());

                setTitle ();
            } else
                new ThisFinishDialog (lesson.getResult ()).display ();
        }
    }

    private class SkipTaskAction extends NewTaskAction {

        public void actionPerformed (ActionEvent e) {
            // skip runs first, so the results shown by the inherited next-task code already
            // include the skipped task.
            lesson.skip ();
            super.actionPerformed (e);
        }
    }

    private class FinishAction implements ActionListener {

        public void actionPerformed (ActionEvent e) {
            // Ends early and shows the current overall result.
            new ThisFinishDialog (lesson.getResult ()).display ();
        }
    }

    private class ThisFinishDialog extends FinishDialog {

        public ThisFinishDialog (int value) {
            super (value);
        }

        /**
         * Restarts the same lesson in this window.
         */
        public void onRestart () {
            Name2FieldWindow.this.restart ();
        }

        /**
         * Leaves the lesson for the main menu.
         */
        public void onExit () {
            Window.showMainMenu ();
        }
    }
}
