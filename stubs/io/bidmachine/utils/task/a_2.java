// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.utils.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    public final Map b = new ConcurrentHashMap();
}
