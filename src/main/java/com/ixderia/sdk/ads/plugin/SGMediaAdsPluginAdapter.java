/*
 * Marks media ad plugins and adds nothing to the base class's defaults.
 */
package com.ixderia.sdk.ads.plugin;

public abstract class SGMediaAdsPluginAdapter extends SGAdsPluginAdapter {
}
