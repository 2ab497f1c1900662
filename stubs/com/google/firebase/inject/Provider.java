// Stand-in for the Firebase SDK class (not the real SDK): only the members this app calls.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
