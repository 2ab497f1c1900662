package auth.listener;

/**
 * Listener given to SdkHelper.deleteUser. The result is delivered through the continuation held by
 * com.facebook.appevents.f, the implementation the app passes.
 */
public interface OnDeleteListener {
}
