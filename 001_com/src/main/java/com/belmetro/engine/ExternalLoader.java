/*
 * Supplies the engine's bit base, win masks and debut book as streams; any of these may throw.
 */
package com.belmetro.engine;

import java.io.InputStream;

public interface ExternalLoader {
    InputStream getBitBase() throws Exception;
    InputStream getWinMasks() throws Exception;
    InputStream getDebutBook() throws Exception;
}
