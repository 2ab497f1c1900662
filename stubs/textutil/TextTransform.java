// Stand-in for a BidMachine SDK internal (not the real SDK): only the members this app calls.
package textutil;

public final class TextTransform {
    private TextTransform() {
    }

    /** The path text as given. */
    public static String apply(String text) {
        return text;
    }
}
