/*
 * Turns a received RemoteMessage into one binary record and appends it, under a file lock, to
 * app-private storage. handleReceived pulls sender, recipient, ids, type, data map, raw bytes,
 * collapse key, priorities, sent time, TTL and link out of the message's Bundle, turning absent or
 * malformed values into null or 0; storeMinimal supplies only an id and a type. Both pass
 * everything to encodeAndStore, which builds nested tables with ProtoWriter, wraps the message in
 * an outer table, and appends a 4-byte little-endian length followed by the bytes.
 */
package app.push;

import android.app.Service;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.facebook.appevents.f;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.cpp.ListenerService;
import com.google.firebase.messaging.q;

import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileLock;
import java.util.Iterator;
import java.util.Map;

import serialization.ProtoWriter;

public final class RemoteMessageDispatcher {
    /**
     * Every method shown is static, so this instance is not needed to call them.
     */
    public static final RemoteMessageDispatcher INSTANCE = new RemoteMessageDispatcher();

    public static void handleReceived(Service service, RemoteMessage message, boolean z, Uri uri) {
        int i;
        // All values come from the Bundle in message.b; the derived data map and qVar are cached
        // back on the message so later calls skip rebuilding them.
        Bundle bundle = message.b;
        String string = bundle.getString("from");
        String string2 = bundle.getString("google.to");
        String string3 = bundle.getString("google.message_id");
        // Falls back to the unprefixed message_id key when the google-prefixed one is absent.
        if (string3 == null) {
            string3 = bundle.getString("message_id");
        }
        String string4 = bundle.getString("message_type");
        ArrayMap arrayMap = message.c;
        // Built only when message.c is null: each String entry whose key has no google. or gcm.
        // prefix and is not from, message_type or collapse_key is copied; non-String values are
        // dropped. An empty Bundle yields an empty map, not null.
        if (arrayMap == null) {
            ArrayMap arrayMap2 = new ArrayMap(0);
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                if (obj instanceof String) {
                    String str2 = (String) obj;
                    if (!str.startsWith("google.") && !str.startsWith("gcm.") && !str.equals("from") && !str.equals("message_type") && !str.equals("collapse_key")) {
                        arrayMap2.put(str, str2);
                    }
                }
            }
            message.c = arrayMap2;
            arrayMap = arrayMap2;
        }
        ArrayMap arrayMap3 = arrayMap;
        byte[] byteArray = bundle.getByteArray("rawData");
        // qVar is created only if none is cached and f.l0 returns true for the bundle; otherwise
        // it may stay null and no nested table is written for it.
        if (message.d == null && f.l0(bundle)) {
            message.d = new q(new f(bundle));
        }
        q qVar = message.d;
        String string5 = bundle.getString("collapse_key");
        String string6 = bundle.getString("google.delivered_priority");
        // Delivered priority is coded 1 for high, 2 for normal, 0 otherwise. Example: no delivered
        // priority and priority_reduced "1" gives 2; no delivered priority and google.priority
        // "high" gives 1; "urgent" gives 0.
        if (string6 == null && "1".equals(bundle.getString("google.priority_reduced"))) {
            i = 2;
        } else {
            if (string6 == null) {
                string6 = bundle.getString("google.priority");
            }
            if ("high".equals(string6)) {
                i = 1;
            } else {
                i = 0;
                if ("normal".equals(string6)) {
                    i = 2;
                }
            }
        }
        // Original priority uses the same 1/2/0 coding, falling back to google.priority when
        // google.original_priority is absent.
        String string7 = bundle.getString("google.original_priority");
        if (string7 == null) {
            string7 = bundle.getString("google.priority");
        }
        int i2 = ("high".equals(string7) ? 1 : ("normal".equals(string7) ? 2 : 0));
        // Sent time may arrive as a Long or a numeric String; any other type, or a string such as
        // "12x", leaves 0, which encodeAndStore treats as absent and does not write.
        Object obj2 = bundle.get("google.sent_time");
        long j = 0;
        if (obj2 instanceof Long) {
            j = ((Long) obj2).longValue();
        } else if (obj2 instanceof String) {
            try {
                j = Long.parseLong((String) obj2);
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Invalid sent time: " + obj2);
            }
        }
        // TTL follows the same rules as sent time, but as an int; 0 means the TTL field is left
        // out.
        Object obj3 = bundle.get("google.ttl");
        int i3 = 0;
        if (obj3 instanceof Integer) {
            i3 = ((Integer) obj3).intValue();
        } else if (obj3 instanceof String) {
            try {
                i3 = Integer.parseInt((String) obj3);
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Invalid TTL: " + obj3);
            }
        }
        // An explicit uri argument wins; only when it is null is the link taken from qVar, and
        // with neither the link stays null.
        if (uri == null && qVar != null) {
            uri = qVar.m;
        }
        String uri2 = uri != null ? uri.toString() : null;
        if (arrayMap3 != null) {
            arrayMap3.toString();
        }
        encodeAndStore(service, string, string2, string3, string4, arrayMap3, byteArray, qVar, z, uri2, string5, i, i2, j, i3);
    }

    /**
     * Records a message known only by id and type: every other argument is null, false or zero, so
     * the text slots get emptyStr and the data, raw bytes, qVar, flag, sent time and TTL sections
     * are all omitted.
     */
    public static void storeMinimal(ListenerService service, String messageId, String messageType) {
        encodeAndStore(service, null, null, messageId, messageType, null, null, null, false, null, null, 0, 0, 0L, 0);
    }

    /**
     * Every string, vector and sub-table is created before the table that points to it is started,
     * which is why all createString calls come first and each startTable follows its children. The
     * writer moves space downward as it writes, so the buffer fills from its end toward its start.
     */
    public static void encodeAndStore(Service service, String from, String to, String messageId, String messageType, ArrayMap data, byte[] rawData, q notification, boolean flag, String link, String collapseKey, int priority, int originalPriority, long sentTime, int ttl) {
        ArrayMap arrayMap = data;
        ProtoWriter writer = new ProtoWriter();
        // Null strings become emptyStr, so each of the nine string slots of the message table is
        // written even for null input.
        String emptyStr = "";
        int b2 = writer.createString(from != null ? from : emptyStr);
        int b3 = writer.createString(to != null ? to : emptyStr);
        int b4 = writer.createString(messageId != null ? messageId : emptyStr);
        int b5 = writer.createString(messageType != null ? messageType : emptyStr);
        int d = writer.createString(emptyStr);
        int b6 = writer.createString(link != null ? link : emptyStr);
        int b7 = writer.createString(collapseKey != null ? collapseKey : emptyStr);
        // Turns the priority codes back into text: 1 gives high, 2 gives normal, anything else
        // emptyStr.
        int b8 = writer.createString(priority != 1 ? (priority == 2 ? "normal" : emptyStr) : "high");
        int b9 = writer.createString(originalPriority != 1 ? (originalPriority == 2 ? "normal" : emptyStr) : "high");
        int i = 0;
        // Each data entry becomes a two-slot table with the key in slot 0 and the value in slot 1;
        // the key and value strings are created before startTable(2) because a table cannot be
        // open while strings are written.
        if (arrayMap != null) {
            int[] iArr = new int[arrayMap.size()];
            Iterator it = arrayMap.entrySet().iterator();
            int i2 = 0;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                int d2 = writer.createString((CharSequence) entry.getKey());
                int d3 = writer.createString((CharSequence) entry.getValue());
                writer.startTable(2);
                writer.addFieldOffset(1, d3);
                writer.addFieldOffset(0, d2);
                iArr[i2] = writer.endTable();
                i2++;
            }
            // Offsets are added last to first because the writer fills downward, so the first
            // entry ends up at the lowest address; elements are 4-byte offsets aligned to 4.
            writer.startVector(4, iArr.length, 4);
            for (int length = iArr.length - 1; length >= 0; length += -1) {
                writer.addOffset(iArr[length]);
            }
            i = writer.endVector();
        }
        int i3 = 0;
        // The bytes are copied in one put: startVector reserves room, space moves down by the
        // length and position is set there. A zero-length rawData still produces an empty vector
        // and sets slot 4.
        if (rawData != null) {
            int length = rawData.length;
            writer.startVector(1, length, 1);
            ((Buffer) writer.buffer).position(writer.space -= length);
            writer.buffer.put(rawData);
            i3 = writer.endVector();
        }
        int i4 = 0;
        // Nested 13-slot table built from qVar: null fields become emptyStr, and f and c become
        // optional string vectors, all created before startTable(13).
        if (notification != null) {
            int b10 = writer.createString(notification.a != null ? notification.a : emptyStr);
            int b11 = writer.createString(notification.d != null ? notification.d : emptyStr);
            int b12 = writer.createString(notification.g != null ? notification.g : emptyStr);
            int b13 = writer.createString(notification.h != null ? notification.h : emptyStr);
            int d4 = writer.createString(emptyStr);
            int b14 = writer.createString(notification.i != null ? notification.i : emptyStr);
            int b15 = writer.createString(notification.j != null ? notification.j : emptyStr);
            int b16 = writer.createString(notification.k != null ? notification.k : emptyStr);
            int b17 = writer.createString(notification.l != null ? notification.l : emptyStr);
            int b18 = writer.createString(notification.e != null ? notification.e : emptyStr);
            int i5 = 0;
            // Each element's string is created first, then the offsets go into a 4-byte-offset
            // vector last to first, as with the data map.
            if (notification.f != null) {
                int[] arrayTemp13 = new int[notification.f.length];
                int length13 = notification.f.length;
                int index = 0;
                int arrayIndex = 0;
                while (arrayIndex < length13) {
                    String strParam = notification.f[arrayIndex];
                    arrayTemp13[index++] = writer.createString(strParam);
                    arrayIndex += 1;
                }
                writer.startVector(4, arrayTemp13.length, 4);
                for (int length14 = arrayTemp13.length - 1; length14 >= 0; length14--) {
                    writer.addOffset(arrayTemp13[length14]);
                }
                i5 = writer.endVector();
            }
            int b19 = writer.createString(notification.b != null ? notification.b : emptyStr);
            int i6 = 0;
            if (notification.c != null) {
                int[] arrayTemp14 = new int[notification.c.length];
                int length15 = notification.c.length;
                int indexTwo = 0;
                int arrayIndex2 = 0;
                while (arrayIndex2 < length15) {
                    String strParam2 = notification.c[arrayIndex2];
                    arrayTemp14[indexTwo++] = writer.createString(strParam2);
                    arrayIndex2 += 1;
                }
                writer.startVector(4, arrayTemp14.length, 4);
                for (int length16 = arrayTemp14.length - 1; length16 >= 0; length16--) {
                    writer.addOffset(arrayTemp14[length16]);
                }
                i6 = writer.endVector();
            }
            writer.startTable(13);
            writer.addFieldOffset(0, b10);
            writer.addFieldOffset(1, b11);
            writer.addFieldOffset(2, b12);
            writer.addFieldOffset(3, b13);
            writer.addFieldOffset(4, d4);
            writer.addFieldOffset(5, b14);
            writer.addFieldOffset(6, b15);
            writer.addFieldOffset(7, b16);
            // Each call names its slot, so setting slot 12 before slot 8 does not swap them.
            writer.addFieldOffset(12, b17);
            writer.addFieldOffset(8, b18);
            writer.addFieldOffset(9, i5);
            writer.addFieldOffset(10, b19);
            writer.addFieldOffset(11, i6);
            i4 = writer.endTable();
        }
        // Top-level message table with 16 slots; string offsets first, then inline scalars and the
        // optional children.
        writer.startTable(16);
        writer.addFieldOffset(0, b2);
        writer.addFieldOffset(1, b3);
        writer.addFieldOffset(5, b4);
        writer.addFieldOffset(6, b5);
        writer.addFieldOffset(7, b8);
        writer.addFieldOffset(15, b9);
        // Writes sentTime inline as an 8-byte long: prep aligns to 8, space drops by 8, the value
        // is stored there and vtable[14] records its position. A zero sentTime leaves slot 14
        // unset.
        if (sentTime != 0) {
            writer.prep(8, 0);
            long time = sentTime;
            ByteBuffer buffer = writer.buffer;
            int i9 = writer.space - 8;
            writer.space = i9;
            buffer.putLong(i9, time);
            writer.vtable[14] = writer.offset();
        }
        // Same pattern for ttl as a 4-byte int in slot 8; zero leaves the slot unset.
        if (ttl != 0) {
            writer.prep(4, 0);
            int time2 = ttl;
            ByteBuffer buffer2 = writer.buffer;
            int i11 = writer.space - 4;
            writer.space = i11;
            buffer2.putInt(i11, time2);
            writer.vtable[8] = writer.offset();
        }
        writer.addFieldOffset(9, d);
        writer.addFieldOffset(2, b7);
        // Slots 3, 4 and 11 are set only when their source was non-null; otherwise i, i3 and i4
        // stay 0 and are never written.
        if (arrayMap != null) {
            writer.addFieldOffset(3, i);
        }
        if (rawData != null) {
            writer.addFieldOffset(4, i3);
        }
        if (notification != null) {
            writer.addFieldOffset(11, i4);
        }
        // Stored as one byte in slot 12 only when the flag is true, so inside this branch b is
        // always 1; false leaves the slot unset.
        if (flag) {
            byte b = flag ? (byte) 1 : (byte) 0;
            writer.prep(1, 0);
            ByteBuffer buffer3 = writer.buffer;
            int i13 = writer.space - 1;
            writer.space = i13;
            buffer3.put(i13, b);
            writer.vtable[12] = writer.offset();
        }
        writer.addFieldOffset(13, b6);
        int externalCountInt = writer.endTable();
        // Outer table wrapping the message: a flag byte set to 1 and the message itself
        writer.startTable(2);
        writer.prep(1, 0);
        // Same one-byte pattern as the flag above, recorded in slot 0; slot 1 then points at the
        // message table.
        writer.buffer.put(--writer.space, (byte) 1);
        writer.vtable[0] = writer.offset();
        writer.addFieldOffset(1, externalCountInt);

        int externalCountInt2 = writer.endTable();
        // Aligns to writer.minAlign with room for the 4-byte root offset, adds the offset to the
        // outer table, and sets the buffer position to space to mark where the written bytes
        // start.
        writer.prep(writer.minAlign, 4);
        writer.addOffset(externalCountInt2);
        ((Buffer) writer.buffer).position(writer.space);
        writer.finished = true;
        byte[] databuffer = writer.sizedByteArray();
        // Little-endian length prefix written before the payload
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        // Example: a 96-byte payload gives the prefix bytes 60 00 00 00.
        allocate.putInt(databuffer.length);

        FileLock lock = null;
        FileOutputStream lockOutput = null;
        try {
            // The lock file is opened only to obtain an exclusive FileLock on its channel; the
            // record goes to a separate file. lock() blocks until the lock is granted, so the
            // prefix and payload of one record are written while no other holder of this lock can
            // append.
            lockOutput = service.openFileOutput(
                "FIREBASE_CLOUD_MESSAGING_LOCKFILE", Context.MODE_PRIVATE);
            lock = lockOutput.getChannel().lock();

            // MODE_APPEND: each call adds one record after the existing ones rather than replacing
            // them.
            try (FileOutputStream output = service.openFileOutput(
                "FIREBASE_CLOUD_MESSAGING_LOCAL_STORAGE", Context.MODE_APPEND)) {
                output.write(allocate.array());
                // Prefix first, then payload, so the file can be walked record by record: read 4
                // bytes, then that many bytes.
                output.write(databuffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The lock is released before the stream whose channel holds it is closed; each step
            // is guarded separately so a failed release still closes the stream.
            if (lock != null) {
                try { lock.release(); } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (lockOutput != null) {
                try { lockOutput.close(); } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
