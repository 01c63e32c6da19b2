/*
 * Reports the device as rooted when the build tags contain "test-keys" or when an su binary exists
 * at any of a fixed list of paths. The first hit returns true, and no root tool is run.
 */
package com.bytedance.ad.sdk.mediation;

import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks rooted.
 */
public class CheckRoot {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su"};

    public static boolean isDeviceRooted() {
        // A test-keys build is signed with the public test keys, as custom ROMs are.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // A path that is missing, or that the app cannot see, gives false, and the loop goes
            // on to the next path.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
