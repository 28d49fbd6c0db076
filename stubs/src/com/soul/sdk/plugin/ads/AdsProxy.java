package com.soul.sdk.plugin.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.AdsSharedPreferenceUtils;
import com.soul.sdk.common.DataConfigLoader;
import com.soul.sdk.utils.json.KJSONObject;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the aggregator SDK's ad host. It does the host's part for the game's ad plugins:
 * the shipped ad config names the plugin class of each ad type (banners, inters, videos) and the
 * ad type of each scene. There is no native ad plugin, so native ads answer "".
 */
public class AdsProxy {
    private static final String TAG = "AdsProxy";
    private static final AdsProxy INSTANCE = new AdsProxy();
    private JSONObject mConfig = new JSONObject();
    private final Map<String, SGAdsPluginAdapter> mPlugins = new HashMap<String, SGAdsPluginAdapter>();
    private final Map<String, PluginListener> mListeners = new HashMap<String, PluginListener>();

    public static AdsProxy getInstance() {
        return INSTANCE;
    }

    public void initAdsConfig(Activity activity) {
        KJSONObject config = DataConfigLoader.loadAsset(activity, "ixderia/sg_ads_config.json");
        if (config != null) {
            AdsSharedPreferenceUtils.setAdconfigJson(activity, config.toString());
        }
        try {
            mConfig = new JSONObject(AdsSharedPreferenceUtils.getAdconfigJson(activity));
        } catch (Exception e) {
            Log.w(TAG, "no ad config: " + e);
        }
    }

    public void initAds(Activity activity) {
        initAdsConfig(activity);
        SGAdsProxy.getInstance().init(activity, mConfig);
        mPlugins.clear();
        mListeners.clear();
        JSONObject plugins = mConfig.optJSONObject("plugins");
        for (String type : new String[]{"banners", "inters", "videos"}) {
            String className = plugins == null ? "" : plugins.optString(type);
            try {
                SGAdsPluginAdapter plugin = (SGAdsPluginAdapter) Class.forName(className).newInstance();
                PluginListener listener = new PluginListener(type);
                mPlugins.put(type, plugin);
                mListeners.put(type, listener);
                plugin.initPluginInActivity(listener);
            } catch (Exception e) {
                Log.w(TAG, "no " + type + " plugin: " + e);
            }
        }
    }

    public Class<?> getSplashClass() {
        try {
            return Class.forName(mConfig.optString("splash"));
        } catch (Exception e) {
            return null;
        }
    }

    public void showWithScene(String scene, ISGAdsCallback callback) {
        String type = typeOf(scene);
        SGAdsPluginAdapter plugin = mPlugins.get(type);
        Log.i(TAG, "showWithScene " + scene + " -> " + type);
        if (plugin != null) {
            mListeners.get(type).show(scene, callback);
            plugin.putAnalyseData(AnalyseConstant.SENCES_NAME, scene);
            plugin.showAds();
        }
    }

    public void hideWithScene(String scene) {
        SGAdsPluginAdapter plugin = mPlugins.get(typeOf(scene));
        Log.i(TAG, "hideWithScene " + scene);
        if (plugin != null) {
            plugin.hideAds();
        }
    }

    public boolean isReady(String scene) {
        SGAdsPluginAdapter plugin = mPlugins.get(typeOf(scene));
        return plugin != null && plugin.isAdsPrepared();
    }

    public void showNativeAds(String scene, ISGNativeAdsListener listener) {
        listener.onCallback("");
    }

    public void onNativeAdsExposure() {
        Log.i(TAG, "onNativeAdsExposure");
    }

    public void onNativeAdsClick() {
        Log.i(TAG, "onNativeAdsClick");
    }

    private String typeOf(String scene) {
        JSONObject scenes = mConfig.optJSONObject("scenes");
        return scenes == null ? "" : scenes.optString(scene);
    }

    /** Reports a plugin's events to the callback of the scene it shows. */
    private static class PluginListener implements SGAdsListener {
        private final String mType;
        private String mScene = "";
        private ISGAdsCallback mCallback;

        PluginListener(String type) {
            mType = type;
        }

        void show(String scene, ISGAdsCallback callback) {
            mScene = scene;
            mCallback = callback;
        }

        private void report(int type) {
            if (mCallback != null) {
                Bundle info = new Bundle();
                info.putString("adsSencesNameKey", mScene);
                info.putString("adsTypeKey", mType);
                info.putString("adsPlatformKey", "29");
                mCallback.onCallback(type, info);
            }
        }

        @Override
        public void onClicked() {
        }

        @Override
        public void onClosed() {
        }

        @Override
        public void onExposure() {
            report(3);
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onPreparedFailed(int errorCode) {
        }

        @Override
        public void onIncentived() {
            report(1);
        }
    }
}
