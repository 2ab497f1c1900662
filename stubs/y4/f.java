// Stand-in for a Firebase encoders internal (not the real SDK): only the members this app calls.
package y4;

import java.io.OutputStream;
import java.util.HashMap;

/** The context an object encoder writes to. */
public class f {
    public f(OutputStream output, HashMap objectEncoders, HashMap valueEncoders, v4.d_2 fallbackEncoder) {
    }
}
