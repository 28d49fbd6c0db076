package com.soul.sdk.plugin.ads;

import android.os.Bundle;

/**
 * Stand-in for the aggregator SDK's ad events: 1 on an incentive, 3 when an ad is shown.
 */
public interface ISGAdsCallback {
    void onCallback(int callBackType, Bundle info);
}
