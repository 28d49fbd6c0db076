/*
 * Base class of the ad plugins. The host calls its lifecycle, load and show methods. A subclass
 * overrides only those it supports, and the rest stay no-ops that report no ad ready, no method
 * supported and a null show result.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.listener.SGAdsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * What the ad host calls on every plugin. Each method does nothing by default.
 */
public abstract class SGAdsPluginAdapter {
    /**
     * Each plugin has its own map. Putting a key again replaces its value, and getOneAnalyseData
     * gives null for a key that was never put.
     */
    private final Map<String, String> mAnalyseData = new HashMap<String, String>();

    public void initPluginInApplication(SGAdsListener listener) {
    }

    public void initPluginInActivity(SGAdsListener listener) {
    }

    public void loadAds() {
    }

    public String showAds() {
        return null;
    }

    public void hideAds() {
    }

    public boolean isAdsPrepared() {
        return false;
    }

    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void onDestroy() {
    }

    /** Analytics data that the host put for this plugin, such as the scene being shown. */
    public void putAnalyseData(String key, String value) {
        mAnalyseData.put(key, value);
    }

    protected String getOneAnalyseData(String key) {
        return mAnalyseData.get(key);
    }
}
