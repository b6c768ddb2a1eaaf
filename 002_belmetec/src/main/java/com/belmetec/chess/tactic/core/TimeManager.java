/*
 * Runs a background thread that adds elapsed wall-clock time to every named timer that is not
 * stopped, waking about every 20 ms. add creates a stopped timer at zero, so start must follow
 * add. On a null or unknown key, start and stop do nothing and get returns 0. clear drops all
 * timers, and the loop ends once finish is called.
 */
package com.belmetec.chess.tactic.core;

import com.belmetec.chess.core.support.BaseThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeManager extends BaseThread {
    private static final long INTERVAL = 20;

    private class TimeRecord {
        private volatile long value;
        private volatile boolean stop;

        public TimeRecord() {
            value = 0;
            stop = true;
        }
    }

    // Changed by the lesson while run() walks it on the timer thread.
    private Map<String, TimeRecord> timers;

    public TimeManager() {
        timers = new ConcurrentHashMap<String, TimeRecord>();
    }

    public TimeManager add(String key) {
        timers.put(key, new TimeRecord());
        return this;
    }

    public TimeManager start(String key) {
        if (key != null && timers.get(key) != null)
            timers.get(key).stop = false;
        return this;
    }

    public TimeManager stop(String key) {
        if (key != null && timers.get(key) != null)
            timers.get(key).stop = true;
        return this;
    }

    public TimeManager clear() {
        timers.clear();
        return this;
    }

    public long get(String key) {
        return (key != null && timers.get(key) != null) ? timers.get(key).value : 0;
    }

    public void run() {
        long prev = System.currentTimeMillis();

        while (!finish) {
            pause(INTERVAL);

            long current = System.currentTimeMillis();
            // The elapsed time is measured from the previous pass instead of assuming INTERVAL, so
            // a late wakeup still counts its full delay.
            long time = current - prev;

            for (Map.Entry<String, TimeRecord> entry : timers.entrySet()) {
                if (entry.getValue().stop)
                    continue;
                entry.getValue().value += time;
            }

            prev = current;
        }
    }
}
