/*
 * Holds one puzzle as an encrypted source string, and make decodes it into a starting position and
 * an answer. getPosition and getAnswer return null before make is called.
 */
package com.belmetec.chess.tactic.core.data;

import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Position;
import com.belmetec.license.support.AES;
import com.belmetec.chess.tactic.core.Storage;

import java.io.IOException;

public class Task {
    private int id;
    private String src;
    private Position position;
    private Answer answer;

    public Task(int id, String src) {
        this.id = id;
        this.src = src;
        this.position = null;
        this.answer = null;
    }

    public Task make() throws IOException {
        try {
            String data = AES.decrypt(src, Storage.PASSWORD);

            // The decrypted text is a FEN position, a space, then answer moves joined by "/".
            // Splitting at the last space keeps the spaces inside the FEN with the position.
            int i = data.lastIndexOf(" ");
            position = FEN.decode(data.substring(0, i));
            if (position == null)
                throw new IOException("Invalid position");

            answer = new Answer(data.substring(i + 1));
            if (answer.getMoves().length == 0)
                throw new IOException("Invalid answer");
            for (String move : answer.getMoves())
                if (move.length() > 5)
                    throw new IOException("Invalid answer");

            return this;

        } catch (Exception e) {
            throw new IOException("Invalid task");
        }
    }

    public int getId() {
        return id;
    }

    public Position getPosition() {
        return position;
    }

    public Answer getAnswer() {
        return answer;
    }

    public String toString() {
        return String.format("Task{id=%d, position='%s', answer='%s'}",
                id, position, answer);
    }
}
