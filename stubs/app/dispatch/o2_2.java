// Stand-in for an SDK internal class (not the real SDK): only the members this app calls.
package app.dispatch;

/** A value printed by the string helper. */
public class o2_2 {
}
