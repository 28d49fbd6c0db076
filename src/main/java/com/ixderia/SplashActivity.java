/*
 * Splash screen held for a fixed delay, 1500 ms or 2500 ms on one channel. It then opens the
 * splash class from AdsProxy if there is one, otherwise LaunchActivity, and finishes itself. Keys
 * are consumed, and pending callbacks are cleared when it is destroyed.
 */
package com.ixderia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameOpenActivity;

import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.utils.SGDebug;
import com.ixderia.bear.LaunchActivity;
import com.ixderia.sgsdk.sgtool.DeviceUtil;

public class SplashActivity extends Activity {
    private Handler mHandler;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so the delayed hand-off runs on the UI thread even though a
        // worker thread posts it.
        mHandler = new Handler();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getResources().getIdentifier("splash", "layout", getPackageName()));
        SGDebug.print_i(this, "onCreate");

        // For example, the channel that matches waits 2500 ms and any other channel waits 1500 ms.
        long delayMillis = 1500;
        String chanelName = DeviceUtil.getChannel(this);
        if ("tencent".equals(chanelName))
            delayMillis = 2500;
        final long finalDelay = delayMillis;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startGameActivity();
                    }
                }, finalDelay);
            }
        }).start();
	}

    @Override
    protected void onStart() {
        super.onStart();

    }

	private void startMiguActivity() {
		Intent i = new Intent (this, GameOpenActivity.class);
		startActivity(i);
		finish();
	}
	
	private void startGameActivity() {
		// A null class means no ad splash is set up, so control goes straight to LaunchActivity.
		Class<?> splashClass = AdsProxy.getInstance().getSplashClass();
		if (null != splashClass) {
			Intent i = new Intent (this, splashClass);
			startActivity(i);
			finish();
		} else {
			Intent i = new Intent (this, LaunchActivity.class);
			startActivity(i);
			finish();
		}
	}
	
	private void startMainActivity() {
        Intent localIntent = new Intent();
        localIntent.setAction("ixderia.MAIN");
        localIntent.setPackage(getPackageName());
        startActivity(localIntent);
        finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming every key stops the user from backing out before the hand-off.
        return true;

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;

	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
        // A null token removes all callbacks and messages, so the delayed hand-off cannot fire
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
        SGDebug.print_i(this, "onDestroy");
	}
}
