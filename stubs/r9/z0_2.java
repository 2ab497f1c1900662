// Stand-in for kotlinx.coroutines.flow.StateFlow (kotlinx.coroutines): hands on to the library.
package r9;

import kotlinx.coroutines.flow.StateFlow;

public interface z0_2 extends StateFlow {
}
