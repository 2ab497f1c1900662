/*
 * Abstract base for flow-specific CancellationException types; declares no members.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public abstract class FlowCancelledException extends CancellationException {
}
