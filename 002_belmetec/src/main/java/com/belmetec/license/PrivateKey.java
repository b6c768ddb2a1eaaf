/*
 * Builds and verifies the activation key. make turns a decoded public key plus a day count into
 * salted, encrypted text. check decodes that text and tests it against this machine's identifiers,
 * an expiry date and an optional online blacklist. One constructor takes existing key text to
 * check; the other takes a PublicKey and days to make from. The decoded fields are the date, the
 * day count, the serial key/value pairs, the PRIVATE marker and the secret.
 */
package com.belmetec.license;

import com.belmetec.license.support.AES;
import com.belmetec.license.support.HTTPClient;
import com.belmetec.license.support.TimeClient;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PrivateKey extends Key {

    private PublicKey pk;
    private int days;

    public PrivateKey(final String key) {
        this.key = key;
    }

    public PrivateKey(final PublicKey pk, final int days) {
        this.days = days;
        this.pk = pk;
    }

    @Override
    public PrivateKey make() {
        // Any failure below, including a failed public decode or a null encryption result, is
        // swallowed and leaves key unchanged, which after the PublicKey constructor means null.
        try {
            String[] args = pk.getKeyData();

            if (args == null) {
                throw new Exception();
            }

            // One extra slot holds the day count after the date. For example, [date, BIOS, x,
            // PUBLIC, secret] becomes [date, days, BIOS, x, PUBLIC, secret], and the PUBLIC slot
            // is then overwritten with PRIVATE.
            String[] data = new String[args.length + 1];
            data[0] = args[0];
            data[1] = String.valueOf(days);
            System.arraycopy(args, 1, data, 2, args.length-1);
            data[data.length - 2] = PRIVATE;

            StringBuilder sb = new StringBuilder();
            sb.append(AES.getRandomString(PRIVATE_INNER_START_SALT_LENGTH));
            for (String value : data) {
                sb.append(value).append(LN);
            }
            // Removes the separator left after the last field.
            for (int i = 0; i < LN.length(); i++) {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(AES.getRandomString(PRIVATE_INNER_END_SALT_LENGTH));

            String key = AES.encrypt(sb.toString(), License.PASSWORD);

            if (key == null) {
                throw new Exception();
            }

            String salt = AES.getRandomString(PRIVATE_OUTER_SALT_LENGTH);
            this.key = salt + key;
        } catch (Exception e) {

        }
        return this;
    }

    @Override
    public Status check() {
        try {
            String[] args = getKeyData();;

            HashMap<String,String> serials = new HashMap<>();
            // Serial pairs sit between the day count and the two trailing markers, so pairs start
            // at index 2 and stop before length-2.
            for( int i = 2; i < args.length-2; i += 2 ){
                serials.put(args[i], args[i+1]);
            }

            int trust = 0;
            for( SerialNumber sn : SERIALS ){
                String k = sn.getKey();
                String v = sn.getValue();
                // A probe that reads nothing here, or whose name is absent from the key, neither
                // counts nor fails. Only a present value that differs rejects the key as PHONY.
                if( v == null || v.length() == 0 || serials.get(k) == null ){
                    continue;
                }
                if( serials.get(k).compareTo(v) != 0 ){
                    throw new LicenseException(Status.PHONY);
                }
                trust++;
            }

            if( trust < PRIVATE_KEY_MIN_TRUST ){
                throw new LicenseException(Status.PHONY);
            }

            // A bad date or a non-numeric day count is reported as PHONY, while EXPIRED is
            // rethrown unchanged.
            try {
                int days = Integer.parseInt(args[1]);
                // A day count of zero or less means the key never expires. DAYS_LEFT is set before
                // the expiry test. For example, a 30-day key checked 31 days after its date gives
                // a negative diff and EXPIRED.
                if( days > 0 ){
                    TimeClient tc = new TimeClient();
                    Calendar c = Calendar.getInstance();
                    c.setTime(SDF.parse(args[0]));
                    c.add(Calendar.DATE, days);
                    // The current time comes from TimeClient, not from the local clock.
                    long diff = c.getTime().getTime() - tc.getTime().getTime();
                    License.DAYS_LEFT = (int)TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                    if( diff < 0 ){
                        throw new LicenseException(Status.EXPIRED);
                    }
                }
            } catch( LicenseException e ){
                throw e;
            } catch(Exception e ){
                throw new LicenseException(Status.PHONY);
            }

            try {

                // With no blacklist URL, or on any network error, this step is skipped and the key
                // stays GOOD.
                if( License.URL_BLACKLIST == null ){
                    throw new Exception();
                }

                HTTPClient httpc = new HTTPClient(License.URL_BLACKLIST);
                String res = httpc
                        .setMethod(HTTPClient.Method.POST)
                        .put("public",new PublicKey().make().get())
                        .put("private", key)
                        .query();
                // Only a reply of exactly "false" blacklists the key; any other reply, or none,
                // passes.
                if( res != null && res.compareTo("false") == 0 ){
                    throw new LicenseException(Status.BLACKLISTED);
                }
            } catch ( LicenseException e ) {
                throw e;
            } catch( Exception e ){

            }

            return Status.GOOD;

        } catch( LicenseException e ){
            return e.getStatus();
        }
    }

    @Override
    public String[] getKeyData() throws LicenseException {
        // Strips the outer salt, decrypts with License.PASSWORD, then cuts the inner salts by
        // length and splits on LN.
        if( key.length() < PRIVATE_OUTER_SALT_LENGTH ){
            throw new LicenseException(Status.INVALID);
        }

        String data = key.substring(PRIVATE_OUTER_SALT_LENGTH);
        data = AES.decrypt(data, License.PASSWORD);

        if (data == null) {
            throw new LicenseException(Status.PHONY);
        }

        data = data.substring(PRIVATE_INNER_START_SALT_LENGTH, data.length() - PRIVATE_INNER_END_SALT_LENGTH);

        String[] args = data.split(LN);

        // The minimum is six fields: date, days, one serial pair, PRIVATE and the secret. The
        // count is even because everything after the date and days comes in pairs.
        if( args.length < 6 ){
            throw new LicenseException(Status.INVALID);
        }

        if( args.length % 2 != 0 ){
            throw new LicenseException(Status.INVALID);
        }

        if( args[args.length - 2].compareTo(PRIVATE) != 0 ){
            throw new LicenseException(Status.INVALID);
        }

        // A key that decrypts but carries a different secret than License.SECRET counts as PHONY
        // rather than INVALID.
        if( args[args.length - 1].compareTo(License.SECRET) != 0 ){
            throw new LicenseException(Status.PHONY);
        }

        return args;
    }

    @Override
    public String toString(){
        try {

            String[] args = getKeyData();

            if( args == null ){
                return null;
            }

            String ln = System.getProperty("line.separator");
            StringBuilder sb = new StringBuilder();
            sb.append("DATA: ").append(args[0]).append(ln);
            sb.append("DAYS: ").append(args[1]).append(ln);
            for( int i = 2; i < args.length - 2; i += 2 ){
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
