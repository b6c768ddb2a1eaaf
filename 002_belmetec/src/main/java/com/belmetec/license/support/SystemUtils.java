package com.belmetec.license.support;

import java.io.Closeable;

public class SystemUtils {

    /** Closes a stream; null and any failure are ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {

        }
    }
}
