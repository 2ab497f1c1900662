// Stand-in for kotlinx.coroutines.channels.ProducerScope (kotlinx.coroutines): hands on to the library.
package q9;

import kotlinx.coroutines.channels.ProducerScope;

public interface s extends ProducerScope, u {
}
