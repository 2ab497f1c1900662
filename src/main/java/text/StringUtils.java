package text;

/** The checks of util.StringUtils under the name AppSession uses. */
public final class StringUtils extends util.StringUtils {
}
