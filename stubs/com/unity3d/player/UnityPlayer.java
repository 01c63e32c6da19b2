// Stand-in for the Unity engine, the host that runs this plug-in. It holds the game's current
// activity and logs each message sent to the game, so a run can read what reached it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /**
     * Unity sets this itself; here it stays null until a caller assigns it.
     */
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // The message is only logged and reaches no game object, whereas Unity delivers it to the
        // named object's method.
        Log.i("UnityPlayer", "<Unity Log> UnitySendMessage info:" + gameObject + "." + method + "=" + message);
    }
}
