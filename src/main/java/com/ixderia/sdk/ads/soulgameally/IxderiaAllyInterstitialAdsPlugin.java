/*
 * Shows an interstitial ad by building a fresh ad object through reflection each time showAds is
 * called. The constructor reads the app and position ids from SGAdsProxy config, replacing a
 * missing value with "0", then calls GDTDynamicLoadHelp.dynamicLoadJar. showAds reports two
 * analytics events and calls startShowAds. startShowAds wraps an SGListenerObject in an object of
 * the class named by mCodeList[2], destroys any earlier ad, creates a new one and calls its load
 * method. The onPrepared callback then calls the show method, so loading and showing form one
 * step. The callbacks forward to the listener that initPluginInActivity stores.
 */
package com.ixderia.sdk.ads.soulgameally;

import android.app.Activity;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGInterstitialAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.soulgameally.tools.GDTDynamicLoadHelp;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sdk.ads.util.RefInvoke;
import com.ixderia.sgads.help.SGListenerObject;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class IxderiaAllyInterstitialAdsPlugin  extends SGInterstitialAdsPluginAdapter {
	/**
	 * Method names for which isSupportMethod answers true.
	 */
	private String[] supportedMethods = {
			"initAds", "loadAds", "showAds", "isAdsPrepared","onDestroy","onBackPressed"
	};
	
	private SGAdsListener mSGAdsListener;
	private Object mDynamicInterstitial;
	/**
	 * Set on every onPrepared and cleared by the first onExposure after it, so only one exposure
	 * is forwarded per prepared ad and repeats are dropped.
	 */
	private boolean bReportShowAd = false;
     
	private boolean bHasInit = false;
	/**
	 * Read during field initialisation, which runs before the constructor body checks the value
	 * for null.
	 */
	private String mIxderiaAllyAppId = SGAdsProxy.getInstance().getString("inters_29");
	private String mIxderiaAllyIntersPosId = SGAdsProxy.getInstance().getString("inters_29_AdsID");

	public IxderiaAllyInterstitialAdsPlugin() {    //广点通动态加载SDK local类
		 if(mIxderiaAllyAppId == null){
             mIxderiaAllyAppId = "0";
             SGLog.e(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyInterstitialAdsPlugin::IxderiaAllyInterstitialAdsPlugin() , mIxderiaAllyAppId is null");
         }
         if(mIxderiaAllyIntersPosId == null){
             mIxderiaAllyIntersPosId = "0";
             SGLog.e(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyInterstitialAdsPlugin::IxderiaAllyInterstitialAdsPlugin() , mIxderiaAllyIntersPosId is null");
         }

		// Runs once per plugin instance, before any showAds call reaches the reflective class
		// lookups in startShowAds.
		GDTDynamicLoadHelp.dynamicLoadJar();
		
	}

	
	//initPluginInApplication --------start
	@Override
	public void initPluginInApplication(SGAdsListener sgAdsListener) {
	}
	//initPluginInApplication --------end


	//initPluginInActivity -------start
	@Override
	public void initPluginInActivity(SGAdsListener sgAdsListener) {
		// The only place the listener is stored, because initPluginInApplication ignores its
		// argument.
		mSGAdsListener = sgAdsListener;
	}
	//initPluginInActivity -------end

	//loadAds ------start
	@Override
	public void loadAds() {

	}
	//loadAds ------end

	//showAds ----- start
	@Override
	public String showAds() {
		Map<String,String> property = new HashMap<>();
		// Both analytics maps carry network type "29" and type name "inters"; the second event
		// also adds the scene data from getOneAnalyseData.
		property.put(AnalyseConstant.ADS_NETTYPE, "29");
		property.put(AnalyseConstant.ADS_TYPENAME, "inters");
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, property);

         Map<String, String> properties = new HashMap<>();
         properties.put(AnalyseConstant.ADS_NETTYPE, "29");
         properties.put(AnalyseConstant.ADS_TYPENAME, "inters");
         SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS,AnalyseConstant.UEMNG_SHOWADS,getOneAnalyseData(AnalyseConstant.SENCES_NAME), properties);
		startShowAds();

		// The result of the show arrives later through the listener callbacks, not through this
		// return value.
		return null;
	}
	//showAds ----- end

	//hideAd -------start
	@Override
	public void hideAds() {
		super.hideAds();
	}
	//hideAd -------end

	private void startShowAds() {
		try{
			SGListenerObject tmpListenerObject = new SGListenerObject() {
				@Override
				public void onClicked() {
					SGLog.i(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyInterstitialAdsPlugin::onClicked()");
					mSGAdsListener.onClicked();
				}

				@Override
				public void onIncentived() {
				}

				@Override
				public void onClosed() {
					SGLog.i(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyInterstitialAdsPlugin::onClosed()");
					mSGAdsListener.onClosed();
                    mSGAdsListener.onIncentived();
				}

				@Override
				public void onExposure() {
					// For example, a prepared ad that reports exposure twice reaches
					// mSGAdsListener.onExposure only once.
					if (bReportShowAd) {
						bReportShowAd = false;
						SGLog.i(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyInterstitialAdsPlugin::onExposure()");
						mSGAdsListener.onExposure();
					}
				}

				@Override
				public void onPrepared() {
					SGLog.i(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyInterstitialAdsPlugin::onPrepared()");

					bReportShowAd = true;
					mSGAdsListener.onPrepared();
					// Showing starts as soon as loading succeeds, so the host never calls a
					// separate show step.
					dynamicShowAds();
				}

				@Override
				public void onPreparedFailed(String errmsg) {
					SGLog.i(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyInterstitialAdsPlugin::onPreparedFailed() , errmsg is " + errmsg);
					// The error message is only logged, and the listener always receives code 0.
					mSGAdsListener.onPreparedFailed(0);
				}
			};

			// The constructor of this class takes the SGListenerObject, and the instance it builds
			// is passed to the ad constructor as the listener argument.
			Class<?> clsTecentIntersListenerApply = Class.forName(IxderiaAllyBrpNameTool.mCodeList[2]);
			Constructor<?> consTecentIntersListenerApply = clsTecentIntersListenerApply.getConstructor(SGListenerObject.class);
			Object objTecentIntersListenerApply = consTecentIntersListenerApply.newInstance(tmpListenerObject);

			Class<?> classUnifiedInterstitialADListener = Class.forName(IxderiaAllyBrpNameTool.mCodeList[33]);
			Class<?> classUnifiedInterstitialAD = Class.forName(IxderiaAllyBrpNameTool.mCodeList[32]);
			// The constructor is looked up with the signature (Activity, String, String, listener
			// class from mCodeList[33]).
			Constructor<?> cons = classUnifiedInterstitialAD
					.getConstructor(Activity.class, String.class, String.class, classUnifiedInterstitialADListener);
			// The ad of an earlier show is released before it is replaced.
			onDestroy();
			mDynamicInterstitial = cons.newInstance(
					SGAdsProxy.getInstance().getActivity(), mIxderiaAllyAppId, mIxderiaAllyIntersPosId, objTecentIntersListenerApply);
			if(mDynamicInterstitial == null )
			{
				SGLog.e(AnalyseConstant.SGADSLOGTAG, "IxderiaAllyInterstitialAdsPlugin::dynamicInitAds() InterstitialAd newInstance fail!");
				return;
			}
			
			// Only starts loading; the show call runs later from onPrepared.
			dynamicLoadAds();
		}catch(Exception ex)
		{
			// Any reflection or construction failure ends here; the stack frames are logged one
			// per line, and the host is told the load failed with code 0 when a listener is set.
			StackTraceElement[] stackArray = ex.getStackTrace();
            StringBuilder sb = new StringBuilder();
            for(int i=0;i<stackArray.length;i++)
            {
                StackTraceElement element = stackArray[i];
                sb.append(element.toString());
                sb.append("\n");
            }
            String exceptionLog = sb.toString();
			SGLog.e(AnalyseConstant.SGADSLOGTAG, exceptionLog);
			if (mSGAdsListener != null)
				mSGAdsListener.onPreparedFailed(0);
		}
	}

	private void dynamicLoadAds() {
		if(mDynamicInterstitial != null ){
			// Calls the no-argument method named by mCodeList[5] on the current ad.
			RefInvoke.invokeMethod(IxderiaAllyBrpNameTool.mCodeList[32], IxderiaAllyBrpNameTool.mCodeList[5], mDynamicInterstitial, new Class[]{}, new Object[]{});
		}
	}
	
	private void dynamicShowAds() {
		if(mDynamicInterstitial != null ){
			RefInvoke.invokeMethod(IxderiaAllyBrpNameTool.mCodeList[32], IxderiaAllyBrpNameTool.mCodeList[6], mDynamicInterstitial, new Class[]{}, new Object[]{});
		}
	}

	//isAdsPrepared -------start
	@Override
	public boolean isAdsPrepared() {
		// Always true, so the host goes straight to showAds, which loads and shows on demand.
		return true;   //强制返回true
	}
	//isAdsPrepared -------end

	//onBackPressed --------start
	@Override
	public boolean onBackPressed() {
        // Back presses are never consumed by this plugin.
        return false;
	}
	//onBackPressed --------end

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}


	@Override
	public void onDestroy() {
		if(mDynamicInterstitial != null){
			// Also runs from startShowAds before each replacement ad, besides the host's own
			// onDestroy call.
			RefInvoke.invokeMethod(IxderiaAllyBrpNameTool.mCodeList[32], "destroy", mDynamicInterstitial, new Class[]{}, new Object[]{});
		}
	}
	
}
