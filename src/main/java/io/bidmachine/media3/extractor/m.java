package io.bidmachine.media3.extractor;

/**
 * Result of a successful social sign-in; c is the platform's user id.
 */
public final class m {
    public String c;
}
