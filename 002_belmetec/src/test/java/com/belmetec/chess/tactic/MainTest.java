/*
 * Starts the whole application, then drives a lesson window by synthetic mouse presses and checks
 * what the lesson records. After the menu appears, the test installs a one-task lesson from the
 * mate_in_two library the way the task dialog would and looks up that task's answer by piece
 * placement. It then clicks an illegal move, the right first move and a wrong legal move, and
 * checks errors, state and the position drawn on the board. Swing work goes through invokeAndWait
 * so it runs on the event thread and has finished before each assertion.
 */
package com.belmetec.chess.tactic;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Field;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Point;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.tactic.core.Lesson;
import com.belmetec.chess.tactic.core.Storage;
import com.belmetec.chess.tactic.windows.Locale;
import com.belmetec.chess.tactic.windows.Main;
import com.belmetec.chess.tactic.windows.Settings;
import com.belmetec.chess.tactic.windows.Window;
import com.belmetec.chess.tactic.windows.board.Board;
import com.belmetec.chess.tactic.windows.lesson.LessonLibrary;
import com.belmetec.chess.tactic.windows.windows.LessonWindow;
import com.belmetec.chess.tactic.windows.windows.MenuWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Needs a display, e.g. xvfb-run. */
class MainTest {

	@Test
	void startShowsMenuAndLessonPlaysMovesByClicks() throws Exception {
		// Without a display, the test is skipped rather than failed.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		Main.main(new String[0]);
		// Polls up to 100 times at 100 ms, so about ten seconds, until the main window exists and
		// shows the menu; the assertion after it fails if that never happens.
		for (int i = 0; i < 100 && !(Window.getInstance() != null && Window.getInstance().getContentPane() instanceof MenuWindow); i++)
			Thread.sleep(100);
		assertTrue(Window.getInstance().getContentPane() instanceof MenuWindow);
		assertEquals(Locale.Menu.TITLE, Window.getInstance().getTitle());

		// The lesson is put in as TaskCountDialog puts it, and is laid out without a resize.
		Map<String, String[]> answers = Tasks.answers("mate_in_two");
		Storage.setLibrary(new LessonLibrary("mate_in_two"));
		Settings.set("BOARD_LISTENER", "0");
		Lesson lesson = new Lesson(1, 2, false);
		// A one-element array lets the lambda, which may only capture effectively final locals,
		// hand the window built on the event thread back to the test.
		LessonWindow[] window = new LessonWindow[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				window[0] = new LessonWindow(lesson, true);
			} catch (Exception e) {
				// The Runnable cannot throw checked exceptions, so they are wrapped; invokeAndWait
				// then rethrows them wrapped in an InvocationTargetException.
				throw new RuntimeException(e);
			}
		});
		SwingUtilities.invokeAndWait(() -> Window.getInstance().setContentPane(window[0]));
		// An empty task waits until events already queued by setContentPane have run, so the sizes
		// checked below are the laid-out ones.
		SwingUtilities.invokeAndWait(() -> { });
		Board board = find(window[0]);
		assertTrue(window[0].getWidth() > 0 && board.getWidth() > 0);

		String[] moves = answers.get(Tasks.placement(FEN.encode(lesson.getPosition())));
		Field from = Field.get(moves[0].substring(0, 2));

		// Illegal: refused, no error.
		Field illegal = null;
		// Scans all 64 squares for one that is empty or holds a piece of the side not to move, and
		// that a copy of the position refuses as a move from the answer's first square. The last
		// such square wins, and the copy keeps the lesson's own position unchanged.
		for (int x = 1; x <= 8; x++)
			for (int y = 1; y <= 8; y++) {
				Field to = Field.get(x, y);
				Figure figure = lesson.getPosition().get(to);
				if ((figure == null || figure.getColor() != lesson.getPosition().getActive()) && !lesson.getPosition().copy().move("" + from + to))
					illegal = to;
			}
		click(board, from, illegal);
		assertEquals(0, lesson.getCurrentTaskErrors());

		// Right: played, and the answer's reply follows on the board.
		click(board, from, Field.get(moves[0].substring(2, 4)));
		// The pause gives the answer's reply time to be played, and the empty task then waits for
		// the event thread to handle what that queued.
		Thread.sleep(700);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(moves[1], lesson.getLastMove());
		// Only the first FEN field is compared, so the board must show the same pieces on the same
		// squares.
		assertEquals(Tasks.placement(FEN.encode(lesson.getPosition())), Tasks.placement(FEN.encode(board.getPosition())));

		// Wrong but legal: counted as an error.
		Position position = lesson.getPosition();
		// Takes the first legal move by the side to move that is not the answer's third move, and
		// breaks so exactly one wrong move is clicked.
		for (String move : position.getAvailableMoves())
			if (!move.equalsIgnoreCase(moves[2]) && position.get(move.substring(0, 2)).getColor() == position.getActive() && position.copy().move(move)) {
				click(board, Field.get(move.substring(0, 2)), Field.get(move.substring(2, 4)));
				break;
			}
		assertEquals(1, lesson.getCurrentTaskErrors());
		assertEquals(Lesson.STATE_CONTINUE, lesson.getState());
	}

	private static void click(Board board, Field... fields) throws Exception {
		for (Field field : fields) {
			Point p = field.get(board.orientation);
			// Centre of the square in pixels. For example, with FIELD_SIZE 60 and p.x 3, x is 2 *
			// 60 + 30 = 150.
			int x = (p.x - 1) * board.FIELD_SIZE + board.FIELD_SIZE / 2, y = (p.y - 1) * board.FIELD_SIZE + board.FIELD_SIZE / 2;
			// Only a press is sent, one per field, so passing two fields selects a piece and then
			// its target.
			SwingUtilities.invokeAndWait(() -> board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
		}
	}

	/**
	 * Depth-first search of the component tree that returns the first Board found, or null.
	 */
	private static Board find(Container container) {
		for (Component c : container.getComponents()) {
			Board board = c instanceof Board ? (Board) c : c instanceof Container ? find((Container) c) : null;
			if (board != null)
				return board;
		}
		return null;
	}
}
