package com.soul.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.soul.sdk.common.DataConfigLoader;
import com.soul.sdk.plugin.user.IUserListener;
import com.soul.sdk.utils.PermissionHelper;
import com.soul.sdk.utils.json.KJSONObject;
import com.soul.sdk.vo.VoSdkServerConfig;

/**
 * Stand-in for the aggregator SDK's entry point: it keeps the game's activity, reads the shipped
 * SDK params and server config, passes permission results on to PermissionHelper and logs the
 * lifecycle.
 */
public class SGProxy {
    private static final String TAG = "SGProxy";
    private static final SGProxy INSTANCE = new SGProxy();

    public static SGProxy getInstance() {
        return INSTANCE;
    }

    /** The partner build's user center is not used. */
    public boolean isQP() {
        return false;
    }

    public void setAutoAnAnalytics(boolean auto) {
        Log.i(TAG, "setAutoAnAnalytics " + auto);
    }

    public void init(Activity activity, boolean isLandSpace, boolean isDebug, IUserListener listener) {
        Log.i(TAG, "init " + activity.getClass().getSimpleName() + " landscape=" + isLandSpace);
    }

    public KJSONObject getSDKParamsJSON(Activity activity) {
        return DataConfigLoader.loadAsset(activity, "ixderia/sg_sdk_params.json");
    }

    public VoSdkServerConfig getVoSdkServerConfig(Activity activity) {
        KJSONObject config = DataConfigLoader.getInstance().getSdkServerConfigJSON();
        return config == null ? null : new VoSdkServerConfig(config);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode);
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
