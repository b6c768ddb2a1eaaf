/*
 * Tests lesson data and its loading: the shipped lessons, a title file dropped into the data
 * folder, and unpacking a lesson archive whose entries include a directory. The first test runs
 * License.check before building a LessonManager, then for every English title opens the lesson,
 * replays each task's answer on a fresh Game with a StandardChanger and expects the final position
 * to be checkmate.
 */
package com.belmetec.chess.tactic;

import static org.junit.jupiter.api.Assertions.*;

import com.belmetec.chess.core.Game;
import com.belmetec.chess.core.Position;
import com.belmetec.chess.core.listeners.changers.StandardChanger;
import com.belmetec.chess.tactic.core.Storage;
import com.belmetec.chess.tactic.core.data.Task;
import com.belmetec.chess.tactic.windows.lesson.LessonLibrary;
import com.belmetec.chess.tactic.windows.lesson.LessonManager;
import com.belmetec.chess.tactic.windows.support.Utils;
import com.belmetec.license.License;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LessonDataTest {

	@Test
	void shippedLessonsAreListedInBothLanguagesAndEachTaskEndsInMate() throws Exception {
		License.check();
		LessonManager manager = new LessonManager();
		// Exactly two lessons are titled in Russian, while English may list more.
		assertEquals(2, manager.getLessonList("RU").length);
		String[] titles = manager.getLessonList("EN");
		assertTrue(titles.length >= 2);
		for (String title : titles) {
			LessonLibrary library = new LessonLibrary(manager.getLessonKey(title));
			assertTrue(library.size() >= 3, title);
			for (Task task : library.get(library.size())) {
				// Decodes with the trial password the manager set.
				task.make();
				Game game = new Game();
				game.setChanger(new StandardChanger());
				game.setPosition(task.getPosition());
				String[] moves = task.getAnswer().getMoves();
				// An odd count means the solving side plays both the first and the last move, so
				// the mate is delivered by the solver.
				assertEquals(1, moves.length % 2, task.toString());
				for (String move : moves)
					assertTrue(game.move(move), task + " " + move);
				// Every answer move must be legal, so a wrong or misordered answer fails at that
				// move with the task and move named in the message.
				assertEquals(Position.STATE_CHECKMATE, game.getPosition().getState(), task.toString());
			}
		}
		assertNotEquals("", Storage.PASSWORD);
	}

	@Test
	void titleKeyWrittenWithCapitalsKeepsItsLesson() throws Exception {
		// The title file goes into the working data folder, where a new LessonManager finds it,
		// and the finally removes it so later runs start without it.
		File file = new File("data/zz_capitals.tit");
		Properties properties = new Properties();
		properties.setProperty("locale.EN", "Capitals");
		// The English title is stored under the key locale.EN in XML properties form.
		try (FileOutputStream os = new FileOutputStream(file)) {
			properties.storeToXML(os, null, "UTF-8");
		}
		try {
			LessonManager manager = new LessonManager();
			List<String> titles = Arrays.asList(manager.getLessonList("EN"));
			assertTrue(titles.contains("Capitals"), titles.toString());
			// The lesson key is the title file's name without its .tit suffix.
			assertEquals("zz_capitals", manager.getLessonKey("Capitals"));
		} finally {
			file.delete();
		}
	}

	@Test
	void lessonArchiveWithADirectoryEntryUnzipsEveryFile(@TempDir File dir) throws Exception {
		File archive = new File(dir, "resources2.res");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(archive))) {
			// A bare directory entry with no data comes first and the file inside it follows;
			// unzip must create more/ and still write zz.tit.
			zos.putNextEntry(new ZipEntry("more/"));
			zos.putNextEntry(new ZipEntry("more/zz.tit"));
			zos.write('x');
		}
		// The target data folder does not exist yet, so unzip has to create it along with the
		// nested folder.
		Utils.unzip(archive.getPath(), new File(dir, "data").getPath());
		assertTrue(new File(dir, "data/more/zz.tit").isFile());
	}
}
