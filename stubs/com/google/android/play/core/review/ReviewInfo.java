// Stand-in for the Google Play in-app review API (not the real SDK): only the members this app calls.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
