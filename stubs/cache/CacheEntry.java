// Stand-in for an internal of kotlinx.serialization (not the real library): only the members the app calls.
package cache;

import java.lang.ref.SoftReference;

public final class CacheEntry {
    public final SoftReference<Object> reference = new SoftReference<>(null);

    public Object getOrCreate(ParamCacheFactory factory) {
        return null;
    }
}
