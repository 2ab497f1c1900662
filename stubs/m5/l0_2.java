// Stand-in for a Firebase SDK internal (not the real SDK): only the members this app calls.
package m5;

/** A session event. */
public class l0_2 {
}
