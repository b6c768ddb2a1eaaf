/*
 * Abstract base for the two key kinds. It holds the field separator, date format, salt lengths,
 * trust threshold and hardware probes that both kinds share. Subclasses build the encoded string
 * in make, decode it back into fields in getKeyData and turn the decoding outcome into a Status in
 * check.
 */
package com.belmetec.license;

import com.belmetec.license.serials.WinBIOSSerialNumber;
import com.belmetec.license.serials.WinCMDDriveSerialNumber;
import com.belmetec.license.serials.WinCPUProcessorID;
import com.belmetec.license.serials.WinVBSDriveSerialNumber;

import java.text.SimpleDateFormat;

public abstract class Key {

    public static String LN = ";";
    public static SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    public static int PUBLIC_INNER_START_SALT_LENGTH = 3;
    public static int PUBLIC_INNER_END_SALT_LENGTH = 2;
    public static int PUBLIC_OUTER_SALT_LENGTH = 5;
    public static int PRIVATE_INNER_START_SALT_LENGTH = 2;
    public static int PRIVATE_INNER_END_SALT_LENGTH = 3;
    public static int PRIVATE_OUTER_SALT_LENGTH = 7;
    /**
     * Number of probes whose values must match the key for a private key to pass; with 1, a single
     * matching identifier is enough.
     */
    public static int PRIVATE_KEY_MIN_TRUST = 1;
    /**
     * Both key kinds query these probes in this order and skip any probe that returns null or
     * empty.
     */
    public static SerialNumber[] SERIALS = new SerialNumber[]{
        new WinBIOSSerialNumber(),
        new WinCPUProcessorID(),
        new WinVBSDriveSerialNumber(),
        new WinCMDDriveSerialNumber()
    };
    final static String PUBLIC = "PUBLIC_KEY";
    final static String PRIVATE = "PRIVATE_KEY";
    /**
     * Encoded key text. It stays null until a constructor sets it or make succeeds.
     */
    String key;

    public abstract Key make();

    public abstract Status check();

    public abstract String[] getKeyData() throws LicenseException;

    public String get(){
        return key;
    }

    public enum Status {

        UNKNOWN,
        GOOD,
        INVALID,
        BLACKLISTED,
        PHONY,
        EXPIRED
    };
}
