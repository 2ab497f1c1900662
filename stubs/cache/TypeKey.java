// Stand-in for an internal of kotlinx.serialization (not the real library): only the members the app calls.
package cache;

public final class TypeKey {
    public final kotlin.reflect.KType type;

    public TypeKey(kotlin.reflect.KType type) {
        this.type = type;
    }
}
