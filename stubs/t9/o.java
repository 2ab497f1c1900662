// Stand-in for kotlinx.coroutines' main-dispatcher holder, handing on to Dispatchers.Main: only the members this app calls.
package t9;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class o {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();

    private o() {
    }
}
