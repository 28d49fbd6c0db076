/*
 * Marks banner plugins and adds nothing to the base class's defaults.
 */
package com.ixderia.sdk.ads.plugin;

public abstract class SGBannerAdsPluginAdapter extends SGAdsPluginAdapter {
}
