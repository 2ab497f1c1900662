// Stand-in for kotlinx.coroutines.CoroutineScope (kotlinx.coroutines): hands on to the library.
package coroutines;

import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
}
