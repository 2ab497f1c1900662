// Stand-in for the game's cloud save and account service (not the real server): answers on this machine, archives kept in memory.
package standin;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.zenratra.auth.r.Auth;
import com.zenratra.storage.r.Storage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * The paths of https://api.cloudsave-(global|cn).example/v2/ that the app calls
 * (CloudArchiveClient, AuthRequests, SdkHelper.deleteUser), in the app's format: a protobuf
 * message (com.zenratra.storage.r.Storage, com.zenratra.auth.r.Auth), gzipped when the
 * content-encoding header says so, then XORed with the bundle id of the x-ass-bid header; x-ass-sn
 * is the SHA-256 of x-ass-nid and the body as sent. Answers are the reply message XORed the same
 * way. Devices, social ids, users and their archives live in memory for the life of the server.
 */
final class CloudSave {
    /** A user: the id, the archive id and token given at device registration. */
    private record User(String id, int archiveId, int token) {
    }

    /** One archive: the values as the app sent them (each gzipped on its own) and its time. */
    private static final class Archive {
        final Map<String, ByteString> values = new TreeMap<>();
        long time;
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final Map<String, String> socialUsers = new HashMap<>();
    private final Map<String, Archive> archives = new HashMap<>();
    private int tokens;

    /** Device registration (devicereg): a device keeps its user; a new device gets a new user. */
    synchronized Answers.Answer deviceReg(Request request) {
        Auth.DeviceRegReq req = parse(request, Auth.DeviceRegReq::parseFrom);
        if (req == null || req.getDeviceId().isEmpty()) {
            return bad(request);
        }
        User user = users.get(deviceUsers.computeIfAbsent(req.getDeviceId(), device -> newUser().id()));
        return answer(request, Auth.DeviceRegResp.newBuilder().setUserId(user.id())
                .setArchiveId(user.archiveId()).setUserToken(user.token()).build(),
                "DeviceRegResp user_id=" + user.id() + " archive_id=" + user.archiveId());
    }

    /**
     * Social registration (socialreg): a social id already bound answers its user (is_new false);
     * else it is bound to the requesting user (is_new true).
     */
    synchronized Answers.Answer socialReg(Request request) {
        Auth.SocialRegReq req = parse(request, Auth.SocialRegReq::parseFrom);
        if (req == null || req.getNewSocialId().isEmpty()) {
            return bad(request);
        }
        String bound = socialUsers.get(req.getNewSocialId());
        boolean isNew = bound == null;
        if (isNew) {
            User user = users.get(req.getUserId());
            bound = user != null ? user.id() : newUser().id();
            socialUsers.put(req.getNewSocialId(), bound);
        }
        User user = users.get(bound);
        return answer(request, Auth.SocialRegResp.newBuilder().setUserId(user.id())
                .setArchiveId(user.archiveId()).setIsNew(isNew).build(),
                "SocialRegResp user_id=" + user.id() + " archive_id=" + user.archiveId() + " is_new=" + isNew);
    }

    /** Login: 200 (no body) for a registered device or a known user, else 401. */
    synchronized Answers.Answer login(Request request) {
        Auth.UserLoginReq req = parse(request, Auth.UserLoginReq::parseFrom);
        if (req == null) {
            return bad(request);
        }
        if (!deviceUsers.containsKey(req.getDeviceId()) && !users.containsKey(req.getUserId())) {
            return new Answers.Answer(401, "unknown device " + req.getDeviceId());
        }
        return new Answers.Answer(200, "");
    }

    /** User deletion (deluser): the user, its archives, devices and social ids are dropped. */
    synchronized Answers.Answer deleteUser(Request request) {
        Auth.DestroyUserReq req = parse(request, Auth.DestroyUserReq::parseFrom);
        if (req == null) {
            return bad(request);
        }
        String id = req.getUserId();
        if (users.remove(id) == null) {
            return new Answers.Answer(404, "unknown user " + id);
        }
        deviceUsers.values().removeIf(id::equals);
        socialUsers.values().removeIf(id::equals);
        archives.keySet().removeIf(key -> key.startsWith(id + "/"));
        return new Answers.Answer(200, "");
    }

    /** Archive upload (update): the keys sent replace the stored ones; the archive gets a new time. */
    synchronized Answers.Answer update(Request request) {
        Storage.UpdateArchiveReq req = parse(request, Storage.UpdateArchiveReq::parseFrom);
        if (req == null) {
            return bad(request);
        }
        if (!users.containsKey(req.getUserId())) {
            return new Answers.Answer(401, "unknown user " + req.getUserId());
        }
        Archive archive = archives.computeIfAbsent(key(req.getUserId(), req.getArchiveId()), key -> new Archive());
        archive.values.putAll(req.getArchiveMap());
        archive.time = Math.max(System.currentTimeMillis(), archive.time + 1);
        return answer(request, Storage.UpdateArchiveResp.newBuilder().setArchiveTime(archive.time).build(),
                "UpdateArchiveResp archive_time=" + archive.time + " keys=" + archive.values.keySet());
    }

    /** Archive version (getver): the archive's time, 0 when the user has none. */
    synchronized Answers.Answer version(Request request) {
        Storage.ArchiveVerReq req = parse(request, Storage.ArchiveVerReq::parseFrom);
        if (req == null) {
            return bad(request);
        }
        Archive archive = archives.get(key(req.getUserId(), req.getArchiveId()));
        long time = archive == null ? 0 : archive.time;
        return answer(request, Storage.ArchiveVerResp.newBuilder().setArchiveTime(time).build(),
                "ArchiveVerResp archive_time=" + time);
    }

    /** Archive download (fetch): the keys asked for, or all keys when none are named, and the time. */
    synchronized Answers.Answer fetch(Request request) {
        Storage.FetchArchiveReq req = parse(request, Storage.FetchArchiveReq::parseFrom);
        if (req == null) {
            return bad(request);
        }
        Archive archive = archives.get(key(req.getUserId(), req.getArchiveId()));
        Storage.FetchArchiveResp.Builder resp = Storage.FetchArchiveResp.newBuilder();
        if (archive != null) {
            for (Map.Entry<String, ByteString> value : archive.values.entrySet()) {
                if (req.getArchiveKeyCount() == 0 || req.getArchiveKeyList().contains(value.getKey())) {
                    resp.putArchive(value.getKey(), value.getValue());
                }
            }
            resp.setArchiveTime(archive.time);
        }
        return answer(request, resp.build(),
                "FetchArchiveResp archive_time=" + resp.getArchiveTime() + " keys=" + resp.getArchiveMap().keySet());
    }

    private User newUser() {
        User user = new User(UUID.randomUUID().toString().replace("-", ""), 1, ++tokens);
        users.put(user.id(), user);
        return user;
    }

    private static String key(String userId, int archiveId) {
        return userId + "/" + archiveId;
    }

    private interface Parser<T> {
        T parse(byte[] bytes) throws InvalidProtocolBufferException;
    }

    /** The request's message: signature checked, XOR undone, gunzipped when sent so. Null if unreadable. */
    private static <T> T parse(Request request, Parser<T> parser) {
        String bid = request.header("x-ass-bid");
        String nid = request.header("x-ass-nid");
        if (bid == null || nid == null || !sign(nid, request.body).equals(request.header("x-ass-sn"))) {
            return null;
        }
        byte[] bytes = xor(bid, request.body.clone());
        try {
            if ("gzip".equalsIgnoreCase(request.header("content-encoding"))) {
                bytes = new GZIPInputStream(new ByteArrayInputStream(bytes)).readAllBytes();
            }
            return parser.parse(bytes);
        } catch (IOException e) {
            return null;
        }
    }

    private static Answers.Answer bad(Request request) {
        return new Answers.Answer(400, "unreadable or unsigned request");
    }

    /** The reply message XORed with the request's bundle id; text is what the server log shows. */
    private static Answers.Answer answer(Request request, MessageLite message, String text) {
        return new Answers.Answer(200, text, xor(request.header("x-ass-bid"), message.toByteArray()));
    }

    private static byte[] xor(String key, byte[] data) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; k.length > 0 && i < data.length; i++) {
            data[i] ^= k[i % k.length];
        }
        return data;
    }

    private static String sign(String nid, byte[] body) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(nid.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(body)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
