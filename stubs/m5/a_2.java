// Stand-in for a Firebase SDK internal (not the real SDK): only the members this app calls.
package m5;

/** The Android app info: b the display version, c the build version. */
public class a_2 {
    public String b;
    public String c;
}
