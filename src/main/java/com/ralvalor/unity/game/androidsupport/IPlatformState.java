package com.ralvalor.unity.game.androidsupport;

/**
 * The game's side of the ad state: told whether a rewarded video is ready.
 */
public interface IPlatformState {

    void OnUpdateRewardVideoState(boolean hasRewardVideo);
}
