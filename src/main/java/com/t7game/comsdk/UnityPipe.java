/*
 * Forwards results to Unity's "UnityPipe" object through UnitySendMessage. Each call names a
 * method spelled like the Java method and passes its string on unchanged.
 */
package com.t7game.comsdk;

import com.unity3d.player.UnityPlayer;

/**
 * Hands SDK results to the game's Unity object of the same name.
 */
public class UnityPipe {
    private static final String GAME_OBJECT = "UnityPipe";

    public static void onSdkLoginCallBack(String msg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "onSdkLoginCallBack", msg);
    }

    public static void onSdkSendMsgCallBack(String msg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "onSdkSendMsgCallBack", msg);
    }
}
