// Stand-in for a Google Play HSDP SDK internal (not the real SDK): only the members this app calls.
package hsdp;

import java.util.HashMap;
import java.util.Map;

/** Client of the HSDP service, with its open overlays. */
public final class HsdpClient {
    public final Map<Object, Overlay> overlays = new HashMap<>();
}
