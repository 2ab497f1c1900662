// Stand-in for the Vungle SDK class (not the real SDK): only the members this app calls.
package com.vungle.ads.internal.load;

public final class i {
}
