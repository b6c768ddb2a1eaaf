package com.belmetec.chess.tactic;

import static org.junit.jupiter.api.Assertions.*;

import com.belmetec.chess.core.FEN;
import com.belmetec.chess.tactic.core.Lesson;
import com.belmetec.chess.tactic.core.Storage;
import com.belmetec.chess.tactic.core.data.StatisticsRow;
import com.belmetec.chess.tactic.windows.lesson.LessonLibrary;
import com.belmetec.chess.tactic.windows.lesson.LessonManager;
import com.belmetec.chess.tactic.windows.lesson.Statistics;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LessonTest {

	private static final String KEY = "zz_lesson";

	@Test
	void lessonScoresSolvedFailedAndSkippedTasksAndWritesThemUnderData() throws Exception {
		// A copy of a shipped lesson, so the test writes no solved list or statistics of a real one.
		new LessonManager();
		Files.copy(new File("data/mate_in_two.dat").toPath(), new File("data/" + KEY + ".dat").toPath());
		try {
			Map<String, String[]> answers = Tasks.answers(KEY);
			Storage.setLibrary(new LessonLibrary(KEY));
			Lesson lesson = new Lesson(3, 0, false);
			lesson.restart();

			// Solved: the player's move, the answer's reply, the mate.
			assertTrue(lesson.setNewPosition());
			String[] moves = answers.get(Tasks.placement(FEN.encode(lesson.getPosition())));
			assertTrue(lesson.move(moves[0]));
			assertEquals(Lesson.STATE_CONTINUE, lesson.getState());
			assertEquals(moves[1], lesson.getLastMove());
			assertTrue(lesson.move(moves[2]));
			assertEquals(Lesson.STATE_FINISH, lesson.getState());
			assertEquals(100, lesson.getCurrentTaskScore());

			// Failed: one wrong legal move is past the 0 errors tolerated.
			assertTrue(lesson.setNewPosition());
			moves = answers.get(Tasks.placement(FEN.encode(lesson.getPosition())));
			String wrong = null;
			for (String move : lesson.getPosition().getAvailableMoves())
				if (!move.equalsIgnoreCase(moves[0]) && lesson.getPosition().copy().move(move))
					wrong = move;
			assertTrue(lesson.move(wrong));
			assertEquals(1, lesson.getCurrentTaskErrors());
			assertEquals(Lesson.STATE_FINISH, lesson.getState());

			// Skipped.
			assertTrue(lesson.setNewPosition());
			lesson.skip();
			assertFalse(lesson.setNewPosition());

			assertArrayEquals(new Integer[]{100, 0, 0}, lesson.getResults());
			assertEquals(33, lesson.getResult());

			// Saved as the finish dialog saves them, then read back.
			StatisticsRow stat = lesson.stop();
			new Statistics(KEY).add(stat).save();
			Storage.getLibrary().save();
			assertEquals(1, new LessonLibrary(KEY).getSolvedSize());
			Statistics statistics = new Statistics(KEY);
			assertEquals(3, statistics.getToday().getTotalTasks());
			assertEquals(1, statistics.getToday().getSuccessTasks());
			assertEquals(1, statistics.getWeeks().size());

			// The first two rows of a new day and week: each counts once in the day and the week.
			Files.writeString(new File("data/" + KEY + ".st").toPath(), "0;0;0;0;0;0;0\n");
			StatisticsRow first = new StatisticsRow(), second = new StatisticsRow();
			first.add(100, 100, 1000);
			second.add(100, 100, 1000);
			statistics = new Statistics(KEY);
			statistics.add(first).add(second);
			assertEquals(2, statistics.getToday().getTotalTasks());
			assertEquals(2, statistics.getWeeks().get(0).getTotalTasks());
		} finally {
			for (String ext : new String[]{".dat", ".usr", ".st"})
				new File("data/" + KEY + ext).delete();
		}
	}
}
