package com.belmetec.chess.core.support;

public class BaseThread extends Thread {
    /**
     * Subclass run loops poll this flag. finish() only sets it, so a thread ends at its next
     * check.
     */
    public volatile boolean finish = false;

    /**
     * Остановка выполнения потока
     */
    final public void finish() {
        finish = true;
    }

    /**
     * Задержка в выполнении потока
     *
     * @param time Время задержки в мс
     */
    public void pause(long time) {
        // An interrupt is swallowed, so pause may return before the full time has passed.
        try {
            sleep(time);
        } catch (InterruptedException ignore) {
        }
    }
}
