package app.dispatch;

/** Marker interface without methods. */
public interface Marker {}
