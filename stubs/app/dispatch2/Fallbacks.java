// Stand-in name for the Kotlin runtime's failed-when error (not part of the app): hands on to kotlin.NoWhenBranchMatchedException.
package app.dispatch2;

public final class Fallbacks {
    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
