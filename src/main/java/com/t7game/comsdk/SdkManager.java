/*
 * Holds a single instance, built eagerly, whose getActivity() reads UnityPlayer.currentActivity on
 * each call, so it returns whatever the host last set, possibly null.
 */
package com.t7game.comsdk;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Gives the SDK glue the game's current activity.
 */
public class SdkManager {
    private static final SdkManager s_instance = new SdkManager();

    public static SdkManager instance() {
        return s_instance;
    }

    public Activity getActivity() {
        return UnityPlayer.currentActivity;
    }
}
