/*
 * Events an ad plugin reports back to its host. A failed preparation carries an integer error
 * code.
 */
package com.ixderia.sdk.ads.listener;

public interface SGAdsListener {
    void onClicked();

    void onClosed();

    void onExposure();

    void onPrepared();

    void onPreparedFailed(int errorCode);

    void onIncentived();
}
