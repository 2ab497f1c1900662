// Stand-in for kotlinx.coroutines.channels.SendChannel (kotlinx.coroutines): hands on to the library.
package q9;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;

public interface u extends SendChannel {
    /** send(element): suspends until the element is taken into the channel. */
    default Object j(Object element, Continuation continuation) {
        return send(element, continuation);
    }
}
