/*
 * Interstitial plugins, with a back-press hook that returns false unless overridden.
 */
package com.ixderia.sdk.ads.plugin;

public abstract class SGInterstitialAdsPluginAdapter extends SGAdsPluginAdapter {

    public boolean onBackPressed() {
        return false;
    }
}
