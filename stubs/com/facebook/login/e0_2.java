// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

import android.os.Bundle;

public class e0_2 {
    public void q(p request, Bundle values, com.facebook.p error) {
    }
}
