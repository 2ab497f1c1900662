// Stand-in for a Firebase SDK internal (not the real SDK): only the members this app calls.
package k5;

/** A library version. */
public class a_2 {
}
