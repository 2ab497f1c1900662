// Stand-in for the Firebase SDK class (not the real SDK): only the members this app calls.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    /** The instance id store; nothing creates one here. */
    public static Object i_2;
}
