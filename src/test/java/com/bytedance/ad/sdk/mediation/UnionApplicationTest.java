package com.bytedance.ad.sdk.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebSettings;

@RunWith(RobolectricTestRunner.class)
public class UnionApplicationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final UnionApplication app = (UnionApplication) RuntimeEnvironment.getApplication();

    private static String lastLog(String tag) {
        var logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private void adb(int on) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ADB_ENABLED, on);
    }

    private String channelOf(String... entries) throws Exception {
        File apk = tmp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
            }
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        return app.getChannelNo();
    }

    @Test
    public void androidStartsTheAppFromTheManifest() {
        assertSame(app, UnionApplication.getAdApplication());
    }

    @Test
    public void initSDKConfigLogsBothValues() {
        app.initSDKConfig("id1", "Game");
        assertEquals("<Unity Log> initSDKConfig info:appId=id1;appName=Game", lastLog("initSDKConfig"));
    }

    @Test
    public void trackRangersAppLogLogsOnlyAfterInit() {
        app.trackRangersAppLog(7, "level_up");
        assertNull(lastLog("trackRangersAppLog"));
        app.initRangersAppLog("42", "store");
        app.trackRangersAppLog(7, "level_up");
        assertEquals("<Unity Log> trackRangersAppLog info:eventId=7;eventName=level_up", lastLog("trackRangersAppLog"));
    }

    @Test
    public void adbEnabledFollowsTheSetting() {
        assertFalse(app.isAdbEnable());
        adb(0);
        assertFalse(app.isAdbEnable());
        adb(1);
        assertTrue(app.isAdbEnable());
    }

    @Test
    public void rootStateFromTestKeysOrAdb() {
        ShadowBuild.setTags("release-keys");
        assertFalse(app.isInRootState());
        adb(1);
        assertTrue(app.isInRootState());
        adb(0);
        ShadowBuild.setTags("dev-keys,test-keys");
        assertTrue(app.isInRootState());
    }

    @Test
    public void androidIdIsTheDevicesOrNullOnFailure() {
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", UnionApplication.getAndroidId(app));
        assertNull(UnionApplication.getAndroidId(null));
    }

    @Test
    public void joinQQGroupStartsTheGroupLinkFromTheGamesActivity() {
        UnityPlayer.currentActivity = null;
        assertFalse(app.joinQQGroup("Ab12"));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
        assertTrue(app.joinQQGroup("Ab12"));
        String uri = shadowOf(game).getNextStartedActivity().getData().toString();
        assertTrue(uri, uri.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && uri.endsWith("k%3DAb12"));
        UnityPlayer.currentActivity = null;
    }

    @Test
    public void userAgentEscapesCharactersOutsidePrintableAscii() {
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; café)\t");
        assertEquals("Mozilla/5.0 (Linux; caf\\u00e9)\\u0009", app.getHttpUserAgent());
    }

    @Test
    public void accessibilityFollowsTheManager() {
        AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabled(false);
        assertFalse(app.isAccessibilityEnabled());
        shadowOf(manager).setEnabled(true);
        assertTrue(app.isAccessibilityEnabled());
    }

    @Test
    public void channelIsTheTextAfterTheFirstUnderscore() throws Exception {
        assertEquals("abc_2", channelOf("META-INF/MANIFEST.MF", "META-INF/channel_abc_2"));
        assertEquals("0", channelOf("META-INF/MANIFEST.MF"));
        assertEquals("0", channelOf("META-INF/channel_"));
    }
}
