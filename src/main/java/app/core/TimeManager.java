/*
 * Keeps a network-calibrated clock in one lazily created shared instance. sync queries SNTP
 * servers on a background thread until one answers, storing the server time together with the
 * elapsed-realtime moment it was read. currentTimeMillis then advances that time by elapsed
 * realtime, which changes to the device clock cannot move. Before a successful sync, or when the
 * result falls outside a fixed window, the device clock is returned instead. formatLocalTime
 * always uses the device clock.
 */
package app.core;

import android.os.SystemClock;

import com.zenratra.utils.LogUtils;

import analytics.TrackingEndpoints;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeManager {

    public long timeOffset;
    public long bootTime;
    public long syncStartElapsed;
    public long lastCheckTime;
    public boolean initialized;
    public boolean syncStarted;
    public okhttp3.a_2 callback;
    private volatile boolean syncing;
    public static TimeManager instance;

    public TimeManager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static TimeManager getInstance() {
        if (instance == null) {
            TimeManager manager = new TimeManager();
            manager.initialized = false;
            manager.syncStarted = false;
            manager.callback = null;
            instance = manager;
        }

        return instance;
    }

    public static String formatLocalTime() {
        String formatted;
        try {
            Date date = new Date(System.currentTimeMillis());
            // The English locale keeps the digits in ASCII; on any failure an empty string is
            // returned.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
            formatted = formatter.format(date);
        } catch (Exception e) {
            LogUtils.d("getLocatTimeFormat" + e.getMessage());
            formatted = "";
        }

        return formatted;
    }

    public final long currentTimeMillis() {
        long result;
        long time;
        // A bootTime of 0 means no sync has succeeded yet. Example: a sync at elapsed 10,000 ms
        // read server time T, so at elapsed 25,000 ms this gives T + 15,000.
        time = this.bootTime == 0L ? System.currentTimeMillis() : SystemClock.elapsedRealtime() - this.bootTime + this.timeOffset;
        // The calibrated value is used only inside a fixed range of epoch milliseconds; anything
        // else falls back to the device clock.
        if (time >= 1734495149000L && time < 1892261549000L) {
            result = time;
        } else {
            result = System.currentTimeMillis();
            LogUtils.d("不在范围内使用本地时间:" + result);
        }

        return result;
    }

    /**
     * Starts one clock sync on a thread of its own, unless the clock is calibrated or a sync is
     * running. The NTP servers of TrackingEndpoints are asked in turn; the first answer sets the
     * clock (currentTimeMillis then counts from it), marks it initialized and runs callback.
     */
    public synchronized void sync() {
        if (this.initialized || this.syncing) {
            return;
        }
        this.syncing = true;
        this.syncStarted = true;
        this.syncStartElapsed = SystemClock.elapsedRealtime();
        Thread thread = new Thread(() -> {
            for (String host : TrackingEndpoints.ntpServers) {
                try {
                    long serverTime = queryNtp(host);
                    // The calibration fields and initialized are written together under the lock,
                    // so sync's check of initialized never sees a half-finished update.
                    synchronized (this) {
                        this.bootTime = SystemClock.elapsedRealtime();
                        this.timeOffset = serverTime;
                        // Server minus device clock at the moment of sync, logged below.
                        this.lastCheckTime = serverTime - System.currentTimeMillis();
                        this.initialized = true;
                    }
                    LogUtils.d("time sync " + host + " offset:" + this.lastCheckTime);
                    if (this.callback != null) {
                        this.callback.run();
                    }
                    break;
                } catch (Exception e) {
                    LogUtils.d("time sync " + host + " failed: " + e.getMessage());
                }
            }
            // Cleared whether or not any server answered, so a later call can retry; initialized
            // stays false if every server failed.
            this.syncing = false;
        }, "TimeSync");
        // A daemon thread, so a pending sync does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * One SNTP request (48-byte packet, port 123). Returns the server's transmit time in epoch
     * milliseconds, moved on by half the round trip.
     */
    private static long queryNtp(String host) throws IOException {
        DatagramSocket socket = new DatagramSocket();
        try {
            // Each server gets up to 3 seconds; a timeout throws and sync moves on to the next
            // host.
            socket.setSoTimeout(3000);
            byte[] buffer = new byte[48];
            // Leap indicator 0, version 3, mode 3 (client).
            buffer[0] = 0x1B;
            long sent = SystemClock.elapsedRealtime();
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), 123));
            socket.receive(new DatagramPacket(buffer, buffer.length));
            long roundTrip = SystemClock.elapsedRealtime() - sent;
            // Bytes 40-47: seconds since 1900 and the fraction of a second, big-endian.
            long seconds = 0;
            long fraction = 0;
            for (int i = 40; i < 44; i++) {
                seconds = (seconds << 8) | (buffer[i] & 0xff);
                fraction = (fraction << 8) | (buffer[i + 4] & 0xff);
            }
            // 2208988800 seconds separate the NTP epoch (1900) from the Unix epoch (1970).
            // fraction*1000 >>> 32 turns the 32-bit fraction into milliseconds, so 0x80000000
            // gives 500.
            return (seconds - 2208988800L) * 1000L + (fraction * 1000L >>> 32) + roundTrip / 2;
        } finally {
            socket.close();
        }
    }

}
