package app.dispatch;

import com.google.android.gms.internal.measurement.zzim;

import java.util.Map;

/** Immutable holder of a key, its parameters, a source and a client. */
public final class RequestConfig {

  public final String key;
  public final Map params;
  public final Settings2 source;
  public final zzim client;

  /**
   * The arguments are stored as given and the params map is not copied, so later changes by the
   * caller show through.
   */
  public RequestConfig(String key, Map params, Settings2 source, zzim client) {
    this.key = key;
    this.params = params;
    this.source = source;
    this.client = client;
  }
}
