// Stand-in for the Mintegral SDK class (not the real SDK): only the members this app calls.
package com.mbridge.msdk.out;

import android.app.Activity;

public class LoadingActivity extends Activity {
}
