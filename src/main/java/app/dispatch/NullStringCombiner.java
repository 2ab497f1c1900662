package app.dispatch;

/** Combiner that always returns {@code null}. */
public final class NullStringCombiner implements StringCombiner {

  /**
   * Ignores both arguments, so callers must be able to handle a null result.
   */
  @Override
  public final String combine(String objectlevel, String substance) {
    return null;
  }
}
