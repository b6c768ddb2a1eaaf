/*
 * Swing timer that calls its listener once, after the given delay.
 */
package com.belmetec.chess.beginner.windows.support;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Таймер, который срабатывает только один раз
 */
public class OneShotTimer extends Timer {

    // конструктор
    public OneShotTimer(int delay, ActionListener listener) {
        // The period is zero; only the initial delay matters, since repeats are turned off below.
        super(0, listener);
        setInitialDelay(delay);
        setRepeats(false);
    }

}
