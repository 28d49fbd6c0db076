/*
 * Launch screen that asks for a fixed set of runtime permissions. Once they are granted, it sets
 * up the ad config and, after a delay that depends on the channel, opens GameOpenActivity or
 * SplashActivity and then finishes itself. If permissions are refused it opens this app's system
 * settings page, and coming back from that page asks again, so the screen loops until access is
 * granted. A static reference lets a second instance on one channel hand its intent to SGProxy and
 * close, and all key events are swallowed so the user cannot leave mid-launch.
 */
package com.ixderia;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameOpenActivity;

import com.bz.simplesdk.adviewdomestic.AdViewDomestic;
import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.utils.PermissionHelper;
import com.soul.sdk.utils.PermissionInterface;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.ToastUtil;
import com.ixderia.sgsdk.sgtool.DeviceUtil;
import com.ixderia.sms.SmsSdkHelper;

public class LogoActivity extends Activity {
    /**
     * Shared by all instances so that a later launch can find an earlier one; it is assigned after
     * the duplicate check in onCreate.
     */
    private static Activity mActivity = null;
    private Handler mHandler;
    /**
     * Set in the permission success callback just before the runnable is posted, so the runnable
     * reads the value chosen there.
     */
    private boolean isMiguEnable = false;
    private boolean isTencent = false;

    /**
     * Kept as a field so that onDestroy can remove this same pending callback by reference.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isMiguEnable) {
                startMiguActivity();
            } else {
                startGameActivity();
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdViewDomestic.run(this);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout is looked up by name at runtime; if no "logo" layout exists, getIdentifier
        // returns 0 and setContentView throws.
        setContentView(getResources().getIdentifier("logo", "layout", getPackageName()));
        // The handler is created on the main thread, so it is bound to the main looper and the
        // runnable runs there even though a worker thread posts it.
        mHandler = new Handler();

        String channle = DeviceUtil.getChannel(this);
        if ("tencent".equals(channle)) {
            isTencent = true;
        }

        if (isTencent) {
            SGDebug.print_v(this, "is tencent channel!!!");
            // The duplicate check only runs on this channel. A different live instance makes this
            // one pass its intent to SGProxy and finish before any permission request; the first
            // launch, or the same object, carries on.
            if (mActivity != null) {
                if (!mActivity.equals((this))) {
                    SGDebug.print_w(this, "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
                    SGProxy.getInstance().onNewIntent(getIntent());
                    finish();
                    return;
                }
            }
        }
        mActivity = this;

        PermissionHelper.getInstance().setPermissionLintener(new PermissionInterface() {

            // 10000 is also the request code used for the settings page in openAppSettings and
            // checked in onActivityResult.
            @Override
            public int getPermissionsRequestCode() {
                //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
                return 10000;
            }

            @Override
            public String[] getPermissions() {
                //设置该界面所需的全部权限
                return new String[]{
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            }

            @Override
            public void requestPermissionsSuccess() {
                SGDebug.d("requestPermissionsSuccess");
                //用户授予了权限
                AdsProxy.getInstance().initAdsConfig(LogoActivity.this);
                String chanelName = DeviceUtil.getChannel(LogoActivity.this);
                long delayMillis = 0;
                // For example, either of the two listed channels waits 2000 ms before the
                // hand-off, and every other channel waits 0 ms.
                if ("anzhi".equals(chanelName) || "baidu".equals(chanelName)) {
                    delayMillis = 2000;
                }
                isMiguEnable = SmsSdkHelper.isMiguEnable(LogoActivity.this);
                SGDebug.print_i(this, "onCreate delayMillis = " + delayMillis);
                final long finalDelay = delayMillis;
                // The thread only posts; the runnable itself runs later on the main looper after
                // finalDelay.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.postDelayed(runnable, finalDelay);
                    }
                }).start();
            }

            @Override
            public void requestPermissionsFail() {
                SGDebug.d("requestPermissionsFail");
                //用户拒绝了权限，这时在外部可以进行界面跳转等引导用户授权
                openAppSettings();
            }
        });
        // Starts the request; the result comes back through the success or fail callback set
        // above.
        PermissionHelper.getInstance().requestPermissions(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void startMiguActivity() {
        Intent i = new Intent(this, GameOpenActivity.class);
        startActivity(i);
        finish();
    }

    private void startGameActivity() {
        Intent i = new Intent(this, SplashActivity.class);
        startActivity(i);
        finish();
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
        // Returning true consumes every key, back included, so keys cannot dismiss this screen.
        return true;

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is forwarded only on the channel used by the duplicate handling in onCreate.
        if (isTencent) {
            SGProxy.getInstance().onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a destroyed activity from starting the next screen.
        if (null != mHandler)
            mHandler.removeCallbacks(runnable);
        SGDebug.print_i(this, "onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings page opened with code 10000, permissions are requested
        // again; success moves on, and refusal opens settings once more.
        if (requestCode == 10000) {
            PermissionHelper.getInstance().requestPermissions(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        SoulSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openAppSettings() {
        // The toast asks the user to turn on the permissions and re-enter the game.
        ToastUtil.showShort("请开启权限，重新进入游戏！");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI targets this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        try {
            // If no activity can handle the intent, the exception is printed and the user is left
            // on the logo screen with only the toast.
            startActivityForResult(intent, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
