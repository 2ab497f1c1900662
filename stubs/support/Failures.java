// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package support;

public final class Failures {
    private Failures() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
