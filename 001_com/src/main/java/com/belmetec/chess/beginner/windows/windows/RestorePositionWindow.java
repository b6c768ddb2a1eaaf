/*
 * Runs a memory exercise: a position is shown for ten seconds, then the board is cleared and the
 * user rebuilds it square by square. Each press uses the figure chosen in the button list on the
 * left. The field time is set whenever a task loads and drives isShown, which blocks presses until
 * the show time is over; hideTimer clears the board when that time ends. After each press the
 * board is encoded as FEN and given to the lesson as the answer, and once the lesson reports a
 * finished state the next task loads.
 */
package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.simple.RestorePositionLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Sound;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.board.BoardContainer;
import com.belmetec.chess.beginner.windows.board.listeners.BoardMouseListener;
import com.belmetec.chess.beginner.windows.components.FigureButtonList;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.ImagePanel;
import com.belmetec.chess.beginner.windows.components.TaskPanel;
import com.belmetec.chess.beginner.windows.dialogs.FinishDialog;
import com.belmetec.chess.beginner.windows.support.OneShotTimer;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Position;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class RestorePositionWindow extends ImagePanel {

    private static final Border BORDER = new EmptyBorder(0, 2, 10, 2);

    /**
     * 10 s, used by hideTimer, by isShown (the press guard and the skip), and by the button list
     * countdown. All three must change together.
     */
    private static final int SHOW_TIME = 10000;
    /**
     * Delay in ms between a finishing answer and loading the next task.
     */
    private static final int NEXT_TASK_INTERVAL = 200;

    private RestorePositionLesson lesson;
    
    private Board board;
    private TaskPanel results;
    private FigureButtonList buttons;

    private OneShotTimer hideTimer;
    /**
     * Wall-clock ms when the current position was put on show; isShown measures from it.
     */
    private long time;

    public RestorePositionWindow(RestorePositionLesson lesson) {
        super("background_2", new BorderLayout());
        setBorder(BORDER);

        results = new TaskPanel();
        add(results, BorderLayout.NORTH);

        board = new Board(Color.WHITE);
        board.addBoardListener(new BoardListener(board));
        BoardContainer container = new BoardContainer(board, true);
        add(container, BorderLayout.CENTER);

        JPanel pLeft = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pLeft.setBackground(R.TRANSPARENT);
        pLeft.add(buttons = new FigureButtonList());
        add(pLeft, BorderLayout.WEST);

        JPanel pRight = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2));
        pRight.setLayout(new BoxLayout(pRight, BoxLayout.PAGE_AXIS));
        pRight.setBackground(R.TRANSPARENT);
        add(pRight, BorderLayout.EAST);

        ImageButton ibSkip = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_SKIP);
        ibSkip.addActionListener(new SkipTaskAction());
        pRight.add(ibSkip);

        ImageButton ibFinish = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_FINISH);
        ibFinish.addActionListener(new FinishAction());
        pRight.add(ibFinish);

        // Started once per task: after SHOW_TIME it replaces the board with an empty position,
        // leaving the user to rebuild it.
        hideTimer = new OneShotTimer(SHOW_TIME, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                board.setPosition(FEN.decode(FEN.EMPTY));
            }
        });

        this.lesson = lesson; //Lesson должен быть уже проинициализирован

        restart();
    }

    /**
     * Starts the lesson over and shows its first position; with no position it returns to the main
     * menu, leaving the board and timers as they were. Orientation follows the side to move. The
     * clock, the button countdown and hideTimer restart together, so all three agree on when
     * showing ends.
     */
    private void restart() {
        lesson.restart();
        if (!lesson.setNewPosition()) {
            Window.showMainMenu();
            return;
        }
        board.setPosition(lesson.getPosition());
        board.orientation = board.getPosition().getActive();
        results.setResults(lesson.getResults());
        time = System.currentTimeMillis();
        buttons.setTime(SHOW_TIME);
        hideTimer.restart();
        setTitle();
    }

    /**
     * Whether the position is still on show, which blocks board presses and makes a skip restore
     * nothing.
     */
    private boolean isShown() {
        return System.currentTimeMillis() - time < SHOW_TIME;
    }

    private void setTitle() {
        String title = Locale.Menu.TITLE + ". " + Locale.Lesson.T_RESTORE_POSITION;
        Window.getInstance().setTitle(title);
    }

    private class BoardListener extends BoardMouseListener {

        private OneShotTimer timer;

        private BoardListener(Board board) {
            super(board);
            timer = new OneShotTimer(NEXT_TASK_INTERVAL, new NewTaskAction());
        }

        /**
         * Toggles a figure on the pressed square. The current figure is always removed, and the
         * selected figure is placed only if its character differs from the removed one's first
         * character. With N selected, an empty square gets an N, a square holding N becomes empty,
         * and a square holding B becomes N.
         */
        public void boardPressed(Field field) {
            if (isShown()) {
                return;
            }

            // Presses outside the board arrive as null and are ignored.
            if (field == null) {
                return;
            }

            Sound.play("move");

            Position position = board.getPosition();
            Figure figure = position.get(field);
            char ch = figure != null ? figure.toString().charAt(0) : ' ';
            position.remove(field);
            if (ch != buttons.getValue()) {
                board.getPosition().add(field, Figure.getFigure(buttons.getValue()));
            }
            
            // Every press resubmits the whole board, so the lesson judges the full position rather
            // than the single change.
            lesson.setAnswer(FEN.encode(board.getPosition()));

            // When the lesson is finished, the next task loads after 200 ms.
            if (lesson.getState() == BaseLesson.STATE_FINISH) {
                // This timer belongs to the listener and is reused for each finished task.
                timer.start();
            }
        }

        public void boardReleased(Field field) {

        }
    }

    /**
     * Loads the next task after a finish or skip: refreshes the results, shows the new position
     * and restarts the show clock, the countdown and hideTimer; when no task remains it runs
     * FinishAction.
     */
    private class NewTaskAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            results.setResults(lesson.getResults());
            if (lesson.setNewPosition()) {
                board.setPosition(lesson.getPosition());
                time = System.currentTimeMillis();
                buttons.setTime(SHOW_TIME);
                hideTimer.restart();
                setTitle();
            }
            else {
                new FinishAction().actionPerformed(e);
            }
        }
    }

    private class SkipTaskAction extends NewTaskAction {
        public void actionPerformed(ActionEvent e) {
            // What the user has restored is recorded as the answer before skipping: nothing while
            // the position is still on show. Then the next task loads as usual.
            lesson.setAnswer(isShown() ? FEN.EMPTY : FEN.encode(board.getPosition()));
            lesson.skip();
            super.actionPerformed(e);
        }
    }

    /**
     * Stops the hide timer and zeroes the button countdown before showing the finish dialog, so
     * neither keeps running behind it.
     */
    private class FinishAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            hideTimer.stop();
            buttons.setTime(0);
            new ThisFinishDialog(lesson.getResult()).display();
        }
    }

    private class ThisFinishDialog extends FinishDialog {

        private ThisFinishDialog(int value) {
            super(value);
        }

        public void onRestart() {
            restart();
        }

        public void onExit() {
            Window.showMainMenu();
        }
    }
}
