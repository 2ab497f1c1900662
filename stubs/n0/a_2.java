// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package n0;

public final class a_2 {
    public static boolean a;
}
