/*
 * Checks whether the installed Play Store's version code reaches a fixed minimum, reaching the
 * package manager through the app services context and reporting failures through the services
 * logger. A missing package manager or any exception during the lookup yields false rather than
 * propagating.
 */
package app.dispatch;

import android.content.pm.PackageInfo;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

import dispatch.AppServices;
import dispatch.DiagnosticLogger;
import dispatch.ServiceHub;

/** Determines whether the installed Play Store meets the Install Referrer requirements. */
public final class PlayStoreVersionChecker {

  /** Minimum Play Store version code accepted by the check. */
  private static final int REQUIRED_PLAY_STORE_VERSION = 80837300;

  public final AppServices services;

  public PlayStoreVersionChecker(ServiceHub serviceHub) {
    // Only the app services are kept from the hub.
    services = serviceHub.appServices;
  }

  public final boolean isPlayStoreVersionSufficient() {
    try {
      PackageManagerWrapper packageManager = Wrappers.packageManager(services.context);
      if (packageManager == null) {
        DiagnosticLogger logger = services.logger;
        AppServices.checkInitialized(logger);
        logger.channel.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
        return false;
      }
      PackageInfo storeInfo = packageManager.getPackageInfo("com.android.vending", 128);
      // The comparison is inclusive, so a version code equal to the minimum passes.
      return storeInfo.versionCode >= REQUIRED_PLAY_STORE_VERSION;
    } catch (Exception e) {
      DiagnosticLogger logger = services.logger;
      AppServices.checkInitialized(logger);
      logger.channel.logWithValue("Failed to retrieve Play Store version for Install Referrer", e);
      return false;
    }
  }
}
