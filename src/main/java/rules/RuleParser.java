package rules;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the removeRules and passRules of the "strategy" config. configLoaded is set once the config
 * answer has been stored, so the request is not made again in this process.
 */
public final class RuleParser {
    public static volatile boolean configLoaded = false;

    private RuleParser() {
    }

    /**
     * Parses a JSON object of key to allowed or blocked values, e.g. {"__event_name":["a","b"]},
     * into key -> list of strings. A plain string value is split on ",". Empty or malformed text
     * gives an empty map.
     */
    public static HashMap parseRules(String rules) {
        HashMap result = new HashMap();
        if (TextUtils.isEmpty(rules)) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(rules);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                List values = new ArrayList();
                JSONArray array = json.optJSONArray(key);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        values.add(array.optString(i));
                    }
                } else {
                    for (String value : json.optString(key).split(",")) {
                        values.add(value);
                    }
                }
                result.put(key, values);
            }
        } catch (Exception e) {
            result.clear();
        }
        return result;
    }
}
