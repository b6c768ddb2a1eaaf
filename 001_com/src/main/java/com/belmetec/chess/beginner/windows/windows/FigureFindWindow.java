/*
 * Runs a lesson in which the player answers each task by pressing a board field while the lesson's
 * figure is shown in two switches, one white and one black. The constructor lays out the task
 * results at the top, the board in the centre, the switches on the left and the skip and finish
 * buttons on the right, then calls restart() to load the first task. Each press is sent to the
 * lesson as an answer. When the lesson reports it finished, a one-shot timer runs NewTaskAction,
 * which refreshes the results and loads the next position or opens the finish dialog if there is
 * none. Skip takes the same path after lesson.skip(), and the dialog's restart and exit lead back
 * to restart() or the main menu.
 */
package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.simple.FigureFindLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Sound;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.board.BoardContainer;
import com.belmetec.chess.beginner.windows.board.listeners.BoardMouseListener;
import com.belmetec.chess.beginner.windows.components.FigureSwitch;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.ImagePanel;
import com.belmetec.chess.beginner.windows.components.TaskPanel;
import com.belmetec.chess.beginner.windows.dialogs.FinishDialog;
import com.belmetec.chess.beginner.windows.support.OneShotTimer;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class FigureFindWindow extends ImagePanel {
    private static final Dimension MARKER_SIZE = new Dimension(96, 96);
    private static final Border BORDER = new EmptyBorder(0, 2, 10, 2);
    /**
     * Delay given to the one-shot timer between a press that finishes a task and loading the next
     * task.
     */
    private static final int NEXT_TASK_INTERVAL = 200;

    private TaskPanel results;
    private Board board;

    private FigureSwitch fs1;
    private FigureSwitch fs2;

    private FigureFindLesson lesson;

    /**
     * The lesson is stored just before restart(), which must come last because it fills the board,
     * results panel and switches created above.
     */
    public FigureFindWindow(final FigureFindLesson lesson) {
        super("background_2", new BorderLayout());
        setBorder(BORDER);

        results = new TaskPanel();
        add(results, BorderLayout.NORTH);

        board = new Board(Color.WHITE);
        board.addBoardListener(new BoardListener(board));
        BoardContainer boardContainer = new BoardContainer(board, true);
        add(boardContainer, BorderLayout.CENTER);

        JPanel pLeft;
        add(pLeft = new JPanel(), BorderLayout.WEST);
        pLeft.setBackground(R.TRANSPARENT);
        // The left column is sized by MARKER_SIZE and holds only the two figure switches.
        pLeft.setPreferredSize(MARKER_SIZE);

        fs1 = new FigureSwitch(java.awt.Color.WHITE);
        fs2 = new FigureSwitch(java.awt.Color.BLACK);
        pLeft.add(fs1);
        pLeft.add(fs2);

        JPanel pRight;
        add(pRight = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2)), BorderLayout.EAST);
        // The FlowLayout passed to the constructor is replaced here by a vertical BoxLayout, so
        // the buttons stack top to bottom.
        pRight.setLayout(new BoxLayout(pRight, BoxLayout.PAGE_AXIS));
        pRight.setBackground(R.TRANSPARENT);

        ImageButton ibSkip;
        pRight.add(ibSkip = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_SKIP));
        ibSkip.addActionListener(new SkipTaskAction());

        ImageButton ibFinish;
        pRight.add(ibFinish = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_FINISH));
        ibFinish.addActionListener(new FinishAction());

        this.lesson = lesson;
        restart();
    }

    // ======================================================================

    private void restart() {
        // The lesson is reset first so setNewPosition() starts from the first task; if it has
        // none, the window goes back to the main menu without updating the board.
        lesson.restart();
        if (!lesson.setNewPosition()) {
            Window.showMainMenu();
            return;
        }
        board.setPosition(lesson.getPosition());
        // The board is oriented to the side to move in the new position.
        board.orientation = board.getPosition().getActive();
        results.setResults(lesson.getResults());
        fs1.set(lesson.getFigure());
        fs2.set(lesson.getFigure());
        setTitle();
    }

    private void setTitle() {
        String title = Locale.Menu.TITLE + ". " + Locale.Lesson.T_FIGURE_FIND;
        Window.getInstance().setTitle(title);
    }

    // ======================================================================

    private class BoardListener extends BoardMouseListener {
        /**
         * One timer is created per listener and reused for every finished task.
         */
        private OneShotTimer timer;

        private BoardListener(final Board board) {
            super(board);
            timer = new OneShotTimer(NEXT_TASK_INTERVAL, new NewTaskAction());
        }

        @Override
        public void boardPressed(final Field field) {
            // The sound plays on every press, even one that gives no field and is then ignored.
            Sound.play("move");
            if (field == null) {
                return;
            }
            // The field's string form is the answer, and the lesson's state after this call
            // decides the branch below.
            lesson.setAnswer(field.toString());
            // Only the finished state schedules the next task; in any other state the board is reset
            // to the lesson position, which undoes whatever the press showed.
            if (lesson.getState() == BaseLesson.STATE_FINISH) {
                timer.start(); // подождём и перейдём к следующему заданию
            } else {
                board.setPosition(lesson.getPosition());
            }
        }

        @Override
        public void boardReleased(final Field field) {
            // ничего не делаем
        }
    }

    /**
     * Records the skip in the lesson, then runs the same step as a finished task, so the results
     * panel counts the skip.
     */
    private class SkipTaskAction extends NewTaskAction {
        @Override
        public void actionPerformed(final ActionEvent e) {
            lesson.skip();
            super.actionPerformed(e);
        }
    }

    private class NewTaskAction implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            // Results are refreshed before the next position is requested, so the last task is
            // counted on screen even when the finish dialog opens instead.
            results.setResults(lesson.getResults());
            if (lesson.setNewPosition()) {
                board.setPosition(lesson.getPosition());
                board.orientation = board.getPosition().getActive();
                fs1.set(lesson.getFigure());
                fs2.set(lesson.getFigure());
                setTitle();
            }  else {
                // No positions remain, so the lesson is closed with its overall result.
                new ThisFinishDialog(lesson.getResult()).display();
            }
        }
    }

    /**
     * Connects the finish dialog's two choices to this window: restart the lesson here, or leave
     * for the main menu.
     */
    private class ThisFinishDialog extends FinishDialog {
        public ThisFinishDialog(final int result) {
            super(result);
        }

        @Override
        public void onRestart() {
            restart();
        }

        @Override
        public void onExit() {
            Window.showMainMenu();
        }
    }

    private class FinishAction implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            // Opens the dialog at once with the current result, without skipping or advancing the
            // task.
            new ThisFinishDialog(lesson.getResult()).display();
        }
    }
}
