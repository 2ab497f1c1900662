// Stand-in for a Facebook SDK internal comparator (not the real SDK): only the members the app calls.
package app.dispatch2;

import java.util.Comparator;

public final class SwitchingComparator implements Comparator<Object> {
    public SwitchingComparator(int kind) {
    }

    @Override
    public int compare(Object first, Object second) {
        return 0;
    }
}
