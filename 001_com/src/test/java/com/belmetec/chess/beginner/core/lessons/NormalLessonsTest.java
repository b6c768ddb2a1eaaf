/*
 * Plays each board lesson through its move method and checks its state and score. store replaces
 * the shared Storage with one fixed task, so lessons that read the library get a known position.
 * white serves lessons whose start is drawn at random: it asks for tasks until white is to move,
 * then installs a chosen FEN. play asserts that every move, in order, is accepted; moves are
 * written as from field, to field and promotion letter.
 */
package com.belmetec.chess.beginner.core.lessons;

import static org.junit.jupiter.api.Assertions.*;

import com.belmetec.chess.beginner.core.Storage;
import com.belmetec.chess.beginner.core.lessons.normal.CheckmateLesson;
import com.belmetec.chess.beginner.core.lessons.normal.EatAllLesson;
import com.belmetec.chess.beginner.core.lessons.normal.EndgameLesson;
import com.belmetec.chess.beginner.core.lessons.normal.LabyrinthLesson;
import com.belmetec.chess.beginner.core.lessons.normal.MagicBoxLesson;
import com.belmetec.chess.beginner.core.lessons.normal.Player2CompLesson;
import com.belmetec.chess.beginner.core.lessons.normal.SpendQueenLesson;
import com.belmetec.chess.beginner.core.lessons.normal.StopPawnsLesson;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.FEN;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * Each board exercise as its menu starts it, with its own library and opponent. Where the library
 * draws at random, the task is replaced by a known position once the player has white.
 */
class NormalLessonsTest {

    /** Starts tasks until the player has white, then sets the position. */
    private static void white(NormalLesson lesson, String fen) {
        // Every setNewPosition must succeed, and the loop repeats only while black is to move, so
        // the lesson is on white's turn before the FEN is swapped in.
        do assertTrue(lesson.setNewPosition()); while (lesson.getPosition().getActive() != Color.WHITE);
        lesson.setPosition(FEN.decode(fen));
    }

    private static void store(String key, String fen) {
        HashMap<String, String[]> data = new HashMap<>();
        data.put(key, new String[] {fen});
        // Storage.init takes a reader lambda returning this map, so the key then holds exactly
        // this one task.
        assertTrue(Storage.init(() -> data));
    }

    private static void play(NormalLesson lesson, String... moves) {
        for (String move : moves) assertTrue(lesson.move(move), move);
    }

    @Test
    void labyrinth() {
        store("LB2", "7м/8/8/8/3г4/8/п7/Q6в w - - 0 1");
        // This task is the only one under LB2, so each setNewPosition below starts from the same
        // FEN.
        LabyrinthLesson lesson = new LabyrinthLesson(2, 2);
        assertTrue(lesson.setNewPosition());
        // Two queen moves along the edges reach H8 and score the full 100.
        play(lesson, "A1H1Q", "H1H8Q");
        assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
        assertEquals(100, lesson.getResults()[0]);
        assertTrue(lesson.setNewPosition());
        assertFalse(lesson.move("A1A2Q"), "the amanita is a wall");
        // The D4 route still ends on H8, but the final result is 3, with 2 points lost to the
        // mushroom named in the message.
        play(lesson, "A1D4Q");
        assertEquals(BaseLesson.STATE_CONTINUE, lesson.getState());
        play(lesson, "D4H8Q");
        assertEquals(3, lesson.getLastResult(), "the mushroom costs 2 points");
    }

    @Test
    void magicChest() {
        store("MB3", "7с/8/8/8/6p1/8/8/R6к w - - 0 1");
        MagicBoxLesson lesson = new MagicBoxLesson(3, 2);
        assertTrue(lesson.setNewPosition());
        play(lesson, "A1H1Q", "H1H8Q");
        assertEquals(7, lesson.getLastResult());
        assertTrue(lesson.setNewPosition());
        play(lesson, "A1A3Q");
        // The position before the foul is saved so the same foul can be played a second time. The
        // first foul only continues the task; the second ends it with 0.
        String before = FEN.encode(lesson.getPosition());
        play(lesson, "A3H3Q");
        assertEquals("p", String.valueOf(lesson.getPosition().get("H3")), "the pawn takes the rook");
        assertEquals(BaseLesson.STATE_CONTINUE, lesson.getState());
        lesson.setPosition(FEN.decode(before));
        play(lesson, "A3H3Q");
        assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
        assertEquals(0, lesson.getLastResult(), "the second foul ends the task");
    }

    @Test
    void eatAll() {
        store("EA3", "8/8/p7/8/2n5/8/8/R7 w - - 0 1");
        EatAllLesson lesson = new EatAllLesson(3, 2);
        assertTrue(lesson.setNewPosition());
        // The rook takes the pawn on A6, moves to C6 and takes the knight on C4. The task stays
        // open until that last capture.
        play(lesson, "A1A6Q", "A6C6Q");
        assertEquals(BaseLesson.STATE_CONTINUE, lesson.getState());
        play(lesson, "C6C4Q");
        assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
        assertEquals(100, lesson.getResults()[0]);
        assertTrue(lesson.setNewPosition());
        // On the second run the rook stops on A5, where the knight can take it; skip then scores
        // the task 0.
        play(lesson, "A1A5Q");
        assertEquals("n", String.valueOf(lesson.getPosition().get("A5")), "the knight takes the rook");
        lesson.skip();
        assertEquals(0, lesson.getLastResult());
    }

    @Test
    void pawnToQueen() {
        SpendQueenLesson lesson = new SpendQueenLesson(1, 50);
        // Promoting first scores 1. From A6 the pawn is a move behind, and the black pawn reaching
        // its last rank first ends the task with 0.
        white(lesson, "8/P7/8/8/8/8/7p/8 w - - 0 1");
        play(lesson, "A7A8Q");
        assertEquals(1, lesson.getLastResult());
        white(lesson, "8/8/P7/8/8/8/7p/8 w - - 0 1");
        play(lesson, "A6A7Q");
        assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
        assertEquals(0, lesson.getLastResult(), "the computer queens first");
    }

    @Test
    void stopPawns() {
        StopPawnsLesson lesson = new StopPawnsLesson(1, 1, 50);
        // Taking the only pawn scores 1. A waiting queen move lets the H2 pawn promote and ends
        // the task with 0.
        white(lesson, "8/4p3/8/8/8/8/8/4Q3 w - - 0 1");
        play(lesson, "E1E7Q");
        assertEquals(1, lesson.getLastResult());
        white(lesson, "Q7/8/8/8/8/8/7p/8 w - - 0 1");
        play(lesson, "A8A7Q");
        assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
        assertEquals(0, lesson.getLastResult(), "the pawn queens");
    }

    @Test
    void checkmate() {
        CheckmateLesson lesson = new CheckmateLesson(3, 50);
        // The same start, three times: mate on F8 scores 1, and F7 stalemates for 0. A quiet F2
        // keeps the task going, with the engine's reply already made.
        white(lesson, "7k/8/6K1/8/8/8/8/5Q2 w - - 0 1");
        play(lesson, "F1F8Q");
        assertEquals(1, lesson.getLastResult());
        white(lesson, "7k/8/6K1/8/8/8/8/5Q2 w - - 0 1");
        play(lesson, "F1F7Q");
        assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
        assertEquals(0, lesson.getLastResult(), "stalemate");
        white(lesson, "7k/8/6K1/8/8/8/8/5Q2 w - - 0 1");
        play(lesson, "F1F2Q");
        assertEquals(BaseLesson.STATE_CONTINUE, lesson.getState());
        assertEquals(Color.WHITE, lesson.getPosition().getActive(), "the engine has replied");
    }

    @Test
    void endgame() {
        EndgameLesson lesson = new EndgameLesson(1, 1, 50);
        // Here the new queen is out of the black king's reach, so it survives the reply and scores
        // 1.
        white(lesson, "k7/4P3/8/8/8/8/8/4K3 w - - 0 1");
        play(lesson, "E7E8Q");
        assertEquals(1, lesson.getLastResult(), "the queen survives the reply");
        // the king takes the new queen, twice: the first task's flag must not score the second
        for (int i = 0; i < 2; i++) {
            white(lesson, "8/3kP3/8/8/8/8/8/K7 w - - 0 1");
            play(lesson, "E7E8Q");
            assertEquals("k", String.valueOf(lesson.getPosition().get("E8")));
            assertEquals(BaseLesson.STATE_FINISH, lesson.getState());
            assertEquals(0, lesson.getLastResult());
        }
    }

    @Test
    void playTheComputer() {
        // The lesson gives the player white. Mate scores 100, and after restart, stalemate scores
        // 50.
        Player2CompLesson lesson = new Player2CompLesson(6, 0);
        assertTrue(lesson.setNewPosition());
        assertEquals(Color.WHITE, lesson.getPlayer());
        play(lesson, "E2E4Q");
        assertEquals(Color.WHITE, lesson.getPosition().getActive(), "the engine has replied");
        lesson.setPosition(FEN.decode("7k/8/6K1/8/8/8/8/5Q2 w - - 0 1"));
        play(lesson, "F1F8Q");
        assertEquals(100, lesson.getLastResult());
        lesson.restart();
        assertTrue(lesson.setNewPosition());
        lesson.setPosition(FEN.decode("7k/8/6K1/8/8/8/8/5Q2 w - - 0 1"));
        play(lesson, "F1F7Q");
        assertEquals(50, lesson.getLastResult(), "stalemate is a draw");
    }
}
