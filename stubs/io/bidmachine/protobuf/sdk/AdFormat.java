// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.protobuf.sdk;

public class AdFormat {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Banner banner;
        private Interstitial interstitial;
        private Rewarded rewarded;
        private Native nativeFormat;

        /**
         * Returns null while unset; a generated protobuf builder gives the default Banner instance
         * instead, and its setBanner throws NullPointerException on null, which this one stores.
         */
        public Banner getBanner() {
            return banner;
        }

        public Builder setBanner(Banner value) {
            banner = value;
            return this;
        }

        public Interstitial getInterstitial() {
            return interstitial;
        }

        public Builder setInterstitial(Interstitial value) {
            interstitial = value;
            return this;
        }

        public Rewarded getRewarded() {
            return rewarded;
        }

        public Builder setRewarded(Rewarded value) {
            rewarded = value;
            return this;
        }

        public Native getNative() {
            return nativeFormat;
        }

        public Builder setNative(Native value) {
            nativeFormat = value;
            return this;
        }
    }

    public static class Banner {
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * The Banner, Interstitial, Rewarded and Native builders here drop every value, so build()
         * gives an empty message; generated protobuf builders keep them.
         */
        public static class Builder {
            public Builder setWidth(int width) {
                return this;
            }

            public Builder setHeight(int height) {
                return this;
            }

            public Builder setIsAdaptive(boolean adaptive) {
                return this;
            }

            public Banner build() {
                return new Banner();
            }
        }
    }

    public static class Interstitial {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setHasBanner(boolean hasBanner) {
                return this;
            }

            public Builder setHasVideo(boolean hasVideo) {
                return this;
            }

            public Interstitial build() {
                return new Interstitial();
            }
        }
    }

    public static class Rewarded {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setHasBanner(boolean hasBanner) {
                return this;
            }

            public Builder setHasVideo(boolean hasVideo) {
                return this;
            }

            public Rewarded build() {
                return new Rewarded();
            }
        }
    }

    public static class Native {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setHasVideo(boolean hasVideo) {
                return this;
            }

            public Builder setHasIcon(boolean hasIcon) {
                return this;
            }

            public Builder setHasImage(boolean hasImage) {
                return this;
            }

            public Native build() {
                return new Native();
            }
        }
    }
}
