/*
 * Static helpers for the Swing windows: quality rendering hints, counting or deleting the data
 * files in a directory, and counting or extracting the entries of a zip file. delete and dirSize
 * share DataFileFilter, so both see exactly the same set of files. The zip methods log I/O errors
 * and return normally instead of throwing.
 */
package com.belmetec.chess.tactic.windows.support;

import com.belmetec.chess.core.Logger;
import com.belmetec.license.support.SystemUtils;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class Utils {

    /**
     * The cast throws ClassCastException if the graphics object is not a Graphics2D; the same
     * object is returned with antialiasing and quality hints set.
     */
    public static Graphics2D setDefaultGraphicSettings(Graphics graphics) {
        Graphics2D result = (Graphics2D) graphics;
        result.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        result.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        result.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        result.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        return result;
    }

    /**
     * Removes only the files directly in the directory that DataFileFilter accepts; other files
     * and subdirectories stay, and failed deletions are ignored. A missing path or a plain file
     * does nothing.
     */
    public static void delete(String path) {
        File dir = new File(path);
        if (!(dir.exists() && dir.isDirectory())) {
            return;
        }
        File[] files = new File(path).listFiles(new DataFileFilter());
        // listFiles returns null on an I/O error.
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * Counts the matching data files, not bytes; returns 0 when the directory is missing.
     */
    public static int dirSize(String path) {
        File dir = new File(path);
        if (!(dir.exists() && dir.isDirectory())) {
            return 0;
        }
        File[] files = dir.listFiles(new DataFileFilter());
        return files == null ? 0 : files.length;
    }

    /**
     * Number of entries in the zip, or 0 after logging when the file cannot be opened.
     */
    public static int zipSize(String filename) {
        try (ZipFile zf = new ZipFile(filename)) {
            return zf.size();
        } catch (IOException ex) {
            Logger.error(ex.getMessage());
            return 0;
        }
    }

    /**
     * Extracts every entry into path, creating it first. The first IOException is logged and stops
     * extraction, so files written before it remain on disk.
     */
    public static void unzip(String filename, String path) {
        ZipInputStream zis = null;
        try {
            byte[] buffer = new byte[1024];
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            zis = new ZipInputStream(new FileInputStream(filename));
            ZipEntry entry = zis.getNextEntry();
            while (entry != null) {
                FileOutputStream fos = null;
                try {
                    String fileName = entry.getName();
                    File newFile = new File(path + File.separator + fileName);
                    // Refuse entries that would be written outside the target directory
                    if (!newFile.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid zip entry: " + fileName);
                    }
                    Logger.info("Unzip file: " + newFile.getAbsoluteFile());
                    // Parents are created for every entry because a file entry can come before, or
                    // without, its directory entry.
                    new File(newFile.getParent()).mkdirs();
                    // A directory entry only makes the directory its files are written into.
                    if (entry.isDirectory()) {
                        newFile.mkdirs();
                        entry = zis.getNextEntry();
                        continue;
                    }
                    fos = new FileOutputStream(newFile);
                    int len;
                    // read returns -1 at the end of the current entry, so this loop copies just
                    // one entry.
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                    entry = zis.getNextEntry();
                } finally {
                    // The per-entry stream is closed even when writing fails.
                    SystemUtils.close(fos);
                }
            }
            Logger.info("Unzip Done");
        } catch (IOException ex) {
            Logger.error(ex.getMessage());
        } finally {
            closeEntry(zis);
            SystemUtils.close(zis);
        }
    }

    /**
     * Errors while closing the current entry are ignored so that the stream itself is still closed
     * afterwards.
     */
    private static void closeEntry(ZipInputStream zis) {
        if (zis != null) {
            try {
                zis.closeEntry();
            } catch (IOException e) { }
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    //  INNER CLASSES
    // ---------------------------------------------------------------------------------------------------------------

    private static class DataFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            // Shorter names cannot hold the suffix, and substring would throw on them.
            if (name.length() < 3) {
                return false;
            }
            String ext = name.substring(name.length() - 3);
            // The check is case-sensitive and looks at the last three characters without a dot:
            // "task.dat" and "petit" pass, "TASK.DAT" does not.
            return ext.compareTo("dat") == 0 || ext.compareTo("tit") == 0;
        }
    }
}
