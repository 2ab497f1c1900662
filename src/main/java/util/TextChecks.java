package util;

/** The checks of StringUtils under the name d_2 and EasUtils use. */
public final class TextChecks extends StringUtils {
}
