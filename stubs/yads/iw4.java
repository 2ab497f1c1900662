// Stand-in for a Yandex Mobile Ads SDK internal class (not the real SDK): only the members the app calls.
package yads;

/** A player listener. */
public interface iw4 {
}
