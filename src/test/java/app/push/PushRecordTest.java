/*
 * Checks the file FIREBASE_CLOUD_MESSAGING_LOCAL_STORAGE that RemoteMessageDispatcher writes: a
 * full message through handleReceived, then a minimal one through storeMinimal. Each record is a
 * little-endian 4-byte length followed by that many bytes, and the test walks the two lengths to
 * split the file and search each record.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.cpp.ListenerService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each received push message is appended to app storage as one length-prefixed record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushRecordTest {

    @Test
    public void messagesAreAppendedAsLengthPrefixedRecords() throws Exception {
        // The created service serves as the Context that both writes and reads the file.
        ListenerService service = Robolectric.setupService(ListenerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender-1");
        bundle.putString("google.message_id", "msg-1");
        bundle.putString("google.sent_time", "1700000000000");
        bundle.putString("level", "7");
        RemoteMessageDispatcher.handleReceived(service, new RemoteMessage(bundle), false, null);
        RemoteMessageDispatcher.storeMinimal(service, "msg-2", "deleted_messages");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = service.openFileInput("FIREBASE_CLOUD_MESSAGING_LOCAL_STORAGE")) {
            in.transferTo(bytes);
        }
        ByteBuffer file = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        int first = file.getInt(0);
        // The second length sits right after the first record: at offset 4 + first.
        int second = file.getInt(4 + first);
        // Lengths of 100 and 40 need a file of exactly 148 bytes, so there is no extra data and no
        // third record.
        assertEquals(file.capacity(), 8 + first + second);

        // ISO-8859-1 maps each byte to one char, so binary fields survive and contains() can match
        // raw bytes.
        String one = new String(bytes.toByteArray(), 4, first, StandardCharsets.ISO_8859_1);
        String two = new String(bytes.toByteArray(), 8 + first, second, StandardCharsets.ISO_8859_1);
        assertTrue(one.contains("sender-1") && one.contains("msg-1") && one.contains("level"));
        // Keys under google. stay out of the data map; the sent time is kept as a number.
        assertFalse(one.contains("google."));
        byte[] sent = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(1700000000000L).array();
        // The sent time as eight little-endian bytes; finding them inside the record shows it is
        // stored as a long, not as text.
        assertTrue(one.contains(new String(sent, StandardCharsets.ISO_8859_1)));
        assertTrue(two.contains("msg-2") && two.contains("deleted_messages"));
        // The second record holds only what storeMinimal was given, nothing of the first message.
        assertFalse(two.contains("sender-1"));
    }
}
