// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

import java.util.List;

public interface st3 {
    boolean a(List list);
}
