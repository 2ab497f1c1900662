// Stand-in for an androidx core class (not the real library): only the members this app calls.
package androidx.core.provider;

import java.util.Comparator;

import report.CustomAttribute;

/** Built with 3: orders custom attributes by key. */
public class a_2 implements Comparator {
    public a_2(int kind) {
    }

    @Override
    public int compare(Object left, Object right) {
        return ((CustomAttribute) left).key.compareTo(((CustomAttribute) right).key);
    }
}
