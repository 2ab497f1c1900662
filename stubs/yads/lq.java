// Stand-in for a Yandex Mobile Ads SDK internal class (not the real SDK): only the members the app calls.
package yads;

import java.util.List;

/** Supplies a list. */
public interface lq {
    List a();
}
