/*
 * Bridges a Unity game to a set of SDK proxies for login, payment, ads, sharing, feature flags and
 * device helpers, and reports outcomes back to Unity as string messages sent to the SDKHandler
 * object. All state lives in static fields that init fills in, so init must run before any method
 * that uses mActivity, such as login, the exit dialog, the clipboard helpers and every
 * channel-based config query. Work that touches the UI is posted to the activity's UI thread, and
 * proxy callbacks are turned into named Unity messages such as LoginSucCallBack, PayFailCallBack
 * or AdsCallback. Config queries start from a server config object and then apply per-channel
 * overrides that force a feature off or to a fixed default.
 */
package com.ixderia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.soul.sdk.SGProxy;
import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.plugin.ads.ISGAdsCallback;
import com.soul.sdk.plugin.ads.ISGNativeAdsListener;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.pay.PayProxy;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.IUserListener;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.OrderIdUtils;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.json.KJSONObject;
import com.soul.sdk.vo.VoSdkServerConfig;
import com.ixderia.analytics.SGAgent;
import com.ixderia.constant.SGConstants;
import com.ixderia.sgjumpwxapplet.SGJumpwxAppletProxy;
import com.ixderia.sgjumpwxapplet.SGWXAppletInitCallBack;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.ixderia.sgsdkproject.sgtool.SGOperator;
import com.ixderia.sgsdkproject.sgtool.ToastUtil;
import com.ixderia.share.ShareManager;
import com.ixderia.vo.VoCpServerConfig;
import com.ixderia.vo.VoPayData;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class SoulSdk {
    /**
     * Host activity stored by init and reused by most methods below, including ones that are
     * handed their own activity argument; it is null until init runs, so those methods must not be
     * called earlier.
     */
    private static Activity mActivity;
    /**
     * Created fresh in init and only read in this class; every getter null-checks it, so before
     * init each query returns its hard-coded default (false, 0 or 3).
     */
    private static VoCpServerConfig mVoCpServerConfig;
    /**
     * Gates only the payment result toasts in showPayTip; Unity payment messages are sent whatever
     * its value.
     */
    private static boolean mEnable = true;
    /**
     * User id cached from the first successful visitor login; while it is non-empty, loginStart
     * answers from this value without another login request, and startPay sends it as the SDK user
     * id (empty if nobody has logged in).
     */
    private static String mMid = "";
    /**
     * Operator string read once in init; getOperator returns an adjusted copy, while
     * isShowMiguMonthGift compares this raw value.
     */
    private static String operator = "";
    /**
     * Scene name most recently passed to showAdsWithScene, stored before any channel suffix is
     * added; mSGAdsCallback reports this value rather than reading the scene from the callback
     * bundle, so overlapping ad requests all report the latest scene.
     */
    private static String BCSceneName = "";
    /**
     * Parsed pay-type asset, or null when the asset is missing or cannot be parsed;
     * isShowMiguMonthGift treats null as "do not show".
     */
    private static KJSONObject mPayTypeKJSONObject;

    public static void initSDK(Activity pActivity) {
    }

    public static void setDebugMode(boolean isDebug) {
        SGLog.setDebugMode(isDebug);
    }

    public static void init(Activity pActivity, boolean isLandSpace) {
        SGLog.d("SoulSdk->init");
        mActivity = pActivity;
        mVoCpServerConfig = new VoCpServerConfig();

        // Automatic analytics is switched off before SGProxy.init, so the setting is already in
        // place while init runs; payment analytics are sent by hand through SGAgent in startPay
        // instead.
        SGProxy.getInstance().setAutoAnAnalytics(false);
        // pUserListener only logs, so login results for the game come from
        // SGSDKManager.visitorLogin in loginStart, not from this listener.
        SGProxy.getInstance().init(pActivity, isLandSpace, false, pUserListener);

        SGSDKManager.init(mActivity, DeviceUtil.getAppKey(mActivity));
        AdsProxy.getInstance().initAds(pActivity);

        // Loaded once per init; later changes to the asset are not seen until init runs again.
        mPayTypeKJSONObject = loadPayTypeConfig(mActivity);
        operator = SGOperator.getOperator(mActivity);
        // The applet proxy answers asynchronously; its JSON is logged and forwarded unchanged to
        // Unity under the message name given here.
        SGJumpwxAppletProxy.getInstance().init(pActivity, new SGWXAppletInitCallBack() {
            @Override
            public void initSuccess(JSONObject jsonObject) {
                SGDebug.d(jsonObject.toString());
                sendNotifyUnity("WeChatInitData", jsonObject.toString());
            }
        });
    }

    /**
     * Reads the whole asset into a buffer sized by available() with a single read call, decodes it
     * as UTF-8 and parses it; any exception, such as a missing asset or bad JSON, is logged as a
     * warning and null is returned.
     */
    private static KJSONObject loadPayTypeConfig(Context pContext) {
        KJSONObject mJSONObject = null;
        try {
            InputStream is = pContext.getAssets().open("ixderia/sg_pay_type_config.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String aPayTypeConfigStr = new String(buffer, "utf-8");
            if (aPayTypeConfigStr != null) {
                mJSONObject = KJSONObject.createJsonObject(aPayTypeConfigStr);
            }
        } catch (Exception e) {
            SGDebug.print_w(e.toString());
        }
        return mJSONObject;
    }

    /**
     * Returns at once; the outcome reaches Unity later as LoginSucCallBack or LoginFailCallBack,
     * sent from loginStart on the UI thread.
     */
    public static void login() {
        SGLog.d("SoulSdk->login");
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                loginStart();
            }
        });
    }

    /**
     * Chooses one of three outcomes in order: with no network it fails at once with a fixed
     * message; with a cached mMid it reports that id at once; otherwise it starts a visitor login.
     * For example, a second login call after a success sends the same mid immediately without
     * contacting the server.
     */
    private static void loginStart() {
        SGDebug.print_i("*******loginStart()******");
        if (!DeviceUtil.isNetWorkConnected(mActivity)) {
            sendNotifyUnity("LoginFailCallBack", "无网络链接");
        } else {
            if (!TextUtils.isEmpty(mMid)) {
                sendNotifyUnity("LoginSucCallBack", mMid);
                SGDebug.print_v("loginStart mid->" + mMid);
            } else {
                SGSDKManager.visitorLogin(new SGLoginCallBack() {
                    @Override
                    public void loginSuccess(String mid, String token) {
                        // The id is cached before Unity is notified, so a login call made in
                        // response to the message already takes the cached path.
                        mMid = mid;
                        SGDebug.print_i("loginStart mid->" + mid);
                        sendNotifyUnity("LoginSucCallBack", mid);
                    }

                    @Override
                    public void loginFail(int code, String errorMsg) {
                        // The failure code is only logged, never forwarded; Unity receives just
                        // the error message text.
                        SGLog.i("loginStart errorMsg->" + errorMsg);
                        sendNotifyUnity("LoginFailCallBack", errorMsg);
                    }
                });
            }
        }
    }

    /**
     * Every message targets the GameObject named SDKHandler; methodName selects the receiving
     * script method and content is passed as a single string.
     */
    private static void sendNotifyUnity(String methodName, String content) {
        UnityPlayer.UnitySendMessage("SDKHandler", methodName, content);
    }

    /**
     * Only toasts are affected; Unity still receives every payment callback.
     */
    public static void setShowPayTipEnable(boolean isEnable) {
        mEnable = isEnable;
    }

    private static void showPayTip(String text) {
        // Skips the toast when init has not run, because mActivity would then be null.
        if (mActivity != null && mEnable) {
            ToastUtil.showShort(mActivity, text);
        }
    }

    public static void pay(Activity pActivity, String productId) {
        // Same as calling the three-argument overload with isDiscount set to false.
        pay(pActivity, productId, false);
    }

    public static void pay(Activity pActivity, String productId, boolean isDiscount) {
        SGDebug.print_d("SoulSdk->pay productId=" + productId);
        // Both overloads reach startPay with only the activity and product id.
        startPay(pActivity, productId);
    }

    /**
     * Builds PayParams from the SDK parameter JSON: price and name are looked up by productId
     * through VoPayData, the description repeats the name, a new order id is generated on every
     * call and the cached mMid is sent as user id. The begin event is recorded before the pay UI
     * opens, and the pay call itself is posted to the UI thread.
     */
    private static void startPay(final Activity pActivity, String productId) {
        KJSONObject aSDKParamsJSON = SGProxy.getInstance().getSDKParamsJSON(pActivity);
        final VoPayData aVoPayData = new VoPayData(aSDKParamsJSON);
        final PayParams pPayParams = new PayParams();
        pPayParams.setProductId(productId);
        pPayParams.setPrice(aVoPayData.getPayPrice(productId));
        pPayParams.setProductName(aVoPayData.getPayProductName(productId));
        pPayParams.setProductDesc(pPayParams.getProductName());
        pPayParams.setAppOrderId(OrderIdUtils.createOrderId(20));
        pPayParams.setSdkUserId(mMid);
        SGAgent.onPayBeginEvent(productId, "");
        pActivity.runOnUiThread(new Runnable() {
            public void run() {
                PayProxy.getInstance().pay(pActivity, pPayParams, new IPayCallBack() {
                    @Override
                    public void onFail(int resultCode, String sucessInfo, PayParams pPayParams) {
                        SGDebug.print_d("返回到游戏端 :" + sucessInfo);
                        sendNotifyUnity("PayFailCallBack", sucessInfo);
                        showPayTip("支付失败");
                        String productId = "";
                        String payType = "";
                        if (pPayParams != null) {
                            productId = pPayParams.getProductId();
                            payType = pPayParams.getPayType();
                        }
                        SGAgent.onPayEndEvent(0, productId, payType);
                    }

                    @Override
                    public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams) {
                        SGDebug.print_d("返回到游戏端 :" + sucessInfo);
                        sendNotifyUnity("PaySuccCallBack", sucessInfo);
                        showPayTip("支付成功");
                        int price = 0;
                        String productId = "";
                        String payType = "";
                        if (pPayParams != null) {
                            try {
                                price = Integer.valueOf(pPayParams.getPrice());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            productId = pPayParams.getProductId();
                            payType = pPayParams.getPayType();
                        }
                        SGAgent.onPaySuccEvent(price, productId, payType);
                        SGAgent.onPayEndEvent(1, productId, payType);
                    }
                });
            }
        });
    }

    /******************************************** Activity ********************************************/
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This and the lifecycle methods below forward to SGProxy; the host activity must call
        // each from its matching Android callback for the proxy to see those events.
        SGProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRestart() {
        SGProxy.getInstance().onRestart();
    }

    public static void onStart() {
        SGProxy.getInstance().onStart();
    }

    public static void onResume() {
        SGLog.d("SoulSdk->onResume");
        SGProxy.getInstance().onResume();
    }

    public static void onPause() {
        SGLog.d("SoulSdk->onPause");
        SGProxy.getInstance().onPause();
    }

    public static void onStop() {
        SGLog.d("SoulSdk->onStop");
        SGProxy.getInstance().onStop();
    }

    public static void onBackPressed() {
        SGLog.d("SoulSdk->onBackPressed");
        SGProxy.getInstance().onBackPressed();
    }

    public static void onDestroy() {
        SGLog.d("SoulSdk->onDestroy");
        SGProxy.getInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        SGLog.d("SoulSdk->onNewIntent");
        SGProxy.getInstance().onNewIntent(intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SGLog.d("SoulSdk->onRequestPermissionsResult");
        SGProxy.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /******************************************** 更多游戏 ********************************************/
    /**
     * 开启更多游戏界面
     *
     * @param pActivity
     */
    public static void moreGame(final Activity pActivity) {
        // Posted to the UI thread because the proxy may open its own screen; nothing is reported
        // back to Unity.
        SGLog.d("SoulSdk->moreGame");
        pActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UserProxy.getInstance().moreGame(pActivity);
            }
        });
    }

    public static void jumpGameRecommend(final Activity activity) {
        // Same pattern as moreGame, using the activity passed in rather than mActivity.
        SGLog.d("SoulSdk->oppo jumpGameRecommend");
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UserProxy.getInstance().jumpGameRecommend(activity);
            }
        });
    }

    public static void pauseGame(final Activity pActivity) {
        SGLog.d("SoulSdk->pauseGame");

        pActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }
    /******************************************** 退出 ********************************************/

    public static boolean exit(final Activity pActivity) {
        // Always returns true immediately, before any exit decision is made. The proxy's listener
        // decides: an isExit value of "true" in any letter case finishes the activity, while any
        // other value, a missing key or a null map falls back to this class's confirmation dialog.
        SGDebug.print_d("SoulSdk->exit");
        pActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UserProxy.getInstance().exit(pActivity, null, new IExitListener() {
                    @Override
                    public void onExit(Map<String, String> pParams) {
                        SGDebug.print_d("退出回调到游戏端");
                        if (pParams != null) {
                            if ("true".equalsIgnoreCase(pParams.get("isExit"))) {
                                pActivity.finish();
                            } else {
                                showExitDialog();
                            }
                        } else {
                            showExitDialog();
                        }
                    }
                });
            }
        });
        return true;
    }

    /**
     * Built on mActivity, not on the activity given to exit, and titled with the application's
     * label; the positive button finishes mActivity and the negative button has no listener, so it
     * only closes the dialog.
     */
    private static void showExitDialog() {
        PackageManager pm = mActivity.getPackageManager();
        String appName = mActivity.getApplicationInfo().loadLabel(pm).toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        if (appName != null) {
            builder.setTitle(appName);
        }
        builder.setMessage("确定退出游戏？");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.finish();
            }
        });
        builder.setNegativeButton("取消", null).show();
    }

    /******************************************** 其它操作 ********************************************/
    // 刷新相册
    public static void sendRefreshPhotoBroadcast(Activity pActivity, String pPhotoPath) {
        // Does nothing for a null activity or an empty path; otherwise it broadcasts a
        // media-scanner request for the file's Uri so the gallery can pick up the image, and logs
        // any exception instead of throwing.
        if (pActivity != null && !TextUtils.isEmpty(pPhotoPath)) {
            try {
                File file = new File(pPhotoPath);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                pActivity.sendBroadcast(intent);

            } catch (Exception e) {
                SGLog.e(e.toString());
            }
        }

    }

    // -1: 无网络, 100: 移动网络, 101: wifi
    public static void notifyNetworkConnectChang(final int pType) {
        // Only the three constants are mapped to "none", "mobile" and "wifi"; any other value is
        // ignored and Unity is not notified.
        switch (pType) {
            case SGConstants.NETWORK_TYPE_NONE:
                SGLog.w("NetWork connect chang, none");
                sendNotifyUnity("NetWorkChangeCallBack", "none");
                break;
            case SGConstants.NETWORK_TYPE_MOBILE:
                SGLog.v("NetWork connect chang, mobile");
                sendNotifyUnity("NetWorkChangeCallBack", "mobile");
                break;
            case SGConstants.NETWORK_TYPE_WIFI:
                SGLog.d("NetWork connect chang, wifi");
                sendNotifyUnity("NetWorkChangeCallBack", "wifi");
                break;
            default:
                break;
        }
    }

    public static void openNetSettings(final Activity pActivity) {
        // Shown on the UI thread; the positive button only dismisses, while the negative button
        // dismisses and opens the system settings screen through the settings action string.
        pActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(pActivity);
                    mBuilder.setTitle("没有网络连接");
                    mBuilder.setMessage("您可以在“设置”中为游戏打开网络。");
                    mBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface pDialogInterface, int which) {
                            pDialogInterface.dismiss();
                        }
                    });
                    mBuilder.setNegativeButton("设置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface pDialogInterface, int which) {
                            pDialogInterface.dismiss();
                            pActivity.startActivity(new Intent("android.settings.SETTINGS"));
                        }
                    });
                    mBuilder.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the external storage root path, or null when storage is not mounted or the state
     * check throws.
     */
    public static String getSDCardPath() {
        String sdDir = null;
        try {
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();// 获取跟目录
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdDir;
    }

    public static void callPhone(final String number) {
        SGDebug.print_d("callPhone " + number);
        // Runs on the UI thread because it shows toasts and starts an activity; ACTION_DIAL only
        // opens the dialer with the number filled in and does not place the call, and any failure
        // to start it is printed and swallowed.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(mActivity, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + number));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void copyContent(final String content) {
        SGDebug.print_d("copyContent" + content);
        // Empty input only shows a toast; otherwise the trimmed text is placed on the clipboard
        // through the older android.text ClipboardManager and a confirmation toast follows.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mActivity, "复制内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(content.trim());
                        Toast.makeText(mActivity, "内容已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void pasteContent() {
        SGDebug.print_d("pasteContent");
        // The trimmed clipboard text is sent to Unity as PasteContent; any exception, such as a
        // null from getText when nothing is stored, is caught and then no message is sent at all.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    String content = cmb.getText().toString().trim();
                    sendNotifyUnity("PasteContent", content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getMetaData(Context context, String key) {
        return DeviceUtil.getAppMetaData(context, key);
    }

    public static void showAdsWithScene(String sceneName) {
        // BCSceneName keeps the name as given, but for the listed channels and listed scenes the
        // name sent to the proxy gets "_" plus the channel. For example, scene "shipingguanggao1"
        // on a listed channel C is shown as "shipingguanggao1_C", while the callback later reports
        // "shipingguanggao1". All shows share mSGAdsCallback.
        SGDebug.print_i("**** showAdsWithScene *** " + sceneName);
        BCSceneName = sceneName;
        String channel = DeviceUtil.getChannel(mActivity);
        if ("tencent".equals(channel)
                || "huawei".equals(channel)
                || "oppo".equals(channel)
                || "vivo".equals(channel)
                || "qihu360".equals(channel)
                || "xiaomi".equals(channel)
                || "m4399".equals(channel)
                || "meizu".equals(channel)
        ) {
            if ("shuangbeijingyan".equals(sceneName)
                    || "lingqujiangli".equals(sceneName)
                    || "shipingguanggao1".equals(sceneName)
                    || "shipingguanggao2".equals(sceneName)
                    || "shipingguanggao3".equals(sceneName)
                    || "shipingguanggao4".equals(sceneName)
                    || "tiaoguoshuimian".equals(sceneName)
                    || "huoqunengliang".equals(sceneName)
                    || "lingqufuzhuang".equals(sceneName)
                    || "xianhuajidan".equals(sceneName)
                    || "shuayajiangli".equals(sceneName)
            ) {
                sceneName += "_" + channel;
            }
        }
        SGDebug.print_v("**** showAdsWithScene *** " + sceneName);
        AdsProxy.getInstance().showWithScene(sceneName, mSGAdsCallback);
    }

    public static void hideWithScene(String sceneName) {
        // The scene name is passed to the proxy unchanged, without the channel suffix that
        // showAdsWithScene may add, and the channel lookup result is discarded.
        SGDebug.print_i("**** hideWithScene *** " + sceneName);
        DeviceUtil.getChannel(mActivity);

        AdsProxy.getInstance().hideWithScene(sceneName);
    }

    public static String getVersionName(Activity pActivity) {
        // Never returns null, so Unity always receives a string.
        String verName = DeviceUtil.getVersionName(pActivity);
        if (verName == null) verName = "";
        return verName;
    }

    public static boolean isShowGiftDialog(Activity pActivity) {
        // Starts from the server flag (false before init) and forces false for the listed channels
        // regardless of the server; the pActivity argument is not read.
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isnPlayPop();
        }
        String channel = DeviceUtil.getChannel(mActivity);
        if ("jidi".equals(channel)
                || "anime".equals(channel)
                || "mm".equals(channel)
                || "woshop".equals(channel)
                || "egame".equals(channel)
        ) {
            isShow = false;
        }

        return isShow;
    }

    public static int getAdsServerConfig() {
        // Starts at 0, takes the server's ads value when config exists, and forces 0 for the
        // listed channels; for instance a server value of 2 on one of those channels still returns
        // 0.
        int status = 0;
        if (mVoCpServerConfig != null) {
            status = mVoCpServerConfig.getAds();
        }
        String channel = DeviceUtil.getChannel(mActivity);
        if ("nubiya".equals(channel)
                || "ningmeng".equals(channel)
                || "anime".equals(channel)
                || "jidi".equals(channel)
                || "mm".equals(channel)
                || "woshop".equals(channel)
                || "egame".equals(channel)
        ) {
            status = 0;
        }
        SGDebug.v("**** getAdsServerConfig status*** " + status);
        return status;
    }

    public static boolean isAdsReady(String sceneName) {
        SGDebug.d("**** isAdsReady sceneName*** " + sceneName);
        boolean isReady;
        // Uses the same channel and scene lists as showAdsWithScene, so readiness is checked for
        // exactly the name that would be shown: scene S on listed channel C is checked as "S_C",
        // any other combination as S. The final log prints the possibly suffixed name.
        String channel = DeviceUtil.getChannel(mActivity);
        if ("huawei".equals(channel)
                || "tencent".equals(channel)
                || "oppo".equals(channel)
                || "vivo".equals(channel)
                || "qihu360".equals(channel)
                || "xiaomi".equals(channel)
                || "m4399".equals(channel)
                || "meizu".equals(channel)
        ) {
            if ("shuangbeijingyan".equals(sceneName)
                    || "lingqujiangli".equals(sceneName)
                    || "shipingguanggao1".equals(sceneName)
                    || "shipingguanggao2".equals(sceneName)
                    || "shipingguanggao3".equals(sceneName)
                    || "shipingguanggao4".equals(sceneName)
                    || "tiaoguoshuimian".equals(sceneName)
                    || "huoqunengliang".equals(sceneName)
                    || "lingqufuzhuang".equals(sceneName)
                    || "xianhuajidan".equals(sceneName)
                    || "shuayajiangli".equals(sceneName)
            ) {
                sceneName += "_" + channel;
                isReady = AdsProxy.getInstance().isReady(sceneName);
                SGDebug.v("**** isAdsReady isReady*** " + isReady);
            }else{
                isReady = AdsProxy.getInstance().isReady(sceneName);
                SGDebug.v("**** isAdsReady isReady*** " + isReady);
            }
        }else{
            isReady = AdsProxy.getInstance().isReady(sceneName);
            SGDebug.v("**** isAdsReady isReady*** " + isReady);
        }
        SGDebug.v("**** isAdsReady sceneName*** " + sceneName);
        return isReady;
    }

    public static int getButtonTxtConfig() {
        // 默认走3
        int config = 3;
        if (mVoCpServerConfig != null) {
            config = mVoCpServerConfig.getnButton();
        }
        String channel = DeviceUtil.getChannel(mActivity);
        if ("oppo".equals(channel)
                || "vivo".equals(channel)
                || "meizu".equals(channel)
                || "huawei".equals(channel)
                || "lenovo".equals(channel)
                || "anime".equals(channel)
                || "jidi".equals(channel)
                || "mm".equals(channel)
                || "woshop".equals(channel)
                || "egame".equals(channel)
        ) {
            config = 3;
        }
        SGDebug.i("getButtonTxtConfig() = " + config);
        return config;
    }

    public static boolean isShowGZH() {
        // Server flag with a channel override that forces false for the listed channels.
        boolean isShow = false;
        // 默认走false
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isShowGZH();
        }
        String channel = DeviceUtil.getChannel(mActivity);
        if ("vivo".equals(channel)
                || "huawei".equals(channel)
                || "uc".equals(channel)
                || "wdj".equals(channel)
                || "youku".equals(channel)
                || "jidi".equals(channel)
                || "mm".equals(channel)
                || "anime".equals(channel)
                || "woshop".equals(channel)
                || "egame".equals(channel)

        ) {
            isShow = false;
        }
        SGDebug.i("isShowGZH() = " + isShow);
        return isShow;
    }

    public static boolean isShowPromotion() {
        // Server flag only, with no channel override; false before init.
        boolean isShow = false;
        // 默认走false
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isPromotion();
        }
        return isShow;
    }

    public static boolean isShowChannelPop() {
        // Server flag, forced false for the listed channels.
        boolean isShow = false;
        // 默认走false
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isChannelPop();
        }
        String channel = DeviceUtil.getChannel(mActivity);
        if ("aliyun".equals(channel)
                || "sanxing".equals(channel)
                || "aoruan".equals(channel)
                || "ningmeng".equals(channel)
                || "ixderia".equals(channel)
                || "kupai".equals(channel)
                || "iqiyi".equals(channel)
                || "lenovo".equals(channel)
        ) {
            isShow = false;
        }
        return isShow;
    }

    public static boolean isOpenMiguMonthGift() {
        // Server flag only; isShowMiguMonthGift also uses it as its final gate.
        boolean isOpen = false;
        if (mVoCpServerConfig != null) {
            isOpen = mVoCpServerConfig.isOpenMiguMonthGift();
        }
        SGDebug.print_d("isOpenMiguMonthGift() = " + isOpen);
        return isOpen;
    }

    public static long getSnowUserid() {
        // Reads SNOW_USERID from PayProxy's custom data bundle with id 203; returns 0 when the
        // bundle is null, the key is absent or the lookup throws.
        long userid = 0;
        try {
            DataBundle mDataBundle = PayProxy.getInstance().getCustomData(203);
            if (mDataBundle != null) {
                userid = mDataBundle.getLongExtra("SNOW_USERID", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SGDebug.print_d("getSnowUserid() = " + userid);
        return userid;
    }

    public static String getOperator() {
        // The local variable shadows the static field, so the adjustment is returned without
        // changing the field: for the listed channels, the one operator string checked here is
        // reported as "unknown", and every other value is returned as stored.
        String channel = DeviceUtil.getChannel(mActivity);
        String operator = SoulSdk.operator;
        if (("oppo".equals(channel)
                || "aliyun".equals(channel)
                || "jidi".equals(channel)
                || "mm".equals(channel)
                || "egame".equals(channel)
        ) && "chinaunicom".equals(operator)) {
            operator = "unknown";
        }
        return operator;
    }

    public static boolean isShowMiguMonthGift() {
        // Uses the raw operator field, not getOperator. When it matches and the asset config
        // exists: migu off gives false; migu on with mm off gives true; migu and mm both on give
        // true only if the server's nChangeYd equals "jd" ignoring case. A true result is then
        // ANDed with isOpenMiguMonthGift, so migu on, mm on and nChangeYd "JD" still return false
        // when the server flag is off.
        boolean isShow = false;
        if ("chinamobile".equals(operator)) {
            if (mPayTypeKJSONObject != null) {
                boolean isMiguEnable = mPayTypeKJSONObject.getBoolean("migu");
                boolean isMmEnable = mPayTypeKJSONObject.getBoolean("mm");
                if (isMiguEnable) {
                    if (isMmEnable) {
                        VoSdkServerConfig aVoServerConfig = SGProxy.getInstance().getVoSdkServerConfig(mActivity);
                        if (aVoServerConfig != null) {
                            String ydPayType = aVoServerConfig.getnChangeYd();
                            if ("jd".equalsIgnoreCase(ydPayType)) {
                                isShow = true;
                            }
                        }
                    } else {
                        isShow = true;
                    }
                }
            }
        }
        SGDebug.print_d("isShowMiguMonthGift() = " + isShow);
        if (isShow) {
            isShow = isOpenMiguMonthGift();
        }
        return isShow;
    }

    public static boolean isDiscountShop() {
        // Server flag, forced false for the long list of channels checked here.
        boolean isShow = false;
        String channel = DeviceUtil.getChannel(mActivity);
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isDiscountShop();
        }
        if ("m4399".equals(channel)
                || "tencent".equals(channel)
                || "aoruan".equals(channel)
                || "sanxing".equals(channel)
                || "ixderia".equals(channel)
                || "kupai".equals(channel)
                || "aiqiyi".equals(channel)
                || "pptv".equals(channel)
                || "aliyun".equals(channel)
                || "ningmeng".equals(channel)
                || "lenovo".equals(channel)
                || "jidi".equals(channel)
                || "mm".equals(channel)
                || "woshop".equals(channel)
                || "anime".equals(channel)
                || "egame".equals(channel)
        ) {
            isShow = false;
        }
        SGDebug.i("isDiscountShop() = " + isShow);
        return isShow;
    }

    public static boolean isRainbowFM() {
        // This and the similar getters below read one server flag each, with no channel override,
        // and return false before init.
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isRainbowFM();
        }
        SGDebug.i("isRainbowFM() = " + isShow);
        return isShow;
    }
    public static boolean isShowWXApplet() {
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isShowWXApplet();
        }
        SGDebug.i("isShowWXApplet() = " + isShow);
        return isShow;
    }
    public static void jumpwxApplet(String appid,String userName){
        // An empty appid or userName skips the jump without notice; both must be non-null, because
        // isEmpty is called on them directly.
        if (appid.isEmpty() || userName.isEmpty()){
            return;
        }
        SGDebug.i("jumpwxApplet(), appid = " + appid+", userName = " + userName);
        SGJumpwxAppletProxy.getInstance().jumpwxApplet(mActivity,appid,userName);
    }
    public static boolean isPushVideo() {
        boolean isShow = false;
        if (mVoCpServerConfig != null) {
            isShow = mVoCpServerConfig.isPushVideo();
        }
        SGDebug.i("isPushVideo() = " + isShow);
        return isShow;
    }

    public static void shareActionBoard(final Activity pActivity, final String imageFilePath) {
        SGDebug.print_d("shareImage");
        // Runs on the UI thread with mActivity rather than the pActivity argument; the share
        // result reaches Unity through the listener from getUMShareListener.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                ShareManager.shareActionBoard(mActivity, imageFilePath, getUMShareListener());
            }
        });
    }

    public static void shareActionBoard(final Activity pActivity, final String title,final String text,final String targeturl,final String image) {
        SGDebug.print_i("shareImage");
        // Same flow as the image overload but passes title, text, target URL and image to the
        // share board.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                ShareManager.shareActionBoard(mActivity, title, text, targeturl, image, getUMShareListener());
            }
        });
    }

    private static  final  UMShareListener getUMShareListener() {
        // A new listener is built on every call; onResult, onCancel and onError send "ok",
        // "cancel" and "fail" to Unity's onShareResult, while onStart only logs.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                SGDebug.d("分享成功啦 platform:" + platform);
                UnityPlayer.UnitySendMessage("SDKHandler", "onShareResult", "ok");

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                SGDebug.d("分享取消啦");
                UnityPlayer.UnitySendMessage("SDKHandler", "onShareResult", "cancel");

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                SGDebug.d("分享失败啦");
                UnityPlayer.UnitySendMessage("SDKHandler", "onShareResult", "fail");
                if (t != null) {
                    SGDebug.e("throw:" + t.getMessage());
                }

            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
                SGDebug.d("调起分享啦");
            }
        };
        return umShareListener;
    }

    /******************************************** 漏单查询 ********************************************/
    public static void checkUnknownPay() {
        // Asks the pay proxy for orders whose result is unknown; whenever the callback delivers a
        // non-null bundle, Unity receives RestoreSucCallBack with its product id (empty if the key
        // is missing) so the game can grant the item. Order id and price are only logged.
        SGDebug.print_d("checkUnknownPay");
        PayProxy.getInstance().checkUnknownPay(null, new ISDKCallBack() {
            @Override
            public void onCallBack(DataBundle data) {
                if (data != null) {
                    String appOrderid = data.getStringExtra("check_game_orderid", "");
                    String productid = data.getStringExtra("check_productid", "");
                    String price = data.getStringExtra("check_price", "");
                    sendNotifyUnity("RestoreSucCallBack", productid);
                    String msg = String.format("漏单查询回调 > appOrderid=%s || productid=%s || price=%s",
                            appOrderid, productid, price);
                    SGDebug.d(msg);
                }
            }
        });
    }

    /******************************************** 反馈系统 ********************************************/
    public static void openFeedback(String userId) {
        SGDebug.print_d("openFeedback invoked");
    }
    public static void checkFeedbackUnreadCount() {
        SGDebug.print_d("checkFeedbackUnreadCount invoked");
    }

    // 刘海屏
    public static boolean hasNotchInScreen() {
        // Only two channels are checked: the first loads a vendor class by name through reflection
        // and invokes its hasNotchInScreen method, the second asks the package manager for a
        // system feature, and every other channel returns false. The return in finally means any
        // exception, including a missing class or method, is logged and the current ret value is
        // still returned.
        boolean ret = false;
        String channel = DeviceUtil.getChannel(mActivity);
        try {
            if ("huawei".equals(channel)) {
                Class existClazz = mActivity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = existClazz.getMethod("hasNotchInScreen");
                ret = (boolean) get.invoke(existClazz);
            }
            if ("oppo".equals(channel)) {
                ret = mActivity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            }
        } catch (ClassNotFoundException e) {
            SGDebug.print_w("hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            SGDebug.print_w("hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            SGDebug.print_w("hasNotchInScreen Exception");
        } finally{
            SGDebug.print_d("hasNotchInScreen ret=" + ret);
            return ret;
        }
    }
    public static void download(String downloadURL) {
        // The APK is written under a fixed file name at the external storage root, so each
        // download replaces the previous file; on success SGDownloadApk installs it through
        // install.
        String path = Environment.getExternalStorageDirectory() + "/彩虹FM.apk";
        new SGDownloadApk(mActivity, downloadURL, path).execute();

    }
    private static void install(String filePath) {
        // Opens the downloaded file with ACTION_VIEW and the package-archive MIME type, using a
        // plain file Uri and a new task flag, so the system installer screen is shown.
        SGDebug.i("开始执行安装: " + filePath);
        File apkFile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SGDebug.d("正常进行安装");
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }

    public static void showNativeAds(String sceneName) {
        // Requests a native ad for the scene; the listener receives a URL string from the proxy.
        SGDebug.print_d("showNativeAds sceneName=" + sceneName);
        AdsProxy.getInstance().showNativeAds(sceneName, new ISGNativeAdsListener() {
            @Override
            public void onCallback(String url) {
                if (!TextUtils.isEmpty(url)) {
                }
            }
        });
    }

    public static void onNativeAdsExposure() {
        SGDebug.print_d("onNativeAdsExposure");
        // This and onNativeAdsClick forward exposure and click events to the ad proxy so they are
        // recorded for the native ad currently shown.
        AdsProxy.getInstance().onNativeAdsExposure();
    }

    public static void onNativeAdsClick() {
        SGDebug.print_d("onNativeAdsClick");
        AdsProxy.getInstance().onNativeAdsClick();
    }

    /**
     * Downloads a file on a background thread and shows progress in notification id 3.
     * onPreExecute runs on the UI thread and sets up the builder, doInBackground streams the file
     * and publishes whole-percent progress, onProgressUpdate refreshes the notification, and
     * onPostExecute installs on success. The result is the byte count, or null on any failure.
     */
    public static class SGDownloadApk extends AsyncTask<String, Integer, Integer> {


        /**
         * Used for resources and system services; the toasts in this class still go through the
         * static mActivity.
         */
        private Context context;
        private NotificationManager notificationManager;
        private NotificationCompat.Builder builder;
        private String path = null;
        private String url = null;

        public SGDownloadApk(Context context, String url, String path) {
            this.context = context;
            this.url = url;
            this.path = path;
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            this.builder = new NotificationCompat.Builder(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The icon is resolved by name at runtime, so the app must ship a drawable called
            // fm_icon; getIdentifier returns 0 when no such resource exists.
            ToastUtil.showShort(mActivity, "正在下载");

            builder.setSmallIcon(context.getResources().
                    getIdentifier("fm_icon", "drawable", context.getPackageName()));
            builder.setContentInfo("下载中...");
            builder.setContentTitle("正在下载");
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    context.getResources().
                            getIdentifier("fm_icon", "drawable", context.getPackageName())));    // 设置通知的消息图标

        }

        @Override
        protected Integer doInBackground(String... params) {
            // A null url or path returns null without any request, and onPostExecute then only
            // cancels the notification.
            if (url != null && path != null) {
                InputStream is = null;
                OutputStream os = null;
                int total_length = 0;
                boolean complete = false;
                SGDebug.d("url: " + url);
                SGDebug.d("path: " + path);
                HttpURLConnection connection = null;
                try {
                    URL _url = new URL(url);
                    connection = (HttpURLConnection) _url.openConnection();
                    connection.setRequestMethod("GET");
                    // Only a read timeout of 50 seconds is set; the connect timeout keeps the
                    // connection's default.
                    connection.setReadTimeout(50000);
                    connection.connect();
                    // Any status other than 200 leaves complete false, so the method returns null
                    // and nothing is installed.
                    if (connection.getResponseCode() == 200) {
                        is = connection.getInputStream();
                        os = new FileOutputStream(path);
                        byte[] buf = new byte[8192];
                        int len = 0, progress = 0, progress_old = progress;
                        // getContentLength gives -1 when the size is unknown; then progress stays
                        // 0 and is never published. For a 1,000,000-byte file read in 8192-byte
                        // chunks, the second chunk brings total_length to 16384, which is 1
                        // percent.
                        long file_length = connection.getContentLength();  //总大小
                        while ((len = is.read(buf)) != -1) {
                            total_length += len;
                            if (file_length > 0) {
                                progress = (int) ((total_length / (float) file_length) * 100);
                            }
                            // Progress is published only when the whole percent changes, which
                            // bounds updates to about 100 however many chunks arrive.
                            if (progress != progress_old) {
                                progress_old = progress;
                                publishProgress(progress_old);
                            }
                            os.write(buf, 0, len);
                        }
                        // Set only after the read loop ends normally; an IOException in mid-stream
                        // skips this and the result is null.
                        complete = true;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Streams are closed and the connection dropped on every path, including after
                    // exceptions.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (connection != null) { connection.disconnect(); }
                }
                return complete ? total_length : null;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The same notification id 3 is used for updates and by both cancel calls; reaching
            // 100 percent cancels the progress notification right after it is posted.
            builder.setProgress(100, values[0], false);
            notificationManager.notify(3, builder.build());
            builder.setContentText("下载" + values[0] + "%");
            if (values[0] == 100) {
                notificationManager.cancel(3);
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // A null result cancels the notification without a toast or a Unity message, so the
            // game learns of failures only by the absence of downloadSucCallback.
            if (result == null) {
                notificationManager.cancel(3);
                return;
            }
            SGDebug.d("download success");
            ToastUtil.showShort(mActivity, "下载完成");
            // Unity receives the download URL before the installer is started.
            sendNotifyUnity("downloadSucCallback", url);
            notificationManager.cancel(3);
            install(path);
            super.onPostExecute(result);
        }
    }

    public static void loadResStart() {
    }
    public static void loadResFinish() {
    }

    /**
     * Shared by every showAdsWithScene call. It builds a JSON object with the scene from
     * BCSceneName under the key senceName, spelled as in the code, and the ad type from the
     * bundle. Only two cases are forwarded as AdsCallback: type 1 for anything but banners, and
     * type 3 for banners. So a type 3 for a video ad or a type 1 for a banner is dropped.
     */
    private static ISGAdsCallback mSGAdsCallback = new ISGAdsCallback() {

        @Override
        public void onCallback(int callBackType, Bundle ADSCallBackInfo) {

            // 获取场景参数
            ADSCallBackInfo.getString("adsSencesNameKey", "");
            // An absent adsTypeKey yields an empty string, which counts as a non-banner type in
            // the checks below.
            String adsType = ADSCallBackInfo.getString("adsTypeKey", "");
            ADSCallBackInfo.getString("adsPlatformKey", "");

            KJSONObject infoJson = KJSONObject.createJsonObject();
            infoJson.put("senceName", BCSceneName);
            infoJson.put("adsType", adsType);
            String info = infoJson.toString();
            // 1: 激励回调, 3: 广告展示成功
            if (callBackType == 1 && !"banners".equals(adsType)) {
                SGDebug.print_v("**** INCENTIVED mSGAdsCallback *** " + info);
                sendNotifyUnity("AdsCallback", info);
            } else if (callBackType == 3 && "banners".equals(adsType) ){
                SGDebug.print_v("**** AD_SUCCESS mSGAdsCallback *** " + info);
                sendNotifyUnity("AdsCallback", info);
            }

        }
    };

    //	******User Listener******//
    private static IUserListener pUserListener = new IUserListener() {

        // These handlers only log; the game's login state comes from the visitor login in
        // loginStart, so none of these events reaches Unity.
        @Override
        public void onLoginSuccess(UserInfos pUserInfos, Map<String, String> customParams) {
            SGLog.w("返回到游戏端  onLoginSuccess");
        }

        @Override
        public void onLoginFail(int errorCode, String reason, Map<String, String> customParams) {
            SGLog.w("返回到游戏端  onLoginFail");
        }

        @Override
        public void onLogout(boolean isSuccess) {
            SGLog.w("返回到游戏端  onLogout isSuccess:" + isSuccess);
        }
    };
}
