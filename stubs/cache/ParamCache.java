// Stand-in for an internal of kotlinx.serialization (not the real library): only the members the app calls.
package cache;

import java.util.concurrent.ConcurrentHashMap;

public final class ParamCache {
    public final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();
}
