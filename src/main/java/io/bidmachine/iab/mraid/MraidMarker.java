/*
 * Marker interface with no members.
 */
package io.bidmachine.iab.mraid;

public interface MraidMarker {
}
