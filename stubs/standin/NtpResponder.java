// Stand-in for the NTP time servers the app asks (not the real servers): answers on this machine with the local time.
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Answers SNTP client requests (48-byte packet, mode 3) on 127.0.0.1:123 with a server reply
 * (mode 4, stratum 1) whose receive and transmit timestamps (bytes 32-47) are now and whose
 * originate timestamp (bytes 24-31) is the client's transmit timestamp.
 */
final class NtpResponder {
    /** Seconds from 1900-01-01 (NTP era 0) to 1970-01-01. */
    private static final long EPOCH_OFFSET = 2208988800L;

    private final DatagramSocket socket;
    private final Thread thread;

    NtpResponder(InetAddress address, int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(address, port));
        thread = new Thread(this::serve, "standin-ntp");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                if (packet.getLength() < 48 || (buffer[0] & 7) != 3) {
                    continue;
                }
                byte[] reply = answer(buffer, System.currentTimeMillis());
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                System.out.println("[standin] NTP " + packet.getSocketAddress() + " -> " + java.time.Instant.now());
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.out.println("[standin] NTP error: " + e);
                }
            }
        }
    }

    private static byte[] answer(byte[] request, long now) {
        byte[] reply = new byte[48];
        int version = (request[0] >> 3) & 7;
        // Leap indicator 0, the client's version (4 when it sent none), mode 4 (server).
        reply[0] = (byte) ((version == 0 ? 4 : version) << 3 | 4);
        reply[1] = 1;
        reply[2] = request[2];
        reply[3] = (byte) -20;
        // Root delay and dispersion 0; reference id "LOCL" (the local clock).
        reply[12] = 'L';
        reply[13] = 'O';
        reply[14] = 'C';
        reply[15] = 'L';
        putTime(reply, 16, now);
        System.arraycopy(request, 40, reply, 24, 8);
        putTime(reply, 32, now);
        putTime(reply, 40, now);
        return reply;
    }

    /** Epoch milliseconds as NTP seconds and fraction, big-endian, at offset. */
    private static void putTime(byte[] data, int offset, long millis) {
        long seconds = millis / 1000L + EPOCH_OFFSET;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (seconds >> (24 - 8 * i));
            data[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
