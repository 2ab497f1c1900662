// Stand-in for a Firebase encoders internal (not the real SDK): only the members this app calls.
package v4;

import java.io.IOException;

/** An encoder of values into a context. */
public interface a_2 {
    void a(Object value, Object context) throws IOException;
}
