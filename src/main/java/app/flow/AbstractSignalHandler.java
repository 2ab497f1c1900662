/*
 * Base for a StateFlow built on SharedFlowImpl, constructed with 0, 0 and null; subclasses supply
 * update(int).
 */
package app.flow;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

public abstract class AbstractSignalHandler extends SharedFlowImpl implements StateFlow {
    public abstract void update(int value);

    protected AbstractSignalHandler() {
        super(0, 0, null);
    }
}
