// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

public class h0_2 extends e0_2 {
}
