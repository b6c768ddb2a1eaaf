/*
 * Checks that the license check fails and stays inactive both when the key file is absent and when
 * it holds text that is no valid key.
 */
package com.belmetec.license;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LicenseTest {

    /**
     * Captured per test instance, before the test changes the static path, so the cleanup can
     * restore it.
     */
    private final String filename = License.FILENAME;

    @AfterEach
    void restore() {
        // Deletes the temporary key file the test pointed at, then restores the path.
        new File(License.FILENAME).delete();
        License.FILENAME = filename;
    }

    @Test
    void missingKeyRunsAsTrial() throws Exception {
        // createTempFile yields a unique path; deleting the file leaves a path with nothing at it.
        License.FILENAME = File.createTempFile("license", ".key").getPath();
        new File(License.FILENAME).delete();
        assertFalse(License.check());
        assertEquals(Key.Status.UNKNOWN, License.STATUS);
        assertFalse(License.ACTIVE);
    }

    @Test
    void garbageKeyIsRefused() throws Exception {
        File key = File.createTempFile("license", ".key");
        Files.writeString(key.toPath(), "0123456789abcdefghijklmnopqrstuvwxyz==");
        License.FILENAME = key.getPath();
        assertFalse(License.check());
        assertNotEquals(Key.Status.GOOD, License.STATUS);
        assertFalse(License.ACTIVE);
    }
}
