package com.soul.sdk.plugin.ads;

/**
 * Stand-in for the aggregator SDK's native ad answer.
 */
public interface ISGNativeAdsListener {
    void onCallback(String url);
}
