/*
 * Screen for solving a lesson's tasks: a results panel, a board, a turn indicator, and skip and
 * finish buttons. User moves arrive through a drag or a touch listener, chosen by settings. Each
 * move is checked for legality on a copy of the lesson position, and then by the lesson as the
 * expected answer. A wrong answer blinks the hint. A right one is applied to the board, after
 * which answerTimer plays the lesson's reply, or, once the task is finished, a result dialog shows
 * and finishTimer loads the next task. Finishing saves statistics and offers restart or exit.
 */
package com.belmetec.chess.tactic.windows.windows;

import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.tactic.core.Lesson;
import com.belmetec.chess.tactic.core.Storage;
import com.belmetec.chess.tactic.core.data.StatisticsRow;
import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.R;
import com.belmetec.chess.tactic.windows.Settings;
import com.belmetec.chess.tactic.windows.Sound;
import com.belmetec.chess.tactic.windows.Window;
import com.belmetec.chess.tactic.windows.board.Board;
import com.belmetec.chess.tactic.windows.board.BoardContainer;
import com.belmetec.chess.tactic.windows.board.effects.MarkEffect;
import com.belmetec.chess.tactic.windows.board.listeners.BoardDragMoveListener;
import com.belmetec.chess.tactic.windows.board.listeners.BoardTouchMoveListener;
import com.belmetec.chess.tactic.windows.components.ImageButton;
import com.belmetec.chess.tactic.windows.components.ImagePanel;
import com.belmetec.chess.tactic.windows.components.ImageSwitch;
import com.belmetec.chess.tactic.windows.components.TaskPanel;
import com.belmetec.chess.tactic.windows.components.WindowsLock;
import com.belmetec.chess.tactic.windows.dialogs.FinishDialog;
import com.belmetec.chess.tactic.windows.dialogs.ResultDialog;
import com.belmetec.chess.tactic.windows.dialogs.TransformDialog;
import com.belmetec.chess.tactic.windows.lesson.Statistics;
import com.belmetec.chess.tactic.windows.support.OneShotTimer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class LessonWindow extends ImagePanel {

    private static final Border BORDER = new EmptyBorder(0, 2, 10, 2);
    /**
     * Milliseconds between a correct user move and the automatic reply move.
     */
    private static final int ANSWER_INTERVAL = 300;
    /**
     * Milliseconds the result dialog stays up before the next task; the same value is passed to
     * ResultDialog so the dialog and the timer line up.
     */
    private static final int NEXT_TASK_INTERVAL = 2000;

    private static final String TITLE_FORMAT = "%s. %s";
    /**
     * Static and set from outside before construction; the constructor reads it once, so later
     * changes do not retitle an open window.
     */
    public static String TITLE = "";

    private TaskPanel results;
    private ImageSwitch turn;
    private OneShotTimer answerTimer;
    private OneShotTimer finishTimer;
    private Board board;
    private boolean transform = false; // If true, dialog for choosing figure transformation displays
    private Lesson lesson;

    // =================================================================================================================
    //    CONSTRUCTOR
    // =================================================================================================================

    public LessonWindow(Lesson lesson, boolean transform) throws IOException {
        super("background_2", new BorderLayout());
        setBorder(BORDER);

        // With TITLE "Forks" the window title is Locale.Menu.TITLE followed by ". Forks".
        String title = String.format(TITLE_FORMAT, Locale.Menu.TITLE, TITLE);
        com.belmetec.chess.tactic.windows.Window.getInstance().setTitle(title);

        results = new TaskPanel(); // Statistics Panel
        add(results, BorderLayout.NORTH);

        board = new Board(Color.WHITE); // Chess Board
        // Only the listener matching the setting is added; if the setting holds neither value, the
        // board gets no listener and accepts no moves.
        if (Settings.getInt(Settings.OPT_BOARD_LISTENER) == Settings.VALUE_DRAG_LISTENER) {
            board.addBoardListener(new BoardDragListener(board));
        }
        if (Settings.getInt(Settings.OPT_BOARD_LISTENER) == Settings.VALUE_TOUCH_LISTENER) {
            board.addBoardListener(new BoardTouchListener(board));
        }
        BoardContainer container = new BoardContainer(board, true);
        add(container, BorderLayout.CENTER);

        JPanel pLeft = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2));
        pLeft.setBackground(R.TRANSPARENT);
        add(pLeft, BorderLayout.WEST);

        turn = new ImageSwitch("turn_white", "turn_black");
        pLeft.add(turn);

        JPanel pRight = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2));
        pRight.setBackground(R.TRANSPARENT);
        pRight.setLayout(new BoxLayout(pRight, BoxLayout.PAGE_AXIS));
        add(pRight, BorderLayout.EAST);

        ImageButton ibSkip = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_SKIP);
        ibSkip.addActionListener(new SkipTaskAction());
        pRight.add(ibSkip);

        ImageButton ibFinish = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_FINISH);
        ibFinish.addActionListener(new FinishAction());
        pRight.add(ibFinish);

        // Both timers are created once and restarted for each move or task; being one-shot, each
        // start fires exactly once.
        answerTimer = new OneShotTimer(ANSWER_INTERVAL, new AnswerAction());
        finishTimer = new OneShotTimer(NEXT_TASK_INTERVAL, new NewTaskAction());

        this.transform = transform;
        this.lesson = lesson;
        // restart runs last because it uses the board, turn switch, results panel and lesson
        // assigned above; its IOException makes construction fail.
        this.restart();
    }

    // =================================================================================================================
    //    INTERNAL METHODS
    // =================================================================================================================

    /**
     * Applies the move to the board position and marks its fields as the last move
     *
     * @param move full move in UCI Format
     * @return true if move executed
     */
    private boolean move(String move) {
        // The first four characters give the squares, e.g. "e7e8q" gives e7 and e8; any promotion
        // suffix still reaches position.move.
        Position position = board.getPosition();
        Field from = Field.get(move.substring(0, 2));
        Field to = Field.get(move.substring(2, 4));
        Figure figure = position.get(from);
        if (figure == null) {
            return false;
        }
        // The active color is set to the moving piece's color so the same method applies both user
        // moves and automatic replies.
        position.setActive(figure.getColor());
        if (!position.move(move)) {
            return false;
        }
        // Old marks are removed so that only this move is highlighted.
        board.marker.remove();
        board.marker.add(MarkEffect.LAST, from);
        board.marker.add(MarkEffect.LAST, to);
        return true;
    }

    /**
     * Resets the lesson and loads its first position, throwing IOException when there is none;
     * callers handle that by failing construction or returning to the main menu.
     */
    private void restart() throws IOException {
        lesson.restart();
        if (!lesson.setNewPosition()) {
            throw new IOException("Failed get lesson new position");
        }
        board.marker.remove();
        board.setPosition(lesson.getPosition());
        // The board is oriented toward the side to move, so the solver's pieces sit at the bottom.
        board.orientation = board.getPosition().getActive();
        turn.change(lesson.getPosition().getActive() == Color.WHITE);
        results.setResults(lesson.getResults());
    }

    // =================================================================================================================
    //    INTERNAL CLASSES
    // =================================================================================================================

    private class BoardDragListener extends BoardDragMoveListener {
        private BoardDragListener(Board board) {
            super(board);
        }

        /**
         * Filters the move in stages, each rejection returning early: unknown squares, empty start
         * square, same square, illegal move, then a legal move that is not the lesson's answer.
         * Only a move passing all of them changes the lesson and the board.
         */
        @Override
        public void boardMove(String move) {
            Position position = board.getPosition();
            Field from = Field.get(move.substring(0, 2));
            Field to = Field.get(move.substring(2, 4));

            if (from == null || to == null) {
                return;
            }

            Figure figure = position.get(from);
            if (figure == null) {
                return;
            }

            // The promotion dialog opens only when TransformDialog.check agrees; its result is
            // appended, e.g. "e7e8" plus "q".
            String promotion = "";
            if (TransformDialog.check(transform, figure, from, to)) {
                promotion = TransformDialog.execute(figure.getColor());
            }
            // Taking the first four characters drops any suffix the listener supplied, so the
            // promotion is only what the dialog returned.
            move = move.substring(0, 4) + promotion; // Set promotion parameter

            // A piece dropped back on its own square counts as illegal.
            if (from.equals(to)) {
                Sound.play("illegal");
                return;
            }

            // Legality is tested on a copy so the lesson position stays unchanged when the move is
            // rejected.
            if (!lesson.getPosition().copy().move(move)) {
                Sound.play("illegal");
                return;
            }

            // A legal move that is not the expected answer: the hint field blinks and a 2000 ms
            // WindowsLock is started.
            if (!lesson.move(move)) {
                new WindowsLock(2000).start();
                board.blinker.add(new Field[]{lesson.getHint()});
                Sound.play("illegal");
                return;
            }

            Sound.play("move");
            // The board is updated only after the lesson has accepted the move.
            LessonWindow.this.move(move);

            if (lesson.getState() == Lesson.STATE_FINISH) { // user made RIGHT move and lesson is finished
                new ResultDialog(lesson, NEXT_TASK_INTERVAL).display();
                finishTimer.start();
            } else {
                // Otherwise the lesson's reply is played by AnswerAction after ANSWER_INTERVAL.
                answerTimer.start();
            }
        }
    }

    /**
     * Applies the same checks as BoardDragListener; the only difference is the side-to-move
     * synchronisation on press.
     */
    private class BoardTouchListener extends BoardTouchMoveListener {
        private BoardTouchListener(Board board) {
            super(board);
        }

        @Override
        public void boardPressed(Field field) {
            // Copies the lesson's side to move into the board position before the base class
            // handles the press, because move() changes the board's active color.
            board.getPosition().setActive(lesson.getPosition().getActive());
            super.boardPressed(field);
        }

        @Override
        public void boardMove(String move) {
            Position position = board.getPosition();
            Field from = Field.get(move.substring(0, 2));
            Field to = Field.get(move.substring(2, 4));

            if (from == null || to == null) {
                return;
            }

            Figure figure = position.get(from);
            if (figure == null) {
                return;
            }

            String promotion = "";
            if (TransformDialog.check(transform, figure, from, to)) {
                promotion = TransformDialog.execute(figure.getColor());
            }
            move = move.substring(0, 4) + promotion; // Set promotion parameter

            if (from.equals(to)) {
                Sound.play("illegal");
                return;
            }

            if (!lesson.getPosition().copy().move(move)) {
                Sound.play("illegal");
                return;
            }

            if (!lesson.move(move)) {
                new WindowsLock(2000).start();
                board.blinker.add(new Field[]{lesson.getHint()});
                Sound.play("illegal");
                return;
            }

            Sound.play("move");
            LessonWindow.this.move(move);

            if (lesson.getState() == Lesson.STATE_FINISH) { // user made RIGHT move and lesson is finished
                new ResultDialog(lesson, NEXT_TASK_INTERVAL).display();
                finishTimer.start();
            } else {
                answerTimer.start();
            }
        }
    }

    private class AnswerAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Plays the lesson's last move as the reply; null means there is nothing to play.
            String move = lesson.getLastMove();
            if (move == null) {
                return;
            }
            board.mover.add(move);
            move(move);
        }
    }

    private class NewTaskAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Results are refreshed first so the panel includes the task just completed or
            // skipped.
            results.setResults(lesson.getResults());
            // setNewPosition returning false means no tasks remain, which ends the lesson with the
            // finish dialog.
            if (lesson.setNewPosition()) {
                board.marker.remove();
                board.setPosition(lesson.getPosition());
                board.orientation = board.getPosition().getActive();
                turn.change(lesson.getPosition().getActive() == Color.WHITE);
            } else {
                new ThisFinishDialog(lesson.getResult()).display();
            }
        }
    }

    private class SkipTaskAction extends NewTaskAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The skip is recorded before the parent refreshes results and loads the next task.
            lesson.skip();
            super.actionPerformed(e);
        }
    }

    private class FinishAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Ends the lesson at once, even in the middle of a task.
            new ThisFinishDialog(lesson.getResult()).display();
        }
    }

    private class ThisFinishDialog extends FinishDialog {
        private ThisFinishDialog(int value) {
            // The lesson is stopped and its statistics row, plus the library, are saved while the
            // dialog is constructed, before it is displayed, so they are stored whatever the user
            // picks next.
            super(value, lesson.isRestartAvailable());

            StatisticsRow stat = lesson.stop();
            String key = Storage.getLibrary().getKey();
            new Statistics(key).add(stat).save();
            Storage.getLibrary().save();
        }

        @Override
        public void onRestart() {
            // If no first position can be loaded, the user returns to the main menu instead.
            try {
                LessonWindow.this.restart();
            } catch (IOException e) {
                Window.showMainMenu();
            }
        }

        @Override
        public void onExit() {
            Window.showMainMenu();
        }
    }
}
