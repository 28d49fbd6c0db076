/*
 * A process-wide singleton that the ad plugins read from. init stores the activity and the JSON
 * config, replacing any earlier ones, and getString reads the config as it stands at each call.
 * Before init the config is an empty object, so every key gives null and getActivity gives null.
 */
package com.ixderia.sdk.ads.proxy;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * What the ad plugins get from their host: the activity, and the values of the ad config.
 */
public class SGAdsProxy {
    private static final SGAdsProxy INSTANCE = new SGAdsProxy();
    private Activity mActivity;
    private JSONObject mConfig = new JSONObject();

    public static SGAdsProxy getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, JSONObject config) {
        mActivity = activity;
        mConfig = config;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** The ad config's value for the key, or null when it has none. */
    public String getString(String key) {
        // optString turns a value that is not a string into text, so a number 5 in the config
        // comes back as "5".
        return mConfig.has(key) ? mConfig.optString(key) : null;
    }

    public void reportAnalyse(String event, String umengEvent, String data, Map<String, String> properties) {
        // The TreeMap orders the properties by key, so {b=2, a=1} logs as {a=1, b=2} whatever map
        // the caller passed. properties must not be null.
        Log.i("SGAdsAnalyse", event + " " + umengEvent + " data=" + data + " " + new TreeMap<String, String>(properties));
    }
}
