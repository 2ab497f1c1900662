// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.model;

import java.util.List;

public class z_2 {
    public int a;
    public String b;
    public Object c;
    public List d;
}
