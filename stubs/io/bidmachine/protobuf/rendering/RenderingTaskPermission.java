// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.protobuf.rendering;

import java.util.Collections;
import java.util.List;

public class RenderingTaskPermission {
    public Response getResponse() {
        return null;
    }

    public static class Response {
        public List<Rendering.Phase.Event.Task> getEventTasksList() {
            return Collections.emptyList();
        }
    }
}
