// Stand-in for the Adjust SDK class (not the real SDK): only the members this app calls.
package com.adjust.sdk;

public interface OnAdidReadListener {
}
