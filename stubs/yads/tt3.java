// Stand-in for a Yandex Mobile Ads SDK internal class (not the real SDK): only the members the app calls.
package yads;

/** An event handed to each listener of a listener set. */
public interface tt3 {
    void invoke(Object listener);
}
