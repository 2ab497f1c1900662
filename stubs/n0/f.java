// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package n0;

import com.facebook.c_2;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/** Instrument report files. */
public final class f {
    /** The reports directory; none is here. */
    public static File b() {
        return null;
    }

    public static JSONObject e(String fileName) {
        return null;
    }

    public static void f(String key, JSONArray reports, c_2 callback) {
    }
}
