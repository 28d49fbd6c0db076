package com.soul.sdk.common;

/**
 * Stand-in for the aggregator SDK's callback.
 */
public interface ISDKCallBack {
    void onCallBack(DataBundle data);
}
