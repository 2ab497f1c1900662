// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package j3;

public final class e0_2 {
    public static void B() {
    }
}
