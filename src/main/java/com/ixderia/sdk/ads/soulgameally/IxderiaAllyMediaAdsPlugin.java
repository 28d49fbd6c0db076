/*
 * Serves rewarded video ads through reflection on classes named in
 * IxderiaAllyBrpNameTool.mCodeList. The constructor loads the jar and reads the app and position
 * ids, replacing a missing value with "0". initPluginInActivity stores the listener and starts the
 * first load. The synchronized loadAds builds the ad object and its listener object once, then
 * calls loadAD on every call. The anonymous listener forwards each callback to the current
 * sgAdsListener and starts a reload after a close. showAds and isAdsPrepared check hasShown and
 * getExpireTimestamp, and a used or nearly expired ad triggers loadAds instead of a show.
 */
package com.ixderia.sdk.ads.soulgameally;

import android.content.Context;
import android.os.SystemClock;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGMediaAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.soulgameally.tools.GDTDynamicLoadHelp;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class IxderiaAllyMediaAdsPlugin  extends SGMediaAdsPluginAdapter {
	private String[] supportedMethods = {
			"initAds", "loadAds", "showAds", "isAdsPrepared","onDestroy","onBackPressed"
	};
	/**
	 * Volatile and read at each callback, so a listener set by a later init call is used even
	 * after the listener object was built.
	 */
	private volatile SGAdsListener sgAdsListener;
	/**
	 * Built once in loadAds and reused for every reload; it stays null while the build has not yet
	 * succeeded, so the next loadAds call retries the whole build.
	 */
	private volatile Object objRewardVideoAD = null;
	private volatile Object objRewardVideoADListener = null;

	private String mAppId;
	private String mMediaPosId;
     
	
	public IxderiaAllyMediaAdsPlugin() {
		// Runs before the ids are read and before the reflective lookups in loadAds.
		GDTDynamicLoadHelp.dynamicLoadJar();

		mAppId = SGAdsProxy.getInstance().getString("videos_29");
		mMediaPosId = SGAdsProxy.getInstance().getString("videos_29_AdsID");

        if(mAppId == null){
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyMediaAdsPlugin::IxderiaAllyMediaAdsPlugin() , mAppId is null");
        }
        if(mMediaPosId == null){
            mMediaPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyMediaAdsPlugin::IxderiaAllyMediaAdsPlugin() , mMediaPosId is null");
        }
	}

	/**
	 * Left empty, so the ad object is kept for the life of the plugin.
	 */
	@Override
    public void onDestroy() {
		
    }
	
	//initPluginInApplication --------start
	@Override
	public void initPluginInApplication(SGAdsListener adsListener) {
		// Only stores the listener; loading starts in initPluginInActivity or on demand.
		sgAdsListener = adsListener;
	}
	//initPluginInApplication --------end


	//initPluginInActivity -------start
	@Override
	public void initPluginInActivity(SGAdsListener adsListener) {
		sgAdsListener = adsListener;
		// Starts loading right at activity init, so an ad can be ready before the first showAds
		// call.
		loadAds();
	}
	//initPluginInActivity -------end
	
	@Override
	public synchronized void loadAds() {
        Class<?> clsTencentRewardVideoADListenerApply = null;
        Class<?> clsRewardVideoADListener = null;
        Class<?> clsRewardVideoAD = null;

        try {
            //广点通视频广告监听类
            clsTencentRewardVideoADListenerApply = Class.forName(IxderiaAllyBrpNameTool.mCodeList[28]);
            // The classes are looked up on every call, even when the ad object already exists.
            clsRewardVideoADListener = Class.forName(IxderiaAllyBrpNameTool.mCodeList[29]);
            clsRewardVideoAD = Class.forName(IxderiaAllyBrpNameTool.mCodeList[27]);

            // The wrapper and ad object are built until the ad exists. Later calls only re-run loadAD
            // on the same object.
            if (objRewardVideoAD == null) {
                Constructor<?> conTencentRewardVideoADListenerApply = clsTencentRewardVideoADListenerApply.getConstructor(SGAdsListener.class);
                // This constructor takes an SGAdsListener, so the anonymous listener below
                // receives the ad's callbacks and forwards them.
                objRewardVideoADListener = conTencentRewardVideoADListenerApply.newInstance(new SGAdsListener() {

                    @Override
                    public void onClicked() {
                        if (sgAdsListener != null)
                            sgAdsListener.onClicked();
                    }

                    @Override
                    public void onClosed() {
                        if (sgAdsListener != null)
                            sgAdsListener.onClosed();
                        // After each closed video a new load starts on the same ad object, keeping
                        // the next ad ready.
                        loadAds();
                    }

                    @Override
                    public void onExposure() {
                        if (sgAdsListener != null)
                            sgAdsListener.onExposure();
                    }

                    @Override
                    public void onPrepared() {
                        if (sgAdsListener != null)
                            sgAdsListener.onPrepared();
                    }

                    @Override
                    public void onPreparedFailed(int errornum) {
                        if (sgAdsListener != null){
                            SGLog.i(AnalyseConstant.SGADSLOGTAG,"广点通视频广告onPreparedFailed："+errornum);
                            // The SDK error number is passed through unchanged, unlike the catch
                            // below, which always reports 0.
                            sgAdsListener.onPreparedFailed(errornum);
                        }
                    }

                    @Override
                    public void onIncentived() {
                        if (sgAdsListener != null)
                            sgAdsListener.onIncentived();
                    }
                });

                //广点通RewardVideoAD
                Constructor<?> consRewardVideoAD = clsRewardVideoAD.getConstructor(Context.class, String.class, String.class, clsRewardVideoADListener);
                // The context passed is the proxy's current activity.
                objRewardVideoAD = consRewardVideoAD.newInstance(SGAdsProxy.getInstance().getActivity(), mAppId, mMediaPosId, objRewardVideoADListener);
            }
            //loadAD
            Method methodLoadAD = clsRewardVideoAD.getDeclaredMethod("loadAD");
            // getDeclaredMethod finds loadAD on the class itself and setAccessible lets it be
            // called even if it is not public.
            methodLoadAD.setAccessible(true);
            methodLoadAD.invoke(objRewardVideoAD);

        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup, construction or invocation failure is reported as code 0.
            if (sgAdsListener != null)
                sgAdsListener.onPreparedFailed(0);
        }
	}
	
	//showAds ----- start
	@Override
	public String showAds() {
		// Only the play-begin event is reported here, with type name "videos".
		Map<String,String> property = new HashMap<>();
		property.put(AnalyseConstant.ADS_NETTYPE, "29");
		property.put(AnalyseConstant.ADS_TYPENAME, "videos");
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, property);


        Class<?> clsRewardVideoAD = null;
        boolean bHasShown = false;
        long expireTimestamp = 0L;
        try
        {
            clsRewardVideoAD = Class.forName(IxderiaAllyBrpNameTool.mCodeList[27]);
            //RewardVideoAD::hasShown
            Method hasShownMethod = clsRewardVideoAD.getDeclaredMethod("hasShown");
            //RewardVideoAD::getExpireTimestamp
            Method getExpireTimestampMethod = clsRewardVideoAD.getDeclaredMethod("getExpireTimestamp");

            // Every branch either shows or starts a load; a call that starts a load shows nothing,
            // so the host must call again after onPrepared.
            if(objRewardVideoAD == null)
            {
                loadAds();
            }
            else
            {
                bHasShown = (boolean)hasShownMethod.invoke(objRewardVideoAD);
                if( bHasShown )
                {
                    loadAds();
                }
                else
                {
                    // Example: if elapsedRealtime is 50,000 and the timestamp is 50,500, then
                    // 50,000 >= 49,500 and the ad is reloaded, not shown.
                    expireTimestamp = (long) getExpireTimestampMethod.invoke(objRewardVideoAD);
                    // 在过期时间前 1 秒内不展示广告
                    if(SystemClock.elapsedRealtime() >= (expireTimestamp - 1000L))
                    {
                        loadAds();
                    }
                    else
                    {
                        // Looked up only when needed and invoked without setAccessible, unlike
                        // loadAD.
                        Method showADMethod = clsRewardVideoAD.getDeclaredMethod("showAD");
                        showADMethod.invoke(objRewardVideoAD);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Failures are only printed, and the method returns "" in every case.
            e.printStackTrace();
        }
        return "";
	}
	//showAds ----- end
	
	@Override
	public synchronized boolean isAdsPrepared() {
        // Stays false unless a loaded, unshown ad is more than one second from expiry.
        boolean result = false;
        try
        {
            if(objRewardVideoAD == null)
            {
                // A query with no ad object starts a build and load, and returns false this time.
                loadAds();
            }
            else
            {
                Class<?> clsRewardVideoAD = Class.forName(IxderiaAllyBrpNameTool.mCodeList[27]);
                Method hasShownMethod = clsRewardVideoAD.getDeclaredMethod("hasShown");
                Method getExpireTimestampMethod = clsRewardVideoAD.getDeclaredMethod("getExpireTimestamp");
                boolean bHasShown = (boolean)hasShownMethod.invoke(objRewardVideoAD);
                // Example: with a timestamp of 10,000, a clock reading of 8,500 is below 9,000 and
                // gives true, while 9,200 triggers a reload and gives false.
                long expireTimestamp = (long) getExpireTimestampMethod.invoke(objRewardVideoAD);
                // 在过期时间前 1 秒内不展示广告
                if(!bHasShown && SystemClock.elapsedRealtime() < (expireTimestamp - 1000L))
                {
                    result = true;
                }
                else
                {
                    // The stale or used ad is reloaded and result stays false.
                    loadAds();
                }
            }
        }
        catch (Exception e)
        {
            // Reflection failures leave result false.
            e.printStackTrace();
        }
        return  result;
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Checks membership of methodName in supportedMethods.
		return Arrays.contain(supportedMethods, methodName);
	}
}
