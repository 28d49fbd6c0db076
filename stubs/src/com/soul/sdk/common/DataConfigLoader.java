package com.soul.sdk.common;

import android.content.Context;
import android.util.Log;

import com.soul.sdk.utils.json.KJSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for the aggregator SDK's config loader. The configs ship under assets/ixderia/.
 */
public class DataConfigLoader {
    private static final DataConfigLoader INSTANCE = new DataConfigLoader();
    private KJSONObject mServerConfig;

    public static DataConfigLoader getInstance() {
        return INSTANCE;
    }

    public void initServerConfigData(Context context) {
        mServerConfig = loadAsset(context, "ixderia/sg_server_config.json");
    }

    /** The server config, or null before it is loaded. */
    public KJSONObject getSdkServerConfigJSON() {
        return mServerConfig;
    }

    /** The JSON of a shipped asset, or null when it can't be read. */
    public static KJSONObject loadAsset(Context context, String path) {
        try {
            InputStream is = context.getAssets().open(path);
            String text = new Scanner(is, "UTF-8").useDelimiter("\\A").next();
            is.close();
            return KJSONObject.createJsonObject(text);
        } catch (Exception e) {
            Log.w("DataConfigLoader", "can't read " + path + ": " + e);
            return null;
        }
    }
}
