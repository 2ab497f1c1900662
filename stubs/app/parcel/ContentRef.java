// Stand-in for an internal of Google Play services (not the real SDK): only the members the app calls.
package app.parcel;

public final class ContentRef {
}
