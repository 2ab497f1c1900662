/*
 * Gathers stateless static one-line wrappers around Android framework calls added in later API
 * levels: default focus highlight, notification channels, font variation settings, receiver
 * registration with an export flag, audio focus requests and a one-shot vibration. Each method
 * forwards its arguments straight to the framework, so the caller decides when and on which API
 * level each one runs.
 */
package com.ralvalor.unity.game.androidsupport;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;
import android.widget.TextView;

import com.mbridge.msdk.out.LoadingActivity;

import yads.pi2;
import yads.uu4;

public abstract class AndroidApiCompat {

    public static void disableFocusHighlight(pi2 binding) {
        binding.setDefaultFocusHighlightEnabled(false);
    }


    public static NotificationChannel createNotificationChannel(int importance, String channelId, String channelName) {
        // Argument order differs from the constructor: importance comes first here but last in
        // NotificationChannel, so callers must pass it as the first argument.
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static void setFontVariation(TextView tv, String variationSettings) {
        tv.setFontVariationSettings(variationSettings);
    }

    public static void clearFontVariation(Paint paint) {
        // Passing null removes any font variation settings from the paint.
        paint.setFontVariationSettings(null);
    }

    public static Intent registerExportedReceiver(Context context, com.facebook.internal.e_2 receiver, IntentFilter filter) {
        // Returns the first sticky broadcast matching the filter, or null if there is none;
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int gainType) {
        return new AudioFocusRequest.Builder(gainType);
    }

    public static void requestAudioFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
        audioManager.requestAudioFocus(focusRequest);
    }

    public static VibrationEffect createVibrationEffect() {
        // A single 50 ms pulse at the device's default amplitude.
        return VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void doNothing() {
    }

    public static void registerReceiverExported(Context context, uu4 receiver, IntentFilter filter) {
        // Same registration as registerExportedReceiver, but the sticky intent the framework
        // returns is discarded.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void prepareAudioFocusBuilder(int gainType) {
        AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(gainType);
    }

    public static void registerNotExportedReceiver(LoadingActivity context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, unlike the two
        // exported registrations above.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

}
