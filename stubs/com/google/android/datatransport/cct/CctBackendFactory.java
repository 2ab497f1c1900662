// Stand-in for the Google datatransport class (not the real SDK): only the members this app calls.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
