/*
 * Static access point for engine data streams through a loader set from outside; each getter
 * returns null when no loader is set or when the loader throws.
 */
package com.belmetro.engine;

import java.io.InputStream;

public class ExternalResources {

    /**
     * Must be assigned before any getter can return a stream.
     */
    public static ExternalLoader loader;

    public static InputStream getBitBase() {
        try {
            return loader != null ? loader.getBitBase() : null;
        } catch (Exception ignore) {}
        return null;
    }

    public static InputStream getWinMasks() {
        try {
            return loader != null ? loader.getWinMasks() : null;
        } catch (Exception ignore) {}
        return null;
    }

    public static InputStream getDebutBook() {
        try {
            return loader != null ? loader.getDebutBook() : null;
        } catch (Exception ignore) {}
        return null;
    }

}
