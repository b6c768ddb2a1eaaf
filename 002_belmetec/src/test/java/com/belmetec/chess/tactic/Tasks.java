package com.belmetec.chess.tactic;

import com.belmetec.chess.core.FEN;
import com.belmetec.chess.tactic.core.data.Task;
import com.belmetec.chess.tactic.windows.lesson.LessonLibrary;

import java.util.HashMap;
import java.util.Map;

/** The answers of a shipped lesson by the piece placement of their position, as the tests look them up. */
class Tasks {

	static Map<String, String[]> answers(String key) throws Exception {
		LessonLibrary library = new LessonLibrary(key);
		Map<String, String[]> result = new HashMap<>();
		for (Task task : library.get(library.size()))
			result.put(placement(FEN.encode(task.make().getPosition())), task.getAnswer().getMoves());
		return result;
	}

	static String placement(String fen) {
		return fen.split(" ")[0];
	}
}
