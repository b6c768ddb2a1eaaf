/*
 * Runs move-based lessons on a board that takes moves by drag or by touch, as the settings choose.
 * Each user move is first checked by the lesson. When the lesson accepts it, the move is played on
 * the board through move(), and answerTimer later plays the lesson's last move as well.
 * finishTimer moves on to the next task once the lesson reports it finished. For magic-box and
 * eat-all lessons, checkFoul compares the moved figure with the lesson's own position and, on a
 * mismatch, FoulAction restores both lesson and board to the position saved before the move.
 * Restart, skip, finish and the finish dialog work as in the other lesson windows, through
 * restart() and NewTaskAction.
 */
package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.NormalLesson;
import com.belmetec.chess.beginner.core.lessons.normal.CheckmateLesson;
import com.belmetec.chess.beginner.core.lessons.normal.EatAllLesson;
import com.belmetec.chess.beginner.core.lessons.normal.EndgameLesson;
import com.belmetec.chess.beginner.core.lessons.normal.LabyrinthLesson;
import com.belmetec.chess.beginner.core.lessons.normal.MagicBoxLesson;
import com.belmetec.chess.beginner.core.lessons.normal.Player2CompLesson;
import com.belmetec.chess.beginner.core.lessons.normal.SpendQueenLesson;
import com.belmetec.chess.beginner.core.lessons.normal.StopPawnsLesson;
import com.belmetec.chess.beginner.windows.Locale;
import com.belmetec.chess.beginner.windows.R;
import com.belmetec.chess.beginner.windows.Settings;
import com.belmetec.chess.beginner.windows.Sound;
import com.belmetec.chess.beginner.windows.Window;
import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.board.BoardContainer;
import com.belmetec.chess.beginner.windows.board.effects.MarkEffect;
import com.belmetec.chess.beginner.windows.board.listeners.BoardDragMoveListener;
import com.belmetec.chess.beginner.windows.board.listeners.BoardTouchMoveListener;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.components.ImagePanel;
import com.belmetec.chess.beginner.windows.components.ImageSwitch;
import com.belmetec.chess.beginner.windows.components.TaskPanel;
import com.belmetec.chess.beginner.windows.components.WindowsLock;
import com.belmetec.chess.beginner.windows.dialogs.EmptyStorageDialog;
import com.belmetec.chess.beginner.windows.dialogs.FinishDialog;
import com.belmetec.chess.beginner.windows.dialogs.TransformDialog;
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

public class LessonWindow extends ImagePanel {
    private static final Border BORDER = new EmptyBorder(0, 2, 10, 2);
    /**
     * Delay before moving to the next task after the lesson finishes.
     */
    private static final int NEXT_TASK_INTERVAL = 1000;
    /**
     * Delay before the lesson's last move is played on the board after an accepted user move.
     */
    private static final int ANSWER_INTERVAL = 300;

    private OneShotTimer answerTimer;
    private OneShotTimer finishTimer;

    /**
     * Passed to TransformDialog.check on each move to decide whether the promotion choice dialog
     * may be offered; otherwise a queen is used.
     */
    private boolean transform = false;
    private TaskPanel results;
    private ImageSwitch turn;
    private NormalLesson lesson;
    private Board board;

    public LessonWindow(final NormalLesson lesson, final boolean transform) {
        super("background_2", new BorderLayout());
        setBorder(BORDER);

        results = new TaskPanel();
        add(results, BorderLayout.NORTH);

        board = new Board(Color.WHITE);
        // Only one listener is added, chosen by the board-listener setting; any other value leaves
        // the board without a move listener.
        if (Settings.getInt(Settings.OPT_BOARD_LISTENER) == Settings.VALUE_DRAG_LISTENER) {
            board.addBoardListener(new BoardDragListener(board));
        }
        if (Settings.getInt(Settings.OPT_BOARD_LISTENER) == Settings.VALUE_TOUCH_LISTENER) {
            board.addBoardListener(new BoardTouchListener(board));
        }
        BoardContainer boardContainer = new BoardContainer(board, true);
        add(boardContainer, BorderLayout.CENTER);

        JPanel pLeft;
        add(pLeft = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2)), BorderLayout.WEST);
        pLeft.setBackground(R.TRANSPARENT);

        turn = new ImageSwitch("turn_white", "turn_black");
        pLeft.add(turn);

        JPanel pRight;
        add(pRight = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2)), BorderLayout.EAST);
        pRight.setBackground(R.TRANSPARENT);
        // The vertical BoxLayout replaces the FlowLayout given above, so the buttons stack.
        pRight.setLayout(new BoxLayout(pRight, BoxLayout.PAGE_AXIS));

        ImageButton ibSkip;
        pRight.add(ibSkip = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_SKIP));
        ibSkip.addActionListener(new SkipTaskAction());

        ImageButton ibFinish;
        pRight.add(ibFinish = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Lesson.BTN_FINISH));
        ibFinish.addActionListener(new FinishAction());

        // Both timers are created once and restarted for each move or task.
        answerTimer = new OneShotTimer(ANSWER_INTERVAL, new AnswerAction());
        finishTimer = new OneShotTimer(NEXT_TASK_INTERVAL, new NewTaskAction());
        this.transform = transform;
        this.lesson = lesson;
        restart();
    }

    // ======================================================================

    private boolean move(final String move) {
        Position position = board.getPosition();
        Field from = Field.get(move.substring(0, 2));
        Field to   = Field.get(move.substring(2, 4));

        Figure figure = position.get(from);
        if (figure == null) {
            return false;
        }

        position.setActive(figure.getColor());
        if (!position.move(move)) {
            return false;
        }

        board.marker.remove();
        board.marker.add(MarkEffect.LAST, from);
        board.marker.add(MarkEffect.LAST, to);

        return true;
    }

    private void restart() {
        setTitle();
        lesson.restart();
        // On success every board state from the previous lesson run, including the markers, is
        // cleared and replaced by the lesson's first task.
        if (lesson.setNewPosition()) {
            board.marker.remove();
            board.setPosition(lesson.getPosition());
            board.orientation = board.getPosition().getActive();
            turn.change(lesson.getPosition().getActive() == Color.WHITE);
            results.setResults(lesson.getResults());
        } else { // нет начальной позиции в хранилище
            board.setPosition(FEN.decode(FEN.START));
            board.orientation = Color.WHITE;
            // The empty-storage dialog is shown from a zero-delay one-shot timer rather than
            // inside restart(), so restart() finishes setting up the start position first.
            new OneShotTimer(0, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    EmptyStorageDialog.display();
                }
            }).start();
        }
    }

    /**
     * Each type is tested separately and its name appended, so a lesson of none of these types
     * leaves only the menu title and ". ".
     */
    private void setTitle() {
        String title = Locale.Menu.TITLE + ". ";
        if (lesson instanceof MagicBoxLesson) {
            title += Locale.Lesson.T_MAGIC_BOX;
        }
        if (lesson instanceof CheckmateLesson) {
            title += Locale.Lesson.T_CHECKMATE;
        }
        if (lesson instanceof EatAllLesson) {
            title += Locale.Lesson.T_EAT_ALL;
        }
        if (lesson instanceof EndgameLesson) {
            title += Locale.Lesson.T_ENDGAME;
        }
        if (lesson instanceof LabyrinthLesson) {
            title += Locale.Lesson.T_LABYRINTH;
        }
        if (lesson instanceof Player2CompLesson) {
            title += Locale.Lesson.T_PLAYER2COMP;
        }
        if (lesson instanceof SpendQueenLesson) {
            title += Locale.Lesson.T_SPEND_QUEEN;
        }
        if (lesson instanceof StopPawnsLesson) {
            title += Locale.Lesson.T_STOP_PAWNS;
        }
        Window.getInstance().setTitle(title);
    }

    /**
     * The lesson has already applied the move. If the figure now on the target field in the
     * lesson's position differs from the figure that moved, FoulAction restores the saved FEN
     * after 1000, and a WindowsLock runs for the same 1000.
     */
    private void checkFoul(final Figure figure, final Field to, final String position) {
        if (lesson.getPosition().get(to).compareTo(figure) != 0) {
            new OneShotTimer(1000, new FoulAction(position)).start();
            (new WindowsLock(1000)).start();
        }
    }

    // ======================================================================

    private class BoardDragListener extends BoardDragMoveListener {
        private BoardDragListener(final Board board) {
            super(board);
        }

        @Override
        public void boardMove(String move) {
            Position position = board.getPosition();
            // Encoded before anything changes, so a foul can bring back the position as it was
            // before this move.
            String backup = FEN.encode(position);

            Field from = Field.get(move.substring(0, 2));
            Field to   = Field.get(move.substring(2, 4));

            // A move whose ends do not resolve to fields is ignored.
            if (from == null || to == null) {
                return;
            }

            Figure figure = position.get(from);
            if (figure == null) {
                return;
            }

            // The default promotion is a queen in the mover's case, uppercase for white and
            // lowercase for black. It is always added as a fifth character, so a white pawn drag
            // "e7e8" becomes "e7e8Q". The dialog replaces it only when TransformDialog.check
            // allows.
            String promotion = figure.getColor() == Color.WHITE ? "Q" : "q";
            move = move.substring(0, 4) + promotion;
            if (TransformDialog.check(transform, figure, from, to)) {
                promotion = TransformDialog.execute(figure.getColor());
            }
            move = move.substring(0, 4) + promotion;

            // The lesson validates the move before the board changes, so a rejected move never
            // reaches the board. No illegal sound plays when the piece is dropped on its own
            // square.
            if (!lesson.move(move)) {
                if (!from.equals(to)) {
                    Sound.play("illegal");
                }
                return;
            } else {
                Sound.play("move");
            }

            // The board applies the same string the lesson accepted, which keeps the two positions
            // in step.
            LessonWindow.this.move(move);
            if (lesson instanceof MagicBoxLesson || lesson instanceof EatAllLesson) {
                checkFoul(figure, to, backup);
            }

            if (lesson.getState() == BaseLesson.STATE_FINISH) {
                finishTimer.start(); // подождём и перейдём к следующему заданию
            }
            // Started on every accepted move, including one that finishes the task.
            answerTimer.start();
        }
    }

    private class BoardTouchListener extends BoardTouchMoveListener {
        private BoardTouchListener(final Board board) {
            super(board);
        }

        @Override
        public void boardPressed(Field field) {
            // move() leaves the board's active colour on whichever side moved last, so it is reset
            // to the lesson's side before the base press handling runs.
            board.getPosition().setActive(lesson.getPosition().getActive());
            super.boardPressed(field);
        }

        @Override
        public void boardMove(String move) {
            // Same handling as the drag listener, from the position backup to the timers.
            Position position = board.getPosition();
            String backup = FEN.encode(position);

            Field from = Field.get(move.substring(0, 2));
            Field to   = Field.get(move.substring(2, 4));

            if (from == null || to == null) {
                return;
            }

            Figure figure = position.get(from);
            if (figure == null) {
                return;
            }

            String promotion = figure.getColor() == Color.WHITE ? "Q" : "q";
            move = move.substring(0, 4) + promotion;
            if (TransformDialog.check(transform, figure, from, to)) {
                promotion = TransformDialog.execute(figure.getColor());
            }
            move = move.substring(0, 4) + promotion;

            if (!lesson.move(move)) {
                if (!from.equals(to)) {
                    Sound.play("illegal");
                }
                return;
            } else {
                Sound.play("move");
            }

            LessonWindow.this.move(move);
            if (lesson instanceof MagicBoxLesson || lesson instanceof EatAllLesson) {
                checkFoul(figure, to, backup);
            }

            if (lesson.getState() == BaseLesson.STATE_FINISH) {
                finishTimer.start(); // подождём и перейдём к следующему заданию
            }
            answerTimer.start();
        }
    }

    // ======================================================================

    private class SkipTaskAction extends NewTaskAction {
        @Override
        public void actionPerformed(final ActionEvent e) {
            // Records the skip in the lesson, then runs the normal next-task step so the results
            // panel includes the skip.
            lesson.skip();
            super.actionPerformed(e);
        }
    }

    private class NewTaskAction implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            // Refreshed first so the final counts are on screen even when the finish dialog opens
            // instead of a new task.
            results.setResults(lesson.getResults());
            if (lesson.setNewPosition()) {
                board.marker.remove();
                board.setPosition(lesson.getPosition());
                board.orientation = board.getPosition().getActive();
                turn.change(lesson.getPosition().getActive() == Color.WHITE);
                setTitle();
            }  else {
                new ThisFinishDialog(lesson.getResult()).display();
            }
        }
    }

    private class AnswerAction implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            // Takes the lesson's last move, hands it to the board's mover and applies it to the
            // board position with move().
            String move = lesson.getLastMove();
            board.mover.add(move);
            move(move);
        }
    }

    private class ThisFinishDialog extends FinishDialog {
        private ThisFinishDialog(final int result) {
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

    /**
     * Opens the dialog at once with the current result, without advancing or skipping the task.
     */
    private class FinishAction implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            new ThisFinishDialog(lesson.getResult()).display();
        }
    }

    private class FoulAction implements ActionListener {
        private String fen;

        private FoulAction(final String fen) {
            this.fen = fen;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // Lesson and board each get the position decoded from the pre-move FEN, and the
            // markers for the undone move are cleared.
            lesson.setPosition(FEN.decode(fen));
            board.setPosition(FEN.decode(fen));
            board.marker.remove();
        }
    }
}
