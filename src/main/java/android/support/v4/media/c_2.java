/*
 * Chooses its role once in the constructor: kind 1 puts a ConcurrentHashMap in a and an a_2 in b,
 * and any other kind puts in a an h built on a b_2 that refers back to this object. The getters
 * read a raw value through c and coerce it, so they work only on kind-1 instances; on other kinds
 * their casts throw ClassCastException.
 */
package android.support.v4.media;

import io.bidmachine.media3.exoplayer.source.o;

import java.util.concurrent.ConcurrentHashMap;

// Kind 1 backs a key/value store; any other kind wraps a media browser connection callback.
abstract public class c_2 {

    public final Object a;
    public Object b;

    abstract public void e();

    abstract public void f();

    abstract public void g();

    public c_2(int kind) {
        switch (kind)
        {
            default:
            {
                this.a = new h(new b_2(this, 0));
                break;
            }
            case 1: {
                this.a = new ConcurrentHashMap();
                this.b = new io.bidmachine.utils.data.a_2(0);
                break;
            }
        }
    }


    /**
     * A stored Boolean is returned as is. Any other non-null value goes through converter.F and
     * then Boolean.valueOf, which gives true only for "true" in any letter case, so "yes" gives
     * false, not the default. A missing key returns defaultValue through c.
     */
    public boolean a(String key, boolean defaultValue) {

        final io.bidmachine.utils.data.a_2 store = (io.bidmachine.utils.data.a_2) b;

        final Object object = c(key, defaultValue);
        final o converter = (o) store.b;
        Boolean result = null;
        if (object != null) {
            final Boolean asBoolean = object instanceof Boolean ? (Boolean) object : null;
            if (asBoolean != null) {
                result = asBoolean;
            } else {
                final String text = converter.F(object);
                if (text != null) {
                    try {
                        result = Boolean.valueOf(text);
                    } catch (Exception e) {
                        io.bidmachine.core.a_2.i(e);
                    }
                }
            }
        }
        return result != null ? result : defaultValue;
    }

    /**
     * Tries converter.E first, then a Double, then converter.D, then parsing converter.F's text. A
     * Double such as 3.9 becomes 3 because intValue truncates. Text such as "abc" makes
     * Integer.valueOf throw; the exception goes to io.bidmachine.core.a_2.i and the result is 0,
     * the same as for a missing key.
     */
    public int b(String str) {

        final io.bidmachine.utils.data.a_2 store = (io.bidmachine.utils.data.a_2) b;

        final Object object = c(str, 0);
        final o converter = (o) store.b;
        Integer result = null;
        if (object != null) {
            final Integer asInteger = converter.E(object);
            if (asInteger != null) {
                result = asInteger;
            } else {
                final Double asDouble = object instanceof Double ? (Double) object : null;
                if (asDouble != null) {
                    result = asDouble.intValue();
                } else {
                    final Float asFloat = converter.D(object);
                    if (asFloat != null) {
                        result = asFloat.intValue();
                    } else {
                        final String text = converter.F(object);
                        if (text != null) {
                            try {
                                result = Integer.valueOf(text);
                            } catch (Exception e) {
                                io.bidmachine.core.a_2.i(e);
                            }
                        }
                    }
                }
            }
        }
        return result != null ? result : 0;
    }

    /**
     * ConcurrentHashMap holds no null values, so defaultValue is returned only when the key is
     * absent.
     */
    public Object c(Object key, Object defaultValue) {
        final ConcurrentHashMap<Object, Object> cache = (ConcurrentHashMap<Object, Object>) this.a;
        return cache.containsKey(key) ? cache.get(key) : defaultValue;
    }

    public String d(String str) {

        return ((io.bidmachine.utils.data.a_2) this.b).e(c(str, null));
    }

}
