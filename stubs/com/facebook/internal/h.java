// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

import android.content.Intent;

public interface h {
    void a(Intent data, int resultCode);
}
