/*
 * Typed getters over the server config. Each call fetches the JSON from DataConfigLoader anew, so
 * a config that changes after startup shows up at the next call without rebuilding this object.
 */
package com.ixderia.vo;

import com.soul.sdk.common.DataConfigLoader;
import com.soul.sdk.utils.json.KJSONObject;

/**
 * The game's switches, read from the server config that DataConfigLoader holds at the time of
 * each call. Each key is named after its getter.
 */
public class VoCpServerConfig {

    private KJSONObject config() {
        KJSONObject config = DataConfigLoader.getInstance().getSdkServerConfigJSON();
        // When no config is there yet, an empty object is used, so every getter returns its
        // default instead of throwing.
        return config != null ? config : KJSONObject.createJsonObject();
    }

    public boolean isnPlayPop() {
        // The defaults are false for every flag, 0 for ads and 3 for nButton, and they apply
        // whenever the key is absent.
        return config().optBoolean("nPlayPop", false);
    }

    public int getAds() {
        return config().optInt("ads", 0);
    }

    public int getnButton() {
        return config().optInt("nButton", 3);
    }

    public boolean isShowGZH() {
        return config().optBoolean("showGZH", false);
    }

    public boolean isPromotion() {
        return config().optBoolean("promotion", false);
    }

    public boolean isChannelPop() {
        return config().optBoolean("channelPop", false);
    }

    public boolean isOpenMiguMonthGift() {
        return config().optBoolean("openMiguMonthGift", false);
    }

    public boolean isDiscountShop() {
        return config().optBoolean("discountShop", false);
    }

    public boolean isRainbowFM() {
        return config().optBoolean("rainbowFM", false);
    }

    public boolean isShowWXApplet() {
        return config().optBoolean("showWXApplet", false);
    }

    public boolean isPushVideo() {
        return config().optBoolean("pushVideo", false);
    }
}
