package app.dispatch;

/** Strategy that computes (or fetches) the raw value of a flag. */
public interface ValueProvider {

  /**
   * The result may be null; CachedFlag returns or caches it unchanged.
   */
  Object provide();
}
