/*
 * Runs the plug-in once under Robolectric as a demo and prints each result. It fakes the device's
 * android_id and an APK that holds only a channel entry, sets the game activity, and makes the
 * UnionApplication calls that Unity would make. It then replays a WeChat login and a show-message
 * intent, and prints every message that reached the game.
 */
package com.dralenix.kklzcrj;

import static com.dralenix.kklzcrj.wxapi.WXEntryActivityTest.fromWeChat;
import static com.dralenix.kklzcrj.wxapi.WXEntryActivityTest.login;
import static com.dralenix.kklzcrj.wxapi.WXEntryActivityTest.sentToGame;
import static com.dralenix.kklzcrj.wxapi.WXEntryActivityTest.showMessage;

import android.app.Activity;
import android.provider.Settings;

import com.bytedance.ad.sdk.mediation.UnionApplication;
import com.dralenix.kklzcrj.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's and WeChat's part against the app that Robolectric starts from the manifest, and
 * prints what each call gave back. Run: mvn -q test -Dtest=UnityHostExample [-Dlogin.code=…]
 * [-Dqq.key=…] [-Dchannel=…]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }

    @Test
    public void run() throws Exception {
        // Each property has a default, so a plain run needs no -D options; channel "abc_2" makes
        // the entry "META-INF/channel_abc_2", which getChannelNo() returns as "abc_2" because only
        // the first underscore splits.
        String code = System.getProperty("login.code", "c0de-1");
        String key = System.getProperty("qq.key", "Ab12");
        String channel = System.getProperty("channel", "abc_2");

        // The device's part: its android_id, and the APK with its channel entry.
        UnionApplication app = UnionApplication.getAdApplication();
        // The unit test makes getAndroidId(app) return "a1b2c3d4" by putting the value this way,
        // through Settings.System under the ANDROID_ID name.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        File apk = File.createTempFile("app", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/channel_" + channel));
        }
        // This must come before getChannelNo() runs, just as the unit test points sourceDir at
        // each zip it builds before asking for the channel.
        app.getApplicationInfo().sourceDir = apk.getPath();

        // Unity's part: the game's activity, then the calls that its C# code makes.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        app.initSDKConfig("id1", "Game");
        // This must come before the tracking call, because trackRangersAppLog logs nothing before
        // init, and the get(0) below would then throw IndexOutOfBoundsException.
        app.initRangersAppLog("42", channel);
        app.trackRangersAppLog(7, "level_up");
        for (String tag : new String[] {"initSDKConfig", "trackRangersAppLog"}) {
            print(tag + " logged", ShadowLog.getLogsForTag(tag).get(0).msg);
        }
        print("isAdbEnable()", app.isAdbEnable());
        print("isInRootState()", app.isInRootState());
        print("getAndroidId()", UnionApplication.getAndroidId(app));
        // The call needs the activity set above; with a null currentActivity it returns false.
        print("joinQQGroup(" + key + ")", app.joinQQGroup(key));
        print("getHttpUserAgent()", app.getHttpUserAgent());
        print("isAccessibilityEnabled()", app.isAccessibilityEnabled());
        print("getChannelNo()", app.getChannelNo());

        // WeChat's part: a login response, then a show-message request.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(login(code))).create();
        Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(showMessage("hello", "ext", "/sdcard/a.txt"))).create();
        // The messages come back in the order they were sent: the login result, then the
        // show-message JSON.
        for (String message : sentToGame()) {
            print("game received", message);
        }
    }
}
