/*
 * Plays the board exercises through their windows by sending synthetic mouse events straight to
 * the Board component. A test may first replace Storage with one stored FEN (store). It then
 * installs the window on the event thread (open) and may force a known white-to-move position into
 * both lesson and board (set). Moves are made with mouse, and for computer replies the test sleeps
 * and then syncs with the event thread (replied). Storage and the board-listener setting are
 * global state the tests change, so storage is reloaded after the class.
 */
package com.belmetec.chess.beginner.windows;

import static org.junit.jupiter.api.Assertions.*;
import static com.belmetec.chess.beginner.windows.Screens.*;

import com.belmetec.chess.beginner.core.Storage;
import com.belmetec.chess.beginner.core.lessons.NormalLesson;
import com.belmetec.chess.beginner.core.lessons.normal.CheckmateLesson;
import com.belmetec.chess.beginner.core.lessons.normal.EatAllLesson;
import com.belmetec.chess.beginner.core.lessons.normal.EndgameLesson;
import com.belmetec.chess.beginner.core.lessons.normal.LabyrinthLesson;
import com.belmetec.chess.beginner.core.lessons.normal.MagicBoxLesson;
import com.belmetec.chess.beginner.core.lessons.normal.Player2CompLesson;
import com.belmetec.chess.beginner.core.lessons.normal.SpendQueenLesson;
import com.belmetec.chess.beginner.core.lessons.normal.StopPawnsLesson;
import com.belmetec.chess.beginner.core.readers.EncryptReader;
import com.belmetec.chess.beginner.windows.board.Board;
import com.belmetec.chess.beginner.windows.components.ImageButton;
import com.belmetec.chess.beginner.windows.dialogs.FinishDialog;
import com.belmetec.chess.beginner.windows.dialogs.TransformDialog;
import com.belmetec.chess.beginner.windows.windows.LessonWindow;
import com.belmetec.chess.beginner.windows.windows.Player2CompWindow;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Needs a display, e.g. xvfb-run. Each board exercise's window, made as MenuWindow makes it, takes
 * a move made with the mouse on its board: drag or click, as the control setting says.
 */
class NormalWindowsTest {

    @BeforeAll
    static void start() throws Exception {
        // Starts the program only if no Window exists yet, so the shared Window and the stored
        // menu are there before any screen is put in.
        Screens.start();
    }

    @AfterAll
    static void restore() {
        // store replaced the storage data with single tasks, so it is reloaded through
        // EncryptReader for whatever runs after this class.
        Storage.init(new EncryptReader("Data.txt"));
    }

    @Test
    void labyrinthPlaysToTheCupThenRepeatsSkipsAndGoesBackToTheMenu() throws Exception {
        // store makes this FEN the only data under its key. The test moves the white queen from A1
        // along the first rank and then up the H file.
        store("LB2", "7м/8/8/8/8/8/8/Q6в w - - 0 1");
        LabyrinthLesson lesson = new LabyrinthLesson(2, 1);
        Board board = open(true, () -> new LessonWindow(lesson, true));
        // A drag, so open was given true and the board listens for press-then-release.
        mouse(board, true, "A1", "H1");
        assertEquals("Q", String.valueOf(lesson.getPosition().get("H1")));
        mouse(board, true, "H1", "H8");
        // The second move ends the task, and the finish dialog shows with a score of 100.
        FinishDialog dialog = showing(FinishDialog.class);
        assertEquals(100, lesson.getResult());
        // Repeat clears the first result and puts the starting position back on the board.
        SwingUtilities.invokeAndWait(() -> all(dialog, ImageButton.class).get(0).doClick());   // Repeat
        assertNull(lesson.getResults()[0]);
        assertEquals("Q", String.valueOf(board.getPosition().get("A1")));

        // invokeAndWait would block until the modal dialog closed, so the click is queued and the
        // test thread finds the dialog by polling.
        SwingUtilities.invokeLater(() -> button(Window.getInstance().getContentPane(), Locale.Lesson.BTN_SKIP).doClick());          // the dialog is modal
        FinishDialog skipped = showing(FinishDialog.class);
        assertEquals(0, lesson.getResult());
        // The second dialog button leaves the lesson, and the stored menu window becomes the
        // content pane again.
        SwingUtilities.invokeAndWait(() -> all(skipped, ImageButton.class).get(1).doClick()); // Finish
        assertSame(Environment.getObject("MENU_WINDOW"), Window.getInstance().getContentPane());
    }

    @Test
    void magicChestTakesBackTheMoveTheComputerPunished() throws Exception {
        // A white rook on A1 and a black pawn on G4, among other pieces.
        store("MB3", "7с/8/8/8/6p1/8/8/R6к w - - 0 1");
        MagicBoxLesson lesson = new MagicBoxLesson(3, 2);
        Board board = open(true, () -> new LessonWindow(lesson, true));
        mouse(board, true, "A1", "A3");
        // Only the placement after A1–A3 is kept; it is the position the lesson must return to.
        String before = placement(lesson.getPosition());
        // H3 is attacked by the G4 pawn, which takes the rook there.
        mouse(board, true, "A3", "H3");
        assertEquals("p", String.valueOf(lesson.getPosition().get("H3")), "the pawn takes the rook");
        // 1.3 s lets the lesson take the move back. The empty task then flushes queued
        // event-thread work, so both the lesson and the board are read after the take-back.
        Thread.sleep(1300);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(before, placement(lesson.getPosition()));
        assertEquals(before, placement(board.getPosition()));
    }

    @Test
    void eatAllTakesAFigure() throws Exception {
        // The rook on A1 goes straight up the A file and takes the pawn on A6.
        store("EA3", "8/8/p7/8/2n5/8/8/R7 w - - 0 1");
        EatAllLesson lesson = new EatAllLesson(3, 2);
        Board board = open(true, () -> new LessonWindow(lesson, true));
        mouse(board, true, "A1", "A6");
        // The capture must appear in both the lesson's position and the board's.
        assertEquals("R", String.valueOf(lesson.getPosition().get("A6")));
        assertEquals("R", String.valueOf(board.getPosition().get("A6")));
    }

    @Test
    void pawnToQueenScoresTheQueen() throws Exception {
        // Click control, so mouse sends a press and a release on each square.
        SpendQueenLesson lesson = new SpendQueenLesson(1, 50);
        Board board = open(false, () -> new LessonWindow(lesson, false));
        set(lesson, board, "8/P7/8/8/8/8/7p/8 w - - 0 1");
        // The pawn steps from A7 to the last rank.
        mouse(board, false, "A7", "A8");
        assertEquals(1, lesson.getLastResult());
    }

    @Test
    void stopPawnsScoresTheCapture() throws Exception {
        StopPawnsLesson lesson = new StopPawnsLesson(1, 1, 50);
        Board board = open(false, () -> new LessonWindow(lesson, false));
        set(lesson, board, "8/4p3/8/8/8/8/8/4Q3 w - - 0 1");
        // The queen goes up the open E file and takes the pawn on E7.
        mouse(board, false, "E1", "E7");
        assertEquals(1, lesson.getLastResult());
    }

    @Test
    void checkmateShowsTheEnginesReply() throws Exception {
        // After the white queen's quiet move F1–F2, replied checks that the engine has moved and
        // white is to move again.
        CheckmateLesson lesson = new CheckmateLesson(3, 50);
        Board board = open(false, () -> new LessonWindow(lesson, false));
        set(lesson, board, "7k/8/6K1/8/8/8/8/5Q2 w - - 0 1");
        mouse(board, false, "F1", "F2");
        replied(lesson, board, Color.WHITE);
    }

    @Test
    void endgameScoresTheQueen() throws Exception {
        EndgameLesson lesson = new EndgameLesson(1, 1, 50);
        Board board = open(false, () -> new LessonWindow(lesson, false));
        set(lesson, board, "k7/4P3/8/8/8/8/8/4K3 w - - 0 1");
        // The white pawn steps onto E8, the last rank, and the last result must then be 1.
        mouse(board, false, "E7", "E8");
        assertEquals(1, lesson.getLastResult());
    }

    @Test
    void playTheComputerAsBlackTheComputerOpens() throws Exception {
        // The first replied expects black to move, so with this second argument the computer has
        // white and moves first. After E7–E5 and its answer, E7 is empty.
        Player2CompLesson lesson = new Player2CompLesson(3, 1);
        Board board = open(false, () -> new Player2CompWindow(lesson));
        replied(lesson, board, Color.BLACK);
        mouse(board, false, "E7", "E5");
        replied(lesson, board, Color.BLACK);
        assertNull(lesson.getPosition().get("E7"));
    }

    @Test
    void playTheComputerAsksForThePromotion() throws Exception {
        // The set below puts the player on white, and the white pawn on B7 promotes on B8.
        Player2CompLesson lesson = new Player2CompLesson(3, 0);
        Board board = open(true, () -> new Player2CompWindow(lesson));
        set(lesson, board, "4k3/1P6/8/8/8/8/8/R3K3 w - - 0 1");
        // Queued rather than awaited because the promotion dialog is modal. Since this runs on the
        // event thread, mouse dispatches directly. The checked exception is wrapped because a
        // Runnable cannot throw it.
        SwingUtilities.invokeLater(() -> {
            try {
                mouse(board, true, "B7", "B8");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        TransformDialog dialog = showing(TransformDialog.class);
        SwingUtilities.invokeAndWait(() -> all(dialog, ImageButton.class).get(3).doClick());  // knight
        replied(lesson, board, Color.WHITE);
        // The promoted piece on B8 is a white knight.
        assertEquals("N", String.valueOf(lesson.getPosition().get("B8")));
    }

    // ----------------------------------------------------------------------

    private static void store(String key, String fen) {
        // Each key maps to a one-element array holding the FEN. Storage.init must report success,
        // or the lesson would read other data.
        HashMap<String, String[]> data = new HashMap<>();
        data.put(key, new String[] {fen});
        assertTrue(Storage.init(() -> data));
    }

    /** Puts the window in as the menu's listeners do, with drag or click control. */
    private static Board open(boolean drag, Supplier<Container> window) throws Exception {
        // "1" selects drag and "0" selects click. The setting is written before window.get() runs,
        // so the board is created after the change.
        Settings.set(Settings.OPT_BOARD_LISTENER, drag ? "1" : "0");
        Container[] created = new Container[1];
        // The window is made and installed in one event-thread task; the array carries it out of
        // the lambda.
        SwingUtilities.invokeAndWait(() -> Window.getInstance().setContentPane(created[0] = window.get()));
        // The empty task waits for the layout queued by setContentPane. The first Board found must
        // then have a width, or mouse coordinates would be meaningless.
        SwingUtilities.invokeAndWait(() -> { });
        Board board = all(created[0], Board.class).get(0);
        assertTrue(board.getWidth() > 0);
        return board;
    }

    /** A known position in a task where the player has white, in the lesson and on the board. */
    private static void set(NormalLesson lesson, Board board, String fen) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            while (lesson.getPosition().getActive() != Color.WHITE) assertTrue(lesson.setNewPosition());
            lesson.setPosition(FEN.decode(fen));
            board.setPosition(lesson.getPosition());
            // A white orientation keeps the square-to-pixel mapping in mouse predictable.
            board.orientation = Color.WHITE;
        });
    }

    /** Drag from one square to the other, or click both. */
    private static void mouse(Board board, boolean drag, String from, String to) throws Exception {
        for (String square : new String[] {from, to}) {
            Point p = Field.get(square).get(board.orientation);
            // The point is the square's 1-based column and row as seen from the orientation; x and
            // y are its centre. For example, with FIELD_SIZE 60 and p.x 2, x = 60 + 30 = 90.
            int x = (p.x - 1) * board.FIELD_SIZE + board.FIELD_SIZE / 2, y = (p.y - 1) * board.FIELD_SIZE + board.FIELD_SIZE / 2;
            // Drag sends a press on the first square and a release on the second. Click sends a
            // press and a release on each square, four events in all.
            for (int id : drag ? new int[] {square.equals(from) ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED}
                    : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                MouseEvent event = new MouseEvent(board, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
                // Already on the event thread (as in the promotion test) the event is sent
                // directly. Otherwise invokeAndWait sends it, so the move has been handled when
                // mouse returns.
                if (SwingUtilities.isEventDispatchThread()) board.dispatchEvent(event);
                else SwingUtilities.invokeAndWait(() -> board.dispatchEvent(event));
            }
        }
    }

    /** The reply has been made and shows on the board: the player is to move again. */
    private static void replied(NormalLesson lesson, Board board, Color player) throws Exception {
        // 700 ms gives the engine time to answer. The flush then lets the board catch up before
        // the side to move and the placements are compared.
        Thread.sleep(700);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(player, lesson.getPosition().getActive());
        assertEquals(placement(lesson.getPosition()), placement(board.getPosition()));
    }

    private static String placement(Position position) {
        // Only the first FEN field, so the side to move and the move counters do not affect
        // comparisons.
        return FEN.encode(position).split(" ")[0];
    }
}
