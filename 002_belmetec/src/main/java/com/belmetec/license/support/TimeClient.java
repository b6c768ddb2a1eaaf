/*
 * Fetches the current time from network time servers and falls back to the local clock when the
 * NTP_SERVERS list is null or every query fails. getTime tries the servers in order and returns
 * the first answer, and each query waits up to the configured timeout.
 */
package com.belmetec.license.support;

import java.net.InetAddress;
import java.util.Date;

public class TimeClient {
    public static String[] NTP_SERVERS = new String[] { "pool.ntp.org" };
    private static final int DEFAULT_TIMEOUT = 1000;

    private int timeout;

    public TimeClient() {
        this(DEFAULT_TIMEOUT);
    }

    public TimeClient(int timeout) {
        this.timeout = timeout;
    }

    /** get nets time from net, search for server */
    public Date getTime() {
        if (NTP_SERVERS == null) {
            return new Date();
        }
        for (String server : NTP_SERVERS) {
            Date date = getNTPTime(server);
            if (date != null) {
                return date;
            }
        }
        return new Date();
    }

    /** get nets time from specified server */
    private Date getNTPTime(String server) {
        NTPClient client = null;
        Date result = null;
        try {
            client = new NTPClient(InetAddress.getByName(server));
            client.send();
            client.receive(timeout);
            result = new Date((long) client.getReceiveTimestamp());
        } catch (Exception e) {
            result = null;
        } finally {
            // Runs even when the address lookup threw, in which case client is still null.
            NTPClient.close(client);
        }
        return result;
    }
}
