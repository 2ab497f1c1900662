// Stand-in for kotlinx.coroutines.CoroutineDispatcher (kotlinx.coroutines): hands on to the library.
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class Dispatchable extends CoroutineDispatcher {
}
