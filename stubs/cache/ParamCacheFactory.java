// Stand-in for an internal of kotlinx.serialization (not the real library): only the members the app calls.
package cache;

public final class ParamCacheFactory {
    public ParamCacheFactory(int kind) {
    }
}
