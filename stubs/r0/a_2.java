// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package r0;

/** An error report: file name, message and time. */
public final class a_2 {
    public String a;
    public String b;
    public Long c;
}
