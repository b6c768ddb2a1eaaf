/*
 * Static entry point that reads the key file, checks its contents as a private key and records the
 * outcome in shared static fields that other code reads. LicenseTimer calls check repeatedly, and
 * check can end the process. show alternates between the public and private dialogs until the user
 * finishes. save, load and delete all work on the file named by FILENAME.
 */
package com.belmetec.license;

import com.belmetec.license.dialogs.PrivateDialog;
import com.belmetec.license.dialogs.PublicDialog;
import com.belmetec.license.support.SystemUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

import javax.swing.JFrame;

public class License {

    public static String URL_BLACKLIST = null;
    public static String URL_TEMPORARY_KEY = null;
    public static String URL_REGISTRATION = null;
    public static String FILENAME = "license.key";
    public static String PASSWORD;
    public static String SECRET;
    public static Key.Status STATUS = Key.Status.UNKNOWN;
    public static boolean ACTIVE = false;
    public static int DAYS_LEFT = 0;

    public static boolean check() {
        String key = load();
        // A missing or unreadable file gives UNKNOWN rather than INVALID.
        STATUS = key != null
                ? new PrivateKey(key).check()
                : Key.Status.UNKNOWN;
        // The old ACTIVE value is kept first so that a licence that was good on an earlier call
        // and has now failed exits the program. A failure on the first call only returns false.
        boolean active = ACTIVE;
        ACTIVE = STATUS == Key.Status.GOOD;
        if( active && !ACTIVE ){
            System.exit(0);
        }
        return ACTIVE;
    }

    public static void show(final JFrame frame, final LicenseListener listener) {
        int res;
        do {
            res = new PublicDialog(frame).display();
            // 0 from the public dialog ends the flow
            if (res == 0) {
                return;
            }
            res = new PrivateDialog(frame, listener).display();
            // 2 from the private dialog returns to the public dialog
        } while (res == 2);
    }

    public static void delete(){
        new File(FILENAME).delete();
    }

    public static void save(final PrivateKey key) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(FILENAME));
            // Write errors are swallowed, so the caller gets no sign that the save failed.
            fos.write(key.get().getBytes("UTF-8"));
        } catch (Exception e) {

        } finally {
            SystemUtils.close(fos);
        }
    }

    private static String load() {
        String result = "";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(FILENAME));
            String line;
            // Lines are joined without separators, so a key wrapped over several lines reads back
            // as one string.
            while ((line = br.readLine()) != null) {
                result += line;
            }
            result = new String(result.getBytes(), "UTF-8");
        } catch (Exception e) {
            // Any read failure, including a missing file, yields null, which check treats as
            // UNKNOWN.
            result = null;
        } finally {
            SystemUtils.close(br);
        }
        return result;
    }

}
