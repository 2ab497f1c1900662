// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** Sees events before they are logged. */
public interface EventInterceptor {
}
