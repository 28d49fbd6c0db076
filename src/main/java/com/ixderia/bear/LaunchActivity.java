/*
 * Main game activity that sets up crash reporting, SoulSdk, ShareManager and SGAgent when created.
 * It passes each lifecycle callback to SoulSdk (and resume and pause to SGAgent as well) before
 * calling super. On one channel it asks AuthnHelper for a token three seconds after start and only
 * logs the result, and destroying the activity ends the whole process.
 */
package com.ixderia.bear;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.onevcat.uniwebview.AndroidPlugin;
import com.ixderia.SoulSdk;
import com.ixderia.analytics.SGAgent;
import com.ixderia.analytics.utils.SGDebug;
import com.ixderia.sgsdk.sgtool.DeviceUtil;
import com.ixderia.share.ShareManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class LaunchActivity extends AndroidPlugin {
	/**
	 * Only logs the token result; nothing is stored.
	 */
	TokenListener mListener = new TokenListener() {

		@Override
		public void onGetTokenComplete(JSONObject result) {
			String resultStr = result.toString();
			SGDebug.print_d("MM Auth result = " + resultStr);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		SoulSdk.init(this, false);
		String channle = DeviceUtil.getChannel(this);
		// These three channels set up ShareManager with two explicit flags; every other channel
		// uses the one-argument overload.
		if ("vivo".equals(channle) || "pptv".equals(channle) || "nubiya".equals(channle))
			ShareManager.init(this, false, true);
		else
			ShareManager.init(this);
		SGAgent.initSdk(this, false);
		String chanelName = DeviceUtil.getChannel(LaunchActivity.this);
		if ("mm".equals(chanelName)) {
			final AuthnHelper mAuthnHelper = AuthnHelper.getInstance(this);
			if (mAuthnHelper != null) {
				// The token request runs on the main looper 3000 ms later, and only when
				// AuthnHelper returned an instance.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						mAuthnHelper.getTokenExp("YOUR_SSO_APP_ID", "YOUR_SSO_APP_KEY", "2", mListener);
					}
				}, 3000);
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to ShareManager first, then to SoulSdk, then to super.
		ShareManager.onActivityResult(this, requestCode, resultCode, data);
		SoulSdk.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    protected void onRestart() {
		SoulSdk.onRestart();
        super.onRestart();
    }

	@Override
	protected void onStart() {
		SoulSdk.onStart();
		super.onStart();
	}

	@Override
    public void onResume() {
		SoulSdk.onResume();
		SGAgent.onResume(this);
    	super.onResume();
    }

    @Override
    public void onPause() {
		SoulSdk.onPause();
		SGAgent.onPause(this);
        super.onPause();
    }
    
    @Override
    protected void onStop() {
		SoulSdk.onStop();
        super.onStop();
    }
    
	@Override
	public void onBackPressed() {
        SGDebug.print_d(this, "onBackPressed");
		SoulSdk.onBackPressed();
        super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		SGDebug.print_w(this, "onDestroy");
		SGAgent.exitSdk();
		SoulSdk.onDestroy();
		super.onDestroy();
		// Exiting after super.onDestroy ends the process, so any SDK cleanup has to come before
		// this line.
		System.exit(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		SoulSdk.onNewIntent(intent);
		super.onNewIntent(intent);
	}

}
