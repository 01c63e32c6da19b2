/*
 * Serves as the app's Application object. It publishes itself through a static accessor once
 * created and installs MultiDex before anything else loads. It also offers helpers for device
 * checks (ADB, root, accessibility), the HTTP user agent, the Android ID, a channel number read
 * from the APK's own zip entries, and opening a deep link from the SDK's current activity. Event
 * tracking only logs, and only after initRangersAppLog has set its flag.
 */
package com.bytedance.ad.sdk.mediation;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;

import androidx.multidex.MultiDex;

import com.t7game.comsdk.SdkManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnionApplication extends Application {
    /**
     * Set in onCreate, so getAdApplication returns null until the framework has created the
     * application.
     */
    private static UnionApplication s_instance;
    /**
     * Gate for trackRangersAppLog; false until initRangersAppLog is called, and never reset to
     * false.
     */
    private boolean m_isRangersAppLog = false;
    private static String s_appId;
    private static String s_appName;

    public static UnionApplication getAdApplication() {
        return s_instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        s_instance = this;
    }

    public void initRangersAppLog(String appId, String channel) {
        // The id and channel are not kept; only the flag changes.
        m_isRangersAppLog = true;

    }

    public void trackRangersAppLog(int eventId, String eventName) {
        if(!m_isRangersAppLog) {
            return;
        }
        Log.e("trackRangersAppLog", "<Unity Log> trackRangersAppLog info:eventId="+eventId+";eventName="+eventName);
    }

    public void initSDKConfig(String appId, String appName) {
        s_appId = appId;
        // Stored only in static fields; nothing shown here reads them back.
        s_appName = appName;
        Log.e("initSDKConfig", "<Unity Log> initSDKConfig info:appId="+appId+";appName="+appName);
    }

    public boolean isAdbEnable() {
        // A missing setting reads as the default 0, meaning disabled; any positive value counts as
        // enabled.
        return Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
    }

    public boolean isInRootState() {
        // Short-circuits: ADB is only checked when the root check returns false, and either one
        // being true reports a root state.
        return CheckRoot.isDeviceRooted() || isAdbEnable();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded by
        // the rest of startup.
        MultiDex.install(base);
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public boolean joinQQGroup(String key) {

        Log.e("joinQQGroup", "<Unity Log> joinQQGroup info:key="+key);

        Intent intent = new Intent();
        // The key is appended as given after an already-encoded URL, so it must already be
        // URL-safe.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // Any failure, such as no activity resolving the link or no current activity, is
            // caught and reported as false.
            SdkManager.instance().getActivity().startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e("joinQQGroup", "<Unity Log> exception info:key="+e.getMessage());
            return false;
        }
    }

    public String getHttpUserAgent()
    {
        return  getUserAgent(this) ;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static String getUserAgent(Context context) {
        String userAgent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // Can throw on some devices; any failure leaves userAgent null so the JVM property
                // below is used instead.
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                // Ignored
            }
        }

        if (userAgent == null) {
            userAgent = System.getProperty("http.agent");
        }

        StringBuilder sb = new StringBuilder();
        if (userAgent != null) {
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                // Keeps printable ASCII (0x20 to 0x7E) as is and escapes everything else, e.g. é
                // (0xE9) becomes backslash-u00e9, so the result is plain ASCII fit for an HTTP
                // header.
                if (c > '\u001f' && c < '\u007f') {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
        }

        // Empty string when neither source yields a value.
        return sb.toString();
    }

    private  boolean isAccessibilitySettingsOn(Context context) {
        if ( context == null ) {
            // No context means accessibility is reported off.
            return false;
        }

        AccessibilityManager accessibilityManager = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager.isEnabled();
    }

    public boolean isAccessibilityEnabled()
    {
        return isAccessibilitySettingsOn(this) ;
    }

    /**
     * Reads the channel number from a META-INF/channel_* entry in the APK; "0" if none.
     **/
    public  String getChannelNo() {
        return getChannelByFile(this);
    }

    public String getChannelByFile(Context context) {
        String channelEntryName = "";
        ApplicationInfo appInfo = context.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        ZipFile zipfile = null;
        try {
            // Opens the installed APK itself and scans its entries in order; the first name
            // starting with META-INF/channel wins and ends the scan.
            zipfile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            boolean isChannelEntry = false;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                Log.v("UnionApp", "entryName=" + entryName);
                isChannelEntry = entryName.startsWith("META-INF/channel");
                if (isChannelEntry) {
                    channelEntryName = entryName;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                    zipfile = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: META-INF/channel_1005 splits into two parts and returns 1005;
        // META-INF/channel_a_b returns a_b because only the first underscore is cut; no match
        // (empty name) or a name without an underscore gives one part and "0".
        String[] channelParts = channelEntryName.split("_");
        if (channelParts != null && channelParts.length >= 2) {
            return (channelEntryName.substring(channelParts[0].length() + 1));
        } else {
            return "0";
        }
    }
}
