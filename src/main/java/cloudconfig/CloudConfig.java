package cloudconfig;

/**
 * One row of the __cc table: __c (the config JSON array), __a ("1" active, "0" not) and __ts.
 * Every field stays null when no row was read.
 */
public final class CloudConfig {
    public String controlList;
    public String controlState;
    public String timeStamp;
}
