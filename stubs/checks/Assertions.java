// Stand-in for a Kotlin runtime check the app's code calls (not the real library): throws as unreachable code does.
package checks;

public final class Assertions {
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
