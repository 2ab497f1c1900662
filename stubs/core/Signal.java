// Stand-in for kotlin.Unit (kotlin stdlib): hands on to the library.
package core;

import kotlin.Unit;

public final class Signal {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Signal() {
    }
}
