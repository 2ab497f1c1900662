package app.dispatch;

import dispatch.Environment;
import dispatch.Flags;

import java.util.List;

/** Flag value with a default, an optional provider and a cached value. */
public final class CachedFlag {
  /** Guards updates to cached values. */
  public static final Object REFRESH_LOCK = new Object();

  public final String name;

  public final Object defaultValue;

  public final ValueProvider supplier;

  public final Object lock = new Object();
  /** Synchronize on {@link #REFRESH_LOCK} when making changes to this value. */
  public volatile Object cachedValue = null;

  public CachedFlag(String name, Object defaultValue, ValueProvider supplier) {
    this.name = name;
    this.defaultValue = defaultValue;
    this.supplier = supplier;
  }

  public final Object get(Object value) {
    synchronized (lock) {}
    // A non-null explicit value always wins over cached or provided values.
    if (value != null) {
      return value;
    }

    if (Environment.current == null) {
      return defaultValue;
    }

    // When o.P() is true, the cached value is used without a refresh, and the default is used if
    // nothing is cached.
    synchronized (REFRESH_LOCK) {
      if (io.bidmachine.media3.exoplayer.source.o.P()) {
        return cachedValue == null ? defaultValue : cachedValue;
      }
    }

    try {
      // Refresh the cached value of every registered flag from its provider.
      for (CachedFlag flag : (List<CachedFlag>) Flags.registered) {
        if (io.bidmachine.media3.exoplayer.source.o.P()) {
          throw new IllegalStateException(
              "Refreshing flag cache must be done on a worker thread.");
        }
        Object remoteValue = null;
        try {
          if (flag.supplier != null) {
            remoteValue = flag.supplier.provide();
          }
        } catch (IllegalStateException e) {
          // no-op
        }
        synchronized (REFRESH_LOCK) {
          flag.cachedValue = remoteValue;
        }
      }

    } catch (SecurityException e) {
      // no-op
    }

    // This flag's provider is called again, and its result is returned even if it is null.
    if (supplier != null) {
      try {
        return supplier.provide();
      } catch (SecurityException | IllegalStateException e) {
        // no-op
      }
    }
    return defaultValue;
  }
}
