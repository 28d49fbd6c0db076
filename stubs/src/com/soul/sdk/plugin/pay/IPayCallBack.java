package com.soul.sdk.plugin.pay;

/**
 * Stand-in for the aggregator SDK's pay result.
 */
public interface IPayCallBack {
    void onFail(int resultCode, String info, PayParams params);

    void onSuccess(int resultCode, String info, PayParams params);
}
