// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

/** Builds one rollout entry; setFlags bit 1 marks the template version as set. */
public class RolloutBuilder {
    public RolloutVariant variant;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int setFlags;

    public Rollout build() {
        return new Rollout(variant, parameterKey, parameterValue, templateVersion);
    }

    public static class Rollout {
        public final RolloutVariant variant;
        public final String parameterKey;
        public final String parameterValue;
        public final long templateVersion;

        public Rollout(RolloutVariant variant, String parameterKey, String parameterValue, long templateVersion) {
            this.variant = variant;
            this.parameterKey = parameterKey;
            this.parameterValue = parameterValue;
            this.templateVersion = templateVersion;
        }
    }
}
