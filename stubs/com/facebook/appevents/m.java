// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.appevents;

public final class m {
}
