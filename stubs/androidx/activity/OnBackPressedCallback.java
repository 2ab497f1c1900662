// Stand-in for the androidx.activity class (not the real library): only the members this app calls.
package androidx.activity;

public abstract class OnBackPressedCallback {
}
