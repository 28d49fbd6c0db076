package com.umeng.socialize;

import android.util.Log;

/**
 * Stand-in for the Umeng share SDK: the platform keys are only logged.
 */
public class PlatformConfig {

    /**
     * Keys are only logged and dropped, where Umeng keeps them for later shares.
     */
    public static void setQQZone(String appId, String appKey) {
        Log.i("UMShare", "QQ appId=" + appId);
    }

    public static void setWeixin(String appId, String secret) {
        Log.i("UMShare", "WeChat appId=" + appId);
    }
}
