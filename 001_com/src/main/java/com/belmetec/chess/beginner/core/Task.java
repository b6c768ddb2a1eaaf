/*
 * Holds one puzzle as a FEN position string plus an optional list of extra arguments. A task is
 * built in one of two ways: from an encrypted string, which make decrypts with Storage.PASSWORD,
 * or directly from a FEN string or a Position. getPosition decodes the stored FEN afresh on each
 * call.
 */
package com.belmetec.chess.beginner.core;

import com.belmetec.chess.core.FEN;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.Position;
import com.belmetec.license.support.AES;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Task {

    /* PRIVATE FIELDS */

    private String raw;


    /* PRIVATE FIELDS */

    private String position;
    /**
     * Stays null until the first add, so the getters return null instead of throwing on a task
     * that has no arguments.
     */
    private ArrayList<Object> args;

        /* CONSTRUCTOR */

    public Task() {
    }

    public Task(String raw) {
        this.raw = raw;
    }


    /* MAIN METHODS */

    public Task make() throws IOException {
        try {
            if (raw == null) throw new IOException("Failed make task: RAW data is null");
            position = AES.decrypt(raw, Storage.PASSWORD);
            return this;
        } catch (Exception e) {
            Logger.error(e.getMessage());
            throw new IOException(e.getMessage());
        }
    }

    public Task add(Object ... args) {
        if (this.args == null) this.args = new ArrayList<>();
        this.args.addAll(Arrays.asList(args));
        return this;
    }

    public Object get(int idx) {
        return args != null ? args.get(idx) : null;
    }

    /**
     * An index past the list throws; getStr and getInt cast, so a value of another type throws
     * ClassCastException.
     */
    public String getStr(int idx) {
        return args != null ? (String) args.get(idx) : null;
    }

    public Integer getInt(int idx) {
        return args != null ? (Integer) args.get(idx) : null;
    }

    public Task setPosition(Position position) {
        this.position = FEN.encode(position);
        return this;
    }

    public Task setPosition(String fen) {
        this.position = fen;
        return this;
    }

    public String getFENPosition() {
        return position;
    }

    /**
     * Returns null and logs a warning when the stored string cannot be decoded.
     */
    public Position getPosition() {
        try {
            return FEN.decode(position);
        } catch (Exception e) {
            Logger.warn("Failed to decode position: " + position);
        }
        return null;
    }

}
