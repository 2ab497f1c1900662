package com.ralvalor.unity.game.androidsupport.hantuad;

/**
 * The ad kinds and the states the MAX ad controllers keep per ad.
 */
public final class RalvalorAdDef {

    private RalvalorAdDef() {
    }

    public enum AdType {
        banner,
        interstitials,
        video
    }

    /** A show or hide asked for and not yet applied by the controller's tick. */
    public enum RequestViewAction {
        None,
        Show,
        Hide
    }

    /** Whether the latest rewarded showing earned its reward. */
    public enum RewardState {
        None,
        Yes
    }
}
