package util;

/** The checks of StringUtils under the name DataAgent uses. */
public final class StringUtil extends StringUtils {
}
