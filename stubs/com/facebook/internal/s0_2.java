// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

import android.os.Bundle;
import com.facebook.p;

public interface s0_2 {
    void c(Bundle values, p error);
}
