package app.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.UUID;

/**
 * Signs the bodies sent to the cloud save and account services. A request body is masked with
 * xorWithKey (key: the bundle id), then signed together with a fresh nid; the server answers with
 * a body masked the same way.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    /** A new random request id (32 hex characters). */
    public static String newNid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * XORs data in place with the UTF-8 bytes of key, repeated, and returns the same array. Doing
     * it twice gives the original bytes back. A null or empty key leaves data as it is.
     */
    public static byte[] xorWithKey(String key, byte[] data) {
        if (key == null || key.isEmpty() || data == null) {
            return data;
        }
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return data;
    }

    /** Lower-case hex SHA-256 of the nid's UTF-8 bytes followed by data. */
    public static String sign(String nid, byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (nid != null) {
                digest.update(nid.getBytes(StandardCharsets.UTF_8));
            }
            if (data != null) {
                digest.update(data);
            }
            StringBuilder hex = new StringBuilder(64);
            for (byte b : digest.digest()) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The form a social account id is sent in: URL-safe Base64 of its UTF-8 bytes, no padding. */
    public static String encodeSocialId(String socialId) {
        if (socialId == null) {
            return "";
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(socialId.getBytes(StandardCharsets.UTF_8));
    }
}
