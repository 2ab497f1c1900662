// Stand-in for a Google Play HSDP SDK internal (not the real SDK): only the members this app calls.
package hsdp;

/** One overlay shown by the HSDP service. */
public class Overlay {
    public void dismiss(int reason) {
    }
}
