package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * A collector whose emit EmitContinuation re-enters on resume.
 */
public interface FlowEmitter extends FlowCollector {
}
