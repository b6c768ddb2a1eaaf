/*
 * Single-method interface that hands out a Task through getNewTask.
 */
package com.belmetec.chess.beginner.core;

public interface Library {

    /* MAIN METHODS */

    public Task getNewTask();

}
