// Stand-in for a Firebase SDK internal (not the real SDK): only the members this app calls.
package m5;

/** The app info: a the app id, b the Android app info. */
public class b_2 {
    public String a;
    public a_2 b;
}
