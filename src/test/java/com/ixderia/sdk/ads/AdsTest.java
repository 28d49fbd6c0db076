/*
 * Exercises ad calls from SoulSdk through AdsProxy to its plugins, one per ad type. It checks the
 * analytics lines, the proxy's scene log, the banner container in the game layout, readiness, and
 * the callbacks sent to the game. The scenes map to ad types: banner to banners, pause to inters,
 * shuangbeijingyan to videos. listenerOf reads AdsProxy's private mPlugins map by reflection to
 * fire the listener a plugin was given, as the ad network would.
 */
package com.ixderia.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixderia.AppRun;
import com.ixderia.SoulSdk;
import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.soul.sdk.plugin.ads.AdsProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The game's ad calls, through the ad host to the ad plugins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void showingASceneReachesItsPluginWithNetType29() {
        AppRun.launchGame("ixderia");
        SoulSdk.showAdsWithScene("banner");
        SoulSdk.showAdsWithScene("pause");
        SoulSdk.showAdsWithScene("shuangbeijingyan");
        // Each show logs a begin event. A show event follows for banners and inters but not for
        // the video, and only pause carries its scene name as data. Every line has net type 29.
        assertEquals(List.of(
                "play_ads_begin umeng_play_ads_begin data=null {ads_nettype=29, ads_typename=banners}",
                "show_ads umeng_show_ads data=null {ads_nettype=29, ads_typename=banners}",
                "play_ads_begin umeng_play_ads_begin data=null {ads_nettype=29, ads_typename=inters}",
                "show_ads umeng_show_ads data=pause {ads_nettype=29, ads_typename=inters}",
                "play_ads_begin umeng_play_ads_begin data=null {ads_nettype=29, ads_typename=videos}"),
                logs("SGAdsAnalyse"));
        // the ad network's classes can't be loaded: that is logged, not thrown
        assertTrue(ShadowLog.getLogsForTag("SGAds").stream().anyMatch(item -> item.type == Log.ERROR));
    }

    @Test
    public void listedScenesGetTheChannelSuffixOnItsChannels() {
        AppRun.launchGame("oppo");
        SoulSdk.showAdsWithScene("shuangbeijingyan");
        SoulSdk.showAdsWithScene("banner");
        AppRun.launchGame("baidu");
        SoulSdk.showAdsWithScene("shuangbeijingyan");
        // On oppo the video scene gains the _oppo suffix but banner does not. On baidu the same
        // video scene keeps its plain name, so the suffix needs both a listed scene and a listed
        // channel.
        assertEquals(List.of("showWithScene shuangbeijingyan_oppo -> videos", "showWithScene banner -> banners",
                "showWithScene shuangbeijingyan -> videos"), logs("AdsProxy"));
    }

    @Test
    public void theBannerSitsInTheGameAndHidingEmptiesIt() {
        Activity game = AppRun.launchGame("ixderia");
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner container is the last child of the content view after launch. A dummy child
        // is added so the test can see hiding remove it.
        FrameLayout banner = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        banner.addView(new View(game));
        SoulSdk.hideWithScene("banner");
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void readinessComesFromThePlugin() {
        AppRun.launchGame("ixderia");
        assertTrue(SoulSdk.isAdsReady("banner"));
        assertFalse(SoulSdk.isAdsReady("shuangbeijingyan"));
        // A scene with no mapping reports false rather than throwing.
        assertFalse(SoulSdk.isAdsReady("nosuchscene"));
    }

    @Test
    public void anIncentiveOrABannerShownReachesTheGame() {
        AppRun.launchGame("ixderia");
        SoulSdk.showAdsWithScene("shuangbeijingyan");
        // Four events are fired but only one per ad type reaches the game, so exactly two
        // AdsCallback messages appear, the video's first.
        listenerOf("videos", "sgAdsListener").onExposure();
        listenerOf("videos", "sgAdsListener").onIncentived();
        SoulSdk.showAdsWithScene("banner");
        listenerOf("banners", "sgAdsListener").onIncentived();
        listenerOf("banners", "sgAdsListener").onExposure();
        assertEquals(List.of("SDKHandler.AdsCallback({\"senceName\":\"shuangbeijingyan\",\"adsType\":\"videos\"})",
                "SDKHandler.AdsCallback({\"senceName\":\"banner\",\"adsType\":\"banners\"})"),
                AppRun.unity().stream().filter(m -> m.startsWith("SDKHandler.AdsCallback")).collect(Collectors.toList()));
    }

    /** The listener that the host handed the plugin of this ad type. */
    private static SGAdsListener listenerOf(String type, String field) {
        // mPlugins is keyed by ad type. The named field is then read from that plugin.
        Map<String, Object> plugins = ReflectionHelpers.getField(AdsProxy.getInstance(), "mPlugins");
        return ReflectionHelpers.getField(plugins.get(type), field);
    }

    private static List<String> logs(String tag) {
        // Returns every message logged under the tag, oldest first.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
