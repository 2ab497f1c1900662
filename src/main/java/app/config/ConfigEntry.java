package app.config;

/**
 * One online parameter of the "__c" content: k, v, t, e and g of its JSON item.
 */
public final class ConfigEntry {
    public String key;
    public String value;
    public String time;
    public String extra;
    public String group;

    @Override
    public String toString() {
        return "{k=" + key + ", v=" + value + ", t=" + time + ", e=" + extra + ", g=" + group + "}";
    }
}
