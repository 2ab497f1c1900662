// Stand-in for kotlinx.coroutines.flow.SharedFlowImpl (kotlinx.coroutines): hands on to the library.
package r9;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

public class v0_2 extends SharedFlowImpl {
    public v0_2(int replay, int bufferCapacity, BufferOverflow onBufferOverflow) {
        super(replay, bufferCapacity, onBufferOverflow);
    }
}
