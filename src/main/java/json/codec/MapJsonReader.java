/*
 * Decodes a map element as a flat run of positions, two per entry. o hands out 0, 1, 2 and so on
 * up to twice the key count minus one, then -1. Q turns a position into its key by halving, and G
 * uses the parity of the current position. With keys a and b, positions run 0 to 3, and 2 and 3
 * both name b.
 */
package json.codec;

import java.util.List;

public final class MapJsonReader extends fa.y_2 {
    public final ea.a0_2 element;
    public final List keys;
    public final int keyCount;
    public int index = -1;

    public MapJsonReader(ea.b_2 json, ea.a0_2 element) {
        super(json, element);
        json.getClass();
        this.element = element;
        this.keys = q8.l.E0(element.b.keySet());
        // Two positions per key, so three keys give 6 and o stops after handing out 5.
        this.keyCount = keys.size() * 2;
    }

    @Override
    public final ea.m G(String key) {
        // The parity comes from index, set by the last call to o, not from the key argument.
        key.getClass();
        // Even positions address a key, odd positions its value.
        return this.index % 2 == 0 ? ea.n_2.c(key) : (ea.m) q8.z_2.s(this.element, key);
    }

    @Override
    public final String Q(ba.e_2 descriptor, int elementIndex) {
        descriptor.getClass();
        return (String) this.keys.get(elementIndex / 2);
    }

    @Override
    public final ea.m T() {
        return this.element;
    }

    @Override
    public final ea.a0_2 W_3() {
        return this.element;
    }

    @Override
    public final void c(ba.e_2 descriptor) {
        descriptor.getClass();
    }

    @Override
    public final int o(ba.e_2 descriptor) {
        descriptor.getClass();
        int current = this.index;
        if (current < this.keyCount - 1) {
            int next = current + 1;
            this.index = next;
            return next;
        }
        return -1;
    }
}
