package app.dispatch;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzgo;

/** Reads runtime-configurable flags and per-app gating decisions. */
public final class FlagHelper extends BaseHelper {

  public FlagHelper(ServiceHub context) {
    super(context);
  }

  /** Returns {@code true} when {@code packageName} appears in the configured comma-separated list. */
  public static final boolean isWhitelisted(String packageName) {
    // A null or empty list means no package matches.
    String whitelist = (String) Flags.nameList.resolve(null);
    if (TextUtils.isEmpty(whitelist)) {
      return false;
    }
    // Entries are trimmed and compared case-insensitively, so " Com.A " matches "com.a".
    for (String candidate : whitelist.split(",")) {
      if (packageName.equalsIgnoreCase(candidate.trim())) {
        return true;
      }
    }
    return false;
  }

  /** Builds the base URL for the given {@code appId}, prefixing a per-app subdomain if set. */
  public final String buildHostUri(String appId) {
    Database db = hub.database;
    ServiceHub.ensureInitialized(db);
    String subdomain = db.getSubdomain(appId);
    // A subdomain "eu" turns authority "host" into "eu.host", keeping the scheme and path.
    if (!TextUtils.isEmpty(subdomain)) {
      Uri base = Uri.parse((String) Flags.baseUrl.resolve(null));
      Uri.Builder uri = base.buildUpon();
      uri.authority(subdomain + "." + base.getAuthority());
      return uri.build().toString();
    }
    return (String) Flags.baseUrl.resolve(null);
  }

  /**
   * Decides whether {@code sampleKey} for {@code appId} passes the configured hash-based
   * percentage.
   */
  public final boolean shouldSample(String appId, String sampleKey) {
    ServiceHub c = this.hub;
    Database db = c.database;
    ServiceHub.ensureInitialized(db);
    zzgo config = db.getConfig(appId);
    // A missing config or app record always rejects the sample.
    if (config == null) {
      return false;
    }
    AppSettingsStore settingsStore = c.settingsStore;
    ServiceHub.ensureInitialized(settingsStore);
    AppRecord record = settingsStore.getAppRecord(appId);
    if (record == null) {
      return false;
    }
    // Sampling is skipped, and the sample passes, only when zzv() is true and the threshold is
    // exactly 100.
    if (!config.zzv() || config.zzi().zza() != 100) {
      Sampler sampler = ((AppServices) services).sampler;
      AppServices.checkStarted(sampler);
      // The sample passes if the sampler is enabled, or if the hash bucket is below the threshold.
      // Hash -1234 gives bucket 34, which passes when the threshold is above 34. An empty key
      // fails unless the sampler is enabled.
      if (!sampler.isEnabled(appId, record.getKey())
          && (TextUtils.isEmpty(sampleKey)
              || Math.abs(sampleKey.hashCode() % 100) >= config.zzi().zza())) {
        return false;
      }
    }
    return true;
  }
}
