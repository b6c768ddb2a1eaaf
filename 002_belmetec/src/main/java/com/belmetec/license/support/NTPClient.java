package com.belmetec.license.support;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * One NTP request over UDP port 123 and the server's receive timestamp from its answer.
 */
public class NTPClient {

    private static final int PORT = 123;
    /** seconds from 1900 (NTP's epoch) to 1970 */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private final InetAddress address;
    private final DatagramSocket socket;
    private final byte[] buffer = new byte[48];

    public NTPClient(InetAddress address) throws Exception {
        this.address = address;
        this.socket = new DatagramSocket();
    }

    public void send() throws Exception {
        byte[] request = new byte[48];
        // leap indicator 0, version 3, mode 3 (client)
        request[0] = 0x1B;
        socket.send(new DatagramPacket(request, request.length, address, PORT));
    }

    public void receive(int timeout) throws Exception {
        socket.setSoTimeout(timeout);
        socket.receive(new DatagramPacket(buffer, buffer.length));
    }

    /** The server's receive time in ms since 1970 */
    public long getReceiveTimestamp() {
        long seconds = 0, fraction = 0;
        for (int i = 32; i < 36; i++) {
            seconds = (seconds << 8) | (buffer[i] & 0xFF);
        }
        for (int i = 36; i < 40; i++) {
            fraction = (fraction << 8) | (buffer[i] & 0xFF);
        }
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000 >>> 32);
    }

    public static void close(NTPClient client) {
        if (client != null) {
            client.socket.close();
        }
    }
}
