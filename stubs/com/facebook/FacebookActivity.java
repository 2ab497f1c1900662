// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

import android.app.Activity;

public class FacebookActivity extends Activity {
}
