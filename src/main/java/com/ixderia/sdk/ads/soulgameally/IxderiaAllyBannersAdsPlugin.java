/*
 * Shows a banner ad in a 320x50 dp box laid over the host activity's content, building every ad
 * object through reflection. initPluginInActivity must run before loadAds or hideAds: it creates
 * the container and the listener object that each new banner view receives. showAds reports two
 * analytics events and then calls loadAds, which replaces any earlier banner view with a fresh
 * one, starts its load and adds it to the container. hideAds and onDestroy release the current
 * view through its destroy method.
 */
package com.ixderia.sdk.ads.soulgameally;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGBannerAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.soulgameally.tools.DensityUtil;
import com.ixderia.sdk.ads.soulgameally.tools.GDTDynamicLoadHelp;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Banner plugin that reaches every ad SDK class through reflection, with class names taken from
 * IxderiaAllyBrpNameTool.mCodeList. The plugin therefore has no compile-time dependency on those
 * classes. A missing class only surfaces as a logged exception.
 */
public class IxderiaAllyBannersAdsPlugin extends SGBannerAdsPluginAdapter {
    /**
     * Size and gravity for mContainer, fixed once in initPluginInActivity from the orientation at
     * that moment.
     */
    private FrameLayout.LayoutParams containerParam;
    private FrameLayout mContainer;

    /**
     * Created once and passed to every banner view that loadAds builds; if its reflection fails it
     * stays null and null is passed instead.
     */
    private Object objBannerADListener;
    /**
     * The banner view currently held, or null when none exists.
     */
    private Object objBannerView;

    @SuppressWarnings("unused")
    private SGAdsListener sgAdsListener;
    /**
     * Only used for the membership test in isSupportMethod.
     */
    private String[] supportedMethods = {"initBanner", "loadBanner", "showBanner", "hideBanner", "onDestroy"
    };
    private String mTencentGdtAppId;
    private String mTencentGdtBannerPosId;

    /**
     * dynamicLoadJar runs here, before any Class.forName call in the later methods. A missing
     * config string falls back to "0", so the banner constructor never gets a null id: with
     * "banners_29" absent, mTencentGdtAppId becomes "0".
     */
    public IxderiaAllyBannersAdsPlugin() {
        GDTDynamicLoadHelp.dynamicLoadJar();
        mTencentGdtAppId = SGAdsProxy.getInstance().getString("banners_29");
        mTencentGdtBannerPosId = SGAdsProxy.getInstance().getString("banners_29_AdsID");
        if (null == mTencentGdtAppId) {
            mTencentGdtAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyBannersAdsPlugin::IxderiaAllyBannersAdsPlugin() , mTencentGdtAppId is null");
        }
        if (null == mTencentGdtBannerPosId) {
            mTencentGdtBannerPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyBannersAdsPlugin::IxderiaAllyBannersAdsPlugin() , mTencentGdtBannerPosId is null");
        }
    }

    /**
     * getDeclaredMethod only finds destroy if it is declared on the view's own runtime class. A
     * failure is printed and not rethrown.
     */
    @Override
    public void onDestroy() {
        if (null != objBannerView) {
            try {
                @SuppressWarnings({"rawtypes"})
                Method methodDestroy = objBannerView.getClass().getDeclaredMethod("destroy");
                methodDestroy.setAccessible(true);
                methodDestroy.invoke(objBannerView, new Object[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {
    }

    /**
     * mContainer is null until this runs, so loadAds and hideAds depend on it.
     */
    @Override
    public void initPluginInActivity(SGAdsListener listener) {
        this.sgAdsListener = listener;
        mContainer = new FrameLayout(SGAdsProxy.getInstance().getActivity());
        containerParam = new FrameLayout.LayoutParams(DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(), 320f),
                DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(), 50f));
        // Landscape puts the box at the top centre and portrait at the bottom centre. Any other
        // orientation value leaves the default gravity.
        if (SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            containerParam.gravity = Gravity.TOP | Gravity.CENTER;
        } else if (SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            containerParam.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }
        // addContentView layers the box above the activity's existing content instead of replacing
        // it.
        SGAdsProxy.getInstance().getActivity().addContentView(mContainer, containerParam);
        try {
            // The class at index 26 needs a public constructor taking SGAdsListener.
            Class<?> clsBannerADListener = Class.forName(IxderiaAllyBrpNameTool.mCodeList[26]);
            Constructor<?> consBannerADListener = clsBannerADListener.getConstructor(SGAdsListener.class);
            objBannerADListener = consBannerADListener.newInstance(this.sgAdsListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public void loadAds() {
        // The old view is detached from the container before it is destroyed.
        mContainer.removeAllViews();
        if (null != objBannerView) {
            try {
                Method methodDestroy = objBannerView.getClass().getDeclaredMethod("destroy");
                methodDestroy.setAccessible(true);
                methodDestroy.invoke(objBannerView, new Object[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when destroy threw, so a failed destroy never blocks building a new
            // view.
            objBannerView = null;
        }
        try {
            Class<?> classUnifiedBannerADListener = Class.forName(IxderiaAllyBrpNameTool.mCodeList[31]);
            Class<?> classUnifiedBannerView = Class.forName(IxderiaAllyBrpNameTool.mCodeList[30]);
            // The constructor is looked up by exact parameter types (Activity, String, String,
            // class at index 31), so objBannerADListener must be an instance of that class or
            // null.
            Constructor<?> constructorUnifiedBannerView = classUnifiedBannerView.getConstructor(Activity.class,
                    String.class, String.class, classUnifiedBannerADListener);
            objBannerView = constructorUnifiedBannerView.newInstance(SGAdsProxy.getInstance().getActivity(),
                    mTencentGdtAppId, mTencentGdtBannerPosId, objBannerADListener);
            Method methodLoadAD = classUnifiedBannerView.getDeclaredMethod("loadAD");
            methodLoadAD.setAccessible(true);
            methodLoadAD.invoke(objBannerView);

            // The refresh interval is passed as a primitive int, matching the int.class lookup.
            Method methodRefresh = classUnifiedBannerView.getDeclaredMethod("setRefresh",int.class);
            methodRefresh.setAccessible(true);
            methodRefresh.invoke(objBannerView, 30);

            // The banner class must be a View; otherwise the cast throws, the exception is
            // printed, and objBannerView stays set without being shown.
            mContainer.addView((View) objBannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String showAds() {
        // Both events carry the same properties, network type "29" and type name "banners", in
        // separate maps.
        Map<String, String> properties = new HashMap<String, String>();
        properties.put(AnalyseConstant.ADS_NETTYPE, "29");
        properties.put(AnalyseConstant.ADS_TYPENAME, "banners");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null,
                properties);

        Map<String, String> propertiesShow = new HashMap<String, String>();
        propertiesShow.put(AnalyseConstant.ADS_NETTYPE, "29");
        propertiesShow.put(AnalyseConstant.ADS_TYPENAME, "banners");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UEMNG_SHOWADS, null,
                propertiesShow);
        loadAds();
        return "";
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    /**
     * Always true, so callers never wait for a load to finish before showing.
     */
    @Override
    public boolean isAdsPrepared() {
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void hideAds() {
        mContainer.removeAllViews();
        if (null != objBannerView) {
            try {
                Method methodDestroy = objBannerView.getClass().getDeclaredMethod("destroy");
                methodDestroy.setAccessible(true);
                methodDestroy.invoke(objBannerView, new Object[]{});
                // Cleared only when destroy succeeds; if it throws, the reference stays and the
                // next loadAds tries destroy again.
                objBannerView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
