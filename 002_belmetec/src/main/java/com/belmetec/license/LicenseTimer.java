/*
 * Reruns License.check at a fixed rate on a background Timer, first after one interval. Because
 * check can exit the process, a licence that stops being good ends the program within one
 * interval.
 */
package com.belmetec.license;

import java.util.Timer;
import java.util.TimerTask;

public class LicenseTimer {

    /**
     * 900000 ms is fifteen minutes.
     */
    private static long DEFAULT_INTERVAL = 900000;

    private Timer timer = new Timer();
    private long time;

    public LicenseTimer() {
        this(DEFAULT_INTERVAL);
    }

    public LicenseTimer(final long time) {
        this.time = time;
    }

    public void start() {
        timer.scheduleAtFixedRate(new CheckLicenseTask(), time, time);
    }

    public final void finish() {
        timer.cancel();
        timer.purge();
    }

    private class CheckLicenseTask extends TimerTask {

        @Override
        public void run() {
            License.check();
        }
    }

}
