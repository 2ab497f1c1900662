// Stand-in server for the app's .example hosts (not the real servers): the answer to each path the app calls.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answers, each in the form the app's code reads. Where the answer is data (online
 * parameters, experiments, the tracker's strategy, geo, the consent page) it comes from a file
 * of the data directory (stubs/standin), read on each request.
 */
final class Answers {
    /**
     * One answer: the HTTP status and the body (JSON unless said otherwise); a binary answer has
     * its bytes, and body is then what the log shows of it.
     */
    record Answer(int code, String body, byte[] bytes) {
        Answer(int code, String body) {
            this(code, body, null);
        }
    }

    private final Path dataDir;
    /** The fid given to each device id, so a device keeps its fid for the life of the server. */
    private final Map<String, String> fids = new ConcurrentHashMap<>();

    Answers(Path dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Tracker fid request (EasUtils.requestFid*, POST .../sapi/v5/1/{appId}), body {did, bid?,
     * fid?, sign}. A device id not seen before gets the fid it sent, else a new random one; the
     * answer is {"fid": ...}.
     */
    Answer fid(Request request) {
        JSONObject body = json(request);
        String did = body == null ? "" : body.optString("did");
        if (did.isEmpty()) {
            return new Answer(400, "{\"error\":\"did missing\"}");
        }
        String sent = body.optString("fid");
        String fid = fids.computeIfAbsent(did, key -> sent.isEmpty() || sent.equals("null") ? newId() : sent);
        return new Answer(200, object("fid", fid).toString());
    }

    /**
     * Tracker event config (GET .../sapi/v5/config/{appId}): the strategy of tracker-config.json,
     * which AppSession reads from the cached answer ({"strategy": {encodeGap, encodeMount, enable,
     * disableEvents: "a,b", removeRules and passRules: {key: [values]}}}).
     */
    Answer trackerConfig(Request request) {
        return file("tracker-config.json");
    }

    /**
     * V5 and V3 event uploads (POST .../track/app|v2|test/{appId}): the code checks only for 2xx.
     * While a test sets StandInServer.failUploads, the upload fails with 500.
     */
    Answer uploaded(Request request) {
        if (StandInServer.failUploads) {
            return new Answer(500, "{\"error\":\"upload failed\"}");
        }
        return new Answer(200, "{}");
    }

    /**
     * Online parameters (RemoteConfig, POST .../config/v1/ and .../param/v1/): {"version": ...,
     * "updateTime": seconds, "data": "<JSON array of rows {k, v, t?, e?, g?}>"} from config.json,
     * where data is an array; the code reads data with getString and parses it again.
     */
    Answer remoteConfig(Request request) {
        try {
            JSONObject file = new JSONObject(read("config.json"));
            JSONObject answer = new JSONObject();
            answer.put("version", file.getLong("version"));
            answer.put("updateTime", file.getLong("updateTime"));
            answer.put("data", file.get("data").toString());
            return new Answer(200, answer.toString());
        } catch (JSONException e) {
            return new Answer(500, object("error", "config.json: " + e.getMessage()).toString());
        }
    }

    /**
     * A/B tests (ExperimentRequestTask, POST .../abtest/v1/): experiments.json as it is,
     * {"updateTime": seconds, "experiments": [{path, s, e, v, t, p: [{k, v, t}]}]} as
     * ActionDispatcher and ExperimentConfigManager read it (a "code" other than 0 is an error).
     */
    Answer experiments(Request request) {
        return file("experiments.json");
    }

    /**
     * Purchase submit (POST iap.example/iap/{purchase|subscribe}/google/submit): taken and not yet
     * decided, {"status": 100, "requestToken": ...}; the code then asks .../google/result with that
     * token.
     */
    Answer purchaseSubmit(Request request) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("status", 100);
            answer.put("requestToken", newId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Answer(200, answer.toString());
    }

    /**
     * Purchase result (POST iap.example/iap/{purchase|subscribe}/google/result): the final answer
     * of a stand-in billing service, unpaid: {"status": 500, "result": 1}. Only while a test sets
     * StandInServer.pending is it {"status": 100} (still pending), and only while a test sets
     * StandInServer.paid is it paid: {"status": 200, "result": 0, "purchaseType": 2}.
     */
    Answer purchaseResult(Request request) {
        JSONObject answer = new JSONObject();
        try {
            if (StandInServer.pending) {
                answer.put("status", 100);
            } else if (StandInServer.paid) {
                answer.put("status", 200);
                answer.put("result", 0);
                answer.put("purchaseType", 2);
            } else {
                answer.put("status", 500);
                answer.put("result", 1);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Answer(200, answer.toString());
    }

    /**
     * Geo lookup (GET spatial.vendor.example/getgeo, its -cn host and the retry host
     * geo-service.example): a protobuf biz.Geo.Response, which GeoResponseCallback parses. IP is
     * the caller's address; country (cty), area code and is_eu come from geo.json, the entry for
     * that address or else the "*" entry.
     */
    Answer geo(Request request) {
        try {
            JSONObject file = new JSONObject(read("geo.json"));
            JSONObject entry = file.has(request.remote) ? file.getJSONObject(request.remote) : file.getJSONObject("*");
            biz.Geo.Response geo = biz.Geo.Response.newBuilder()
                    .setCty(entry.getString("cty"))
                    .setCode(entry.getString("code"))
                    .setIP(request.remote)
                    .setIsEu(entry.getInt("is_eu"))
                    .build();
            String text = "(protobuf) cty=" + geo.getCty() + " code=" + geo.getCode() + " IP=" + geo.getIP()
                    + " is_eu=" + geo.getIsEu();
            return new Answer(200, text, geo.toByteArray());
        } catch (JSONException e) {
            return new Answer(500, object("error", "geo.json: " + e.getMessage()).toString());
        }
    }

    /** The consent dialog's page (GdprDialog, GET img.cfg.app.example/res/gdpr/{account}.html): gdpr.html. */
    Answer gdprPage(Request request) {
        return new Answer(200, read("gdpr.html"));
    }

    private static JSONObject json(Request request) {
        String text = request.text();
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject object(String key, String value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A data file as the answer, checked and sent as compact JSON. */
    private Answer file(String name) {
        try {
            return new Answer(200, new JSONObject(read(name)).toString());
        } catch (JSONException e) {
            return new Answer(500, object("error", name + ": " + e.getMessage()).toString());
        }
    }

    private String read(String name) {
        Path dir = StandInServer.data != null ? StandInServer.data : dataDir;
        try {
            return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file missing: " + dir.resolve(name), e);
        }
    }
}
