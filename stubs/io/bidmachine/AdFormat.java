// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import java.util.Collection;
import java.util.Collections;

public abstract class AdFormat {
    public static class Banner extends AdFormat {
        public BannerAdSize getBannerAdSize() {
            return null;
        }
    }

    public static class Interstitial extends AdFormat {
        public AdContentType getAdContentType() {
            return null;
        }
    }

    public static class Rewarded extends AdFormat {
        public AdContentType getAdContentType() {
            return null;
        }
    }

    public static class Native extends AdFormat {
        public Collection<MediaAssetType> getMediaAssetTypes() {
            return Collections.emptyList();
        }
    }

    public static class BannerAdSize {
        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }

        public boolean isAdaptive() {
            return false;
        }
    }
}
