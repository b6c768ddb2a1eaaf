/*
 * Swing timer that fires its listener once, after the given initial delay in milliseconds, and
 * then stops.
 */
package com.belmetec.chess.tactic.windows.support;

import java.awt.event.ActionListener;

import javax.swing.Timer;

public class OneShotTimer extends Timer {

    public OneShotTimer(int delay, ActionListener listener) {
        super(0, listener);
        setInitialDelay(delay);
        setRepeats(false);
    }

}
