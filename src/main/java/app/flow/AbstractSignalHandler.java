package app.flow;

import r9.v0_2;
import r9.z0_2;

public abstract class AbstractSignalHandler extends v0_2 implements z0_2 {
    public abstract void update(int value);

    protected AbstractSignalHandler() {
        // Every handler passes the fixed arguments 0, 0 and null to the superclass.
        super(0, 0, null);
    }
}
