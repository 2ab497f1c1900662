// Stand-in for a Facebook SDK callback (not the real SDK): only the members this app calls.
package token;

/** Told about a Facebook access token. */
public interface TokenListener {
}
