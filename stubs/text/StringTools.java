// Stand-in name for the Kotlin standard library's trimIndent (not part of the app): hands on to the library.
package text;

public final class StringTools {
    public static String stripIndent(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }
}
