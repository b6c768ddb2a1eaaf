/*
 * Produces the request key a user sends in for activation. make lists this machine's identifiers
 * as key/value pairs after a fixed date field, adds the PUBLIC marker and the secret, then salts
 * and encrypts the result; getKeyData reverses those steps. All salts come from one random SALT
 * made when the class loads and cut into three pieces, so every make in one run uses the same
 * salts. PrivateKey.make reads these fields, and PrivateKey.check makes a fresh public key for the
 * blacklist query.
 */
package com.belmetec.license;

import com.belmetec.license.support.AES;

public class PublicKey extends Key {

    /**
     * Ten characters: three for the inner start, two for the inner end and five for the outer
     * prefix.
     */
    public static String SALT = getRandomSalt();
    private static String INNER_START_SALT = "";
    private static String INNER_END_SALT = "";
    private static String OUTER_SALT = "";

    public PublicKey() {
        key = null;
    }

    public PublicKey(final String key) {
        this.key = key;
    }

    @Override
    public PublicKey make() {
        try {
            makeSalt();

            StringBuilder serials = new StringBuilder();
            for( SerialNumber sn : SERIALS ) {
                String key = sn.getKey();
                String value = sn.getValue();
                // Probes that read nothing are left out. If none read anything, make fails and key
                // stays as it was.
                if( value == null || value.length() == 0 ){
                    continue;
                }
                serials.append(key).append(LN).append(value).append(LN);
            }

            if( serials.length() < 1 ){
                throw new Exception();
            }

            StringBuilder data = new StringBuilder();
            data.append(INNER_START_SALT);
            // PrivateKey.make copies this field as the date that check adds the day count to.
            data.append("01.01.2017 00:00:00").append(LN);
            data.append(serials);
            data.append(PUBLIC).append(LN);
            // No separator follows the secret, so the inner end salt joins straight onto it, and
            // getKeyData cuts that salt off by length.
            data.append(License.SECRET);
            data.append(INNER_END_SALT);

            String key = AES.encrypt(data.toString(), License.PASSWORD);

            if (key == null) {
                throw new Exception();
            }

            // The outer salt is prepended outside the ciphertext, so getKeyData removes it by
            // length before decrypting.
            this.key = OUTER_SALT + key;
        } catch (Exception e) {

        }
        return this;
    }

    @Override
    public Status check() {
        try {
            getKeyData();
            return Status.GOOD;
        } catch( LicenseException e ){
            return e.getStatus();
        }
    }

    @Override
    public String[] getKeyData() throws LicenseException {
        if( key.length() < PUBLIC_OUTER_SALT_LENGTH ){
            throw new LicenseException(Status.INVALID);
        }
        String data = key.substring(PUBLIC_OUTER_SALT_LENGTH);
        data = AES.decrypt(data, License.PASSWORD);

        if (data == null) {
            throw new LicenseException(Status.PHONY);
        }

        data = data.substring(PUBLIC_INNER_START_SALT_LENGTH, data.length() - PUBLIC_INNER_END_SALT_LENGTH);

        String[] args = data.split(LN);

        // The minimum is five fields: date, one serial pair, PUBLIC and the secret. The count is
        // odd because only the date is unpaired.
        if( args.length < 5 ){
            throw new LicenseException(Status.INVALID);
        }

        if( args.length % 2 != 1 ){
            throw new LicenseException(Status.INVALID);
        }

        if( args[args.length - 2].compareTo(PUBLIC) != 0 ){
            throw new LicenseException(Status.INVALID);
        }

        if( args[args.length - 1].compareTo(License.SECRET) != 0 ){
            throw new LicenseException(Status.PHONY);
        }

        return args;
    }

    public static String getRandomSalt() {
        return AES.getRandomString(
                PUBLIC_INNER_START_SALT_LENGTH +
                PUBLIC_INNER_END_SALT_LENGTH +
                PUBLIC_OUTER_SALT_LENGTH);
    }

    private static void makeSalt() {
        int outerSaltstartPos = PUBLIC_INNER_START_SALT_LENGTH +
                PUBLIC_INNER_END_SALT_LENGTH;
        // With lengths 3, 2 and 5, SALT characters 0–2 become the inner start salt, 3–4 the inner
        // end salt and 5–9 the outer salt.
        INNER_START_SALT = SALT.substring(0, PUBLIC_INNER_START_SALT_LENGTH);
        INNER_END_SALT = SALT.substring(
                PUBLIC_INNER_START_SALT_LENGTH,
                outerSaltstartPos);
        OUTER_SALT = SALT.substring(outerSaltstartPos);
    }

    @Override
    public String toString(){
        try {
            String[] args = getKeyData();
            String ln = System.getProperty("line.separator");
            StringBuilder sb = new StringBuilder();
            sb.append("DATA: ").append(args[0]).append(ln);
            // Pairs start at index 1 because public keys have no day count.
            for( int i = 1; i < args.length - 2; i += 2 ){
                sb.append(args[i]).append(": ").append(args[i+1]).append(ln);
            }
            sb.append(args[args.length-2]).append("; ");
            sb.append(args[args.length-1]);
            return sb.toString();
        } catch( LicenseException e ){
            return e.getStatus().toString();
        }
    }
}
