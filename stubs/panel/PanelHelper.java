// Stand-in for an SDK internal (not the real SDK): only the members SwitchTask uses.
package panel;

import io.bidmachine.util.n_2;

/**
 * A loading panel shown in a window (current is its view), also used to build a description
 * "Name{value, value}" from a chain of value holders (current is the last holder, d links on, c
 * holds the value).
 */
public class PanelHelper {
    public Object windowManager;
    public Object current;
    private final String name;
    private final n_2 first;

    public PanelHelper(String name) {
        this.name = name;
        this.first = new n_2(8);
        this.current = first;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        String separator = "";
        for (n_2 holder = (n_2) first.d; holder != null; holder = (n_2) holder.d) {
            text.append(separator).append(holder.c);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
