package com.soul.sdk.vo;

import com.soul.sdk.utils.json.KJSONObject;

/**
 * Stand-in for the aggregator SDK's server config values.
 */
public class VoSdkServerConfig {
    private final KJSONObject mConfig;

    public VoSdkServerConfig(KJSONObject config) {
        mConfig = config;
    }

    public String getnChangeYd() {
        return mConfig.optString("nChangeYd", "");
    }
}
