package com.ralvalor.unity.game.androidsupport.hantuad.maxad;

import android.app.Activity;

import com.ralvalor.unity.game.androidsupport.hantuad.RalvalorAdDef;

/**
 * The state a controller keeps for its ad. nextLoadDelay counts down in milliseconds to the next
 * load; 0 means none is pending.
 */
public class MaxAdContext {
    public final Activity activity;
    public final RalvalorAdDef.AdType adType;
    public boolean isDestroy;
    public RalvalorAdDef.RequestViewAction requestViewAction = RalvalorAdDef.RequestViewAction.None;
    public long nextLoadDelay;

    public MaxAdContext(Activity activity, RalvalorAdDef.AdType adType) {
        this.activity = activity;
        this.adType = adType;
    }
}
