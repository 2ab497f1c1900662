// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

import java.lang.reflect.Constructor;

public final class zk0 {
    public static Constructor c() {
        return null;
    }

    public static Constructor d() {
        return null;
    }
}
