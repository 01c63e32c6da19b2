package com.t7game.comsdk;

/**
 * Values the SDK glue shares.
 */
public class Constants {
    // The app's WeChat AppID, as registered on the WeChat open platform.
    public static final String APP_ID = "wx0000000000000000";
}
