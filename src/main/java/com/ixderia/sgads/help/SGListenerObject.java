/*
 * The abstract form of the ad callbacks. Unlike SGAdsListener, it reports a failed preparation
 * with a message string instead of an integer code.
 */
package com.ixderia.sgads.help;

/**
 * The ad callbacks in the form that the interstitial listener wrapper takes.
 */
public abstract class SGListenerObject {
    public abstract void onClicked();

    public abstract void onIncentived();

    public abstract void onClosed();

    public abstract void onExposure();

    public abstract void onPrepared();

    public abstract void onPreparedFailed(String errmsg);
}
