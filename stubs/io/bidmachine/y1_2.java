// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class y1_2 implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    public y1_2(Object target, int type) {
    }

    public void onSharedPreferenceChanged(android.content.SharedPreferences preferences, String key) {
    }
}
