package app.dispatch;

/** Combines two strings into one result. */
public interface StringCombiner {

  /**
   * Implementations may return null, as NullStringCombiner always does.
   */
  String combine(String objectlevel, String substance);
}
