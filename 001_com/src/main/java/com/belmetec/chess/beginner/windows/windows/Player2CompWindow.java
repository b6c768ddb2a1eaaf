/*
 * Runs a game against the computer, with the board in the middle, a turn indicator on the left, a
 * resign button on the right and the lesson's results on top. A drop or tap on the board becomes a
 * move string that the lesson checks. When the lesson accepts it, the window applies the move to
 * the board and starts a 300 ms timer that reads the lesson's last move and plays it as the reply.
 * When the lesson reports a finished state, a 500 ms timer loads the next position, or opens the
 * finish dialog when none remain.
 */
package com.belmetec.chess.beginner.windows.windows;

import com.belmetec.chess.beginner.core.lessons.BaseLesson;
import com.belmetec.chess.beginner.core.lessons.normal.Player2CompLesson;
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

public class Player2CompWindow extends ImagePanel {

    private static final Border BORDER = new EmptyBorder(0, 2, 10, 2);

    private static final int NEXT_TASK_INTERVAL = 500;
    /**
     * Delay in ms between an accepted player move and showing the computer's reply. It is also the
     * delay before the computer's opening move when the player has Black.
     */
    private static final int ANSWER_INTERVAL = 300;

    private Player2CompLesson lesson;

    private Board board;
    private ImageSwitch turn;
    private TaskPanel results;

    private OneShotTimer answerTimer;
    private OneShotTimer finishTimer;

    /**
     * Passed as the first argument of TransformDialog.check in both board listeners; nothing in
     * this class changes it.
     */
    private boolean transform = true;

    public Player2CompWindow(Player2CompLesson lesson) {
        super("background_2", new BorderLayout());
        setBorder(BORDER);

        this.lesson = lesson;

        // Both timers are created once and reused: each accepted player move starts answerTimer,
        // and finishTimer starts only when the lesson has finished.
        answerTimer = new OneShotTimer(ANSWER_INTERVAL, new AnswerAction());
        finishTimer = new OneShotTimer(NEXT_TASK_INTERVAL, new NewTaskAction());

        results = new TaskPanel();
        add(results, BorderLayout.NORTH);

        board = new Board(Color.WHITE);
        // Both tests read the same setting, so at most one listener is attached; for any other
        // value the board gets no move listener at all.
        if (Settings.getInt(Settings.OPT_BOARD_LISTENER) == Settings.VALUE_DRAG_LISTENER){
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

        ImageButton ibFinish = new ImageButton("btn_cm_red", "btn_cs_red", Locale.Player2CompLesson.BTN_RESIGN);
        ibFinish.addActionListener(new FinishAction());
        pRight.add(ibFinish);

        restart();
    }

    /**
     * Reads the lesson's last move, hands it to board.mover and applies it to the board's own
     * position with move(), so the board catches up with the lesson's reply.
     */
    private class AnswerAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String move = lesson.getLastMove();
            board.mover.add(move);
            move(move);
        }
    }

    /**
     * Fired by finishTimer: refreshes the results, then loads the next position, turning the board
     * toward the side to move and setting the turn indicator from it; with no positions left it
     * opens the finish dialog instead.
     */
    private class NewTaskAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            results.setResults(lesson.getResults());
            if (lesson.setNewPosition()) {
                board.marker.remove();
                board.setPosition(lesson.getPosition());
                board.orientation = board.getPosition().getActive();
                turn.change(lesson.getPosition().getActive() == Color.WHITE);
                setTitle();
            }
            else {
                new ThisFinishDialog(lesson.getResult()).display();
            }
        }
    }

    private class FinishAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            new ThisFinishDialog(lesson.getResult()).display();
        }
    }

    /**
     * Finish dialog bound to this window: restart starts the lesson over through restart(), and
     * exit returns to the main menu.
     */
    private class ThisFinishDialog extends FinishDialog {

        public ThisFinishDialog(int value) {
            super(value);
        }

        public void onRestart() {
            restart();
        }

        public void onExit() {
            Window.showMainMenu();
        }
    }

    private class BoardDragListener extends BoardDragMoveListener {

        private BoardDragListener(Board board) {
            super(board);
        }

        /**
         * Builds a five-character move: the first four characters give the squares, and a
         * promotion character is always appended. For example, e7e8 by a white pawn becomes e7e8Q
         * by default, or takes the piece chosen in TransformDialog when check returns true; e2e4
         * by a white figure likewise becomes e2e4Q.
         */
        public void boardMove(String move) {
            Position position = board.getPosition();

            //Check transform
            Field from = Field.get(move.substring(0, 2));
            Field to = Field.get(move.substring(2, 4));

            // Unknown squares or an empty start square end the handling silently, with no sound
            // and no call to the lesson.
            if (from == null || to == null) {
                return;
            }

            Figure figure = position.get(from);
            if (figure == null) {
                return;
            }

            // Queen is the default, upper case for White and lower case for Black.
            String promotion = figure.getColor() == Color.WHITE ? "Q" : "q";
            move = move.substring(0, 4) + promotion;
            if (TransformDialog.check(transform, figure, from, to)) {
                promotion = TransformDialog.execute(figure.getColor());
            }
            move = move.substring(0, 4) + promotion;

            // A move the lesson rejects leaves the board untouched; dropping a figure back on its
            // own square plays no illegal sound.
            if (!lesson.move(move)) {
                if (!from.equals(to)) {
                    Sound.play("illegal");
                }
                return;
            }
            Sound.play("move");
            move(move);
            answerTimer.start();
            // When the lesson is finished after the move, the next task is also scheduled. It
            // fires 200 ms after the reply timer.
            if (lesson.getState() == BaseLesson.STATE_FINISH) {
                finishTimer.start();
            }
        }
    }

    private class BoardTouchListener extends BoardTouchMoveListener {
        private BoardTouchListener(Board board) {
            super(board);
        }

        /**
         * move() overwrites the board's active color with the color of the last moved figure, so
         * it is reset from the lesson before the base listener handles the press.
         */
        public void boardPressed(Field field) {
            // the board's side to move follows the lesson position
            board.getPosition().setActive(lesson.getPosition().getActive());
            super.boardPressed(field);
        }

        /**
         * Same steps as the drag listener: build the move with a promotion character, let the
         * lesson judge it, then update the board and start the reply timer and, when the lesson is
         * finished, the next-task timer.
         */
        public void boardMove(String move) {
            Position position = board.getPosition();

            //Check transform
            Field from = Field.get(move.substring(0, 2));
            Field to = Field.get(move.substring(2, 4));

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
            }

            Sound.play("move");

            move(move);
            answerTimer.start();
            if (lesson.getState() == BaseLesson.STATE_FINISH) {
                finishTimer.start();
            }
        }
    }

    /**
     * Applies a move string to the board's own position and marks its squares. The active color is
     * first set to the moving figure's color, so the position accepts the move whether it is the
     * player's or the computer's. Returns false, with marks unchanged, when the start square is
     * empty or the position rejects the move. On success the old marks are cleared and the from
     * and to squares get MarkEffect.LAST.
     */
    private boolean move(String move) {
        Position position = board.getPosition();
        Field from = Field.get(move.substring(0, 2));
        Field to = Field.get(move.substring(2, 4));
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

    /**
     * Restarts the lesson and shows its first position, oriented to the player's color. When the
     * player has Black, the computer opens: after 300 ms the lesson makes its AI move and the
     * board shows it like any reply. When the lesson gives no position, the start position is
     * shown facing White, and EmptyStorageDialog opens through a 0 ms timer rather than during
     * this call.
     */
    private void restart() {
        setTitle();
        lesson.restart();
        if (lesson.setNewPosition()) {
            board.marker.remove();
            board.setPosition(lesson.getPosition());

            Color player = lesson.getPlayer();
            board.orientation = player;
            turn.change(player == Color.WHITE);

            results.setResults(lesson.getResults());
            if (player == Color.BLACK) {
                new OneShotTimer(ANSWER_INTERVAL, new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        lesson.makeAIMove();
                        String move = lesson.getLastMove();
                        board.mover.add(move);
                        move(move);
                    }
                }).start();
            }
        }
        else {
            board.setPosition(FEN.decode(FEN.START));
            board.orientation = Color.WHITE;
            new OneShotTimer(0, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    EmptyStorageDialog.display();
                }
            }).start();
        }
    }

    private void setTitle() {
        Window.getInstance().setTitle(Locale.Menu.TITLE + ". " + Locale.Lesson.T_PLAYER2COMP);
    }
}
