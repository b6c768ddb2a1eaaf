/*
 * Checks Storage against the packaged task data and against loads that fail. Storage is static and
 * shared between the tests, so each test begins with its own init call. The second test also
 * checks that a failed init leaves nothing behind.
 */
package com.belmetec.chess.beginner.core;

import static org.junit.jupiter.api.Assertions.*;

import com.belmetec.chess.beginner.core.lessons.normal.LabyrinthLesson;
import com.belmetec.chess.beginner.core.readers.EncryptReader;
import com.belmetec.chess.core.Color;
import com.belmetec.chess.core.Figure;
import com.belmetec.chess.core.Position;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class StorageTest {

    /** Every key has tasks: the side to move has the key's one piece, the opponent no king. */
    @Test
    void shippedDataHandsOutEveryKeysTasks() {
        assertTrue(Storage.init(new EncryptReader("Data.txt")));
        for (String group : new String[] {"LB", "MB", "EA"}) {
            for (int n = 1; n <= 5; n++) {
                String key = group + n;
                assertTrue(Storage.size(key) >= 2, key);
                // For LB3, for example, the side to move must own exactly one piece, of type 4,
                // and the opponent no king. There must also be exactly one piece of type 11, while
                // EA tasks have none of type 12.
                for (int i = 0; i < Storage.size(key); i++) {
                    Position p = Storage.get(key, i).getPosition();
                    List<Integer> own = p.getFigures().values().stream().filter(f -> f.getColor() == p.getActive())
                            .map(Figure::getType).collect(Collectors.toList());
                    // n is 1 king, 2 queen, 3 rook, 4 bishop, 5 knight
                    assertEquals(List.of(7 - n), own, key);
                    assertNull(p.getKing(p.getActive() == Color.WHITE ? Color.BLACK : Color.WHITE), key);
                    long goals = p.getFigures().values().stream().filter(f -> f.getType() == (group.equals("LB") ? 11 : 12)).count();
                    assertEquals(group.equals("EA") ? 0 : 1, goals, key);
                }
            }
        }
    }

    @Test
    void failedLoadLeavesAnEmptyStorage() {
        // A reader that returns null makes init fail. Size, shuffle, get and a lesson's
        // setNewPosition must then all cope with the empty key instead of throwing.
        assertFalse(Storage.init(() -> null));
        assertEquals(0, Storage.size("LB1"));
        Storage.shuffle("LB1");
        assertNull(Storage.get("LB1", 0));
        assertFalse(new LabyrinthLesson(1, 1).setNewPosition());
        assertFalse(Storage.init(new EncryptReader("missing.txt")));
        assertEquals(0, Storage.size("LB1"));
    }
}
