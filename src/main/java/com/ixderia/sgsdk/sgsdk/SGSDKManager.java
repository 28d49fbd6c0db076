/*
 * Static entry point for an SDK's login flow. init stores the app context, request queue and app
 * key, loads server config, and only when the network is up starts the server init and creates the
 * handler that shows the init result as a toast. visitorLogin either reuses stored fast-login
 * credentials through enterGame and fastLogin, or has the server register a random username and
 * password. Results come back through SGLoginCallBack or SGHttpSimpleListener, and status 2000 is
 * the only value treated as success. init must run first because every other method reads
 * SGAppUtils.getAppContext().
 */
package com.ixderia.sgsdk.sgsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.soul.sdk.common.DataConfigLoader;
import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sgapp.SGVolleyQueue;
import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sgtool.SGLoginUtils;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdk.sguser.httpmanager.SGURLManager;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sguser.interfaces.SGRegisterCallBack;
import com.ixderia.sgsdk.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;

public class SGSDKManager {

    public static SGLoginCallBack loginCallBacks;
    public static SGRegisterCallBack SGRegisterCallBack;


    public static Boolean isFirsVisitorLogin = false;
    public static String type = "0";

    /**
     * Assigned only on the connected branch of init; handleMessage forwards to it.
     */
    private static Handler mHandler;
    /**
     * Set again on each successful enterGame and used only there.
     */
    private static SharedPreferences preferences;
    private static final String TAG = "SGSDKManager";

    /**
     * 配置为测试或正式环境
     *
     * @param isDebug
     */
    public static void setDebug(boolean isDebug) {
        // Maps the flag to the environment name given to SGURLManager: true selects "stg", false
        // selects "prd".
        SGURLManager.initURLMgr(isDebug ? "stg" : "prd");
    }

    public static void init(final Activity context, String appkey) {
        // The app context is stored first because the calls below read it back through
        // SGAppUtils.getAppContext().
        SGAppUtils.setAppContext(context);
        SGVolleyQueue.init(context);
        SGInitAppKey.setAppkey(appkey);
        DataConfigLoader.getInstance().initServerConfigData(SGAppUtils.getAppContext());
        if (DeviceUtil.isNetWorkConnected(SGAppUtils.getAppContext())) {
            SGHttpLoginManager.Factory.create().init(appkey);
            // A Handler built with no arguments binds to the calling thread's looper, so init must
            // be called from a thread that has one, such as the UI thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // what 0 shows the success toast and 1 the failure toast; any other value is
                    // ignored.
                    switch (msg.what) {
                        case 0:
                            SGLogUtils.showToast(SGAppUtils.getAppContext(), "初始化成功");
                            break;
                        case 1:
                            SGLogUtils.showToast(SGAppUtils.getAppContext(), "初始化失败");
                            break;
                    }

                }
            };
        } else {
            SGLogUtils.d(TAG, "初始化失败 网络连接失败，请检查网络设置");
            Toast.makeText(SGAppUtils.getAppContext(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts msg to the handler built in init, so this only works after init ran with a connected
     * network.
     */
    public static void handleMessage(Message msg) {
        mHandler.sendMessage(msg);
    }


    public static void visitorLogin(final SGLoginCallBack loginCallBack) {
        if (DeviceUtil.isNetWorkConnected(SGAppUtils.getAppContext())) {

            String userName = SGFastLoginBean.getUsername();
            String password = SGFastLoginBean.getPwd();

            // Both stored values must be non-null and non-empty before they are reused; otherwise
            // a new random account is created.
            if (userName != null && userName.length() != 0 && password != null && password.length() != 0) {
                enterGame(userName, password, loginCallBack);
            } else {
                final String randomUsername = SGLoginUtils.CreateRandomUserName();
                final String randomPassword = SGLoginUtils.CreateRandomPassword();
                SGHttpLoginManager.Factory.create().visitorLogin("", randomUsername, randomPassword, new SGHttpSimpleListener() {
                    @Override
                    public void onRequestCallback(int status_id, String message) {
                        // A new random account gets no local save here, unlike the enterGame path.
                        if (status_id == 2000) {
                            loginCallBack.loginSuccess(message, SGFastLoginBean.getToken());
                        } else {
                            loginCallBack.loginFail(status_id, message);
                        }
                    }
                });
            }

        } else {
            SGLogUtils.d(TAG, "网络连接失败，请检查网络设置");
            // -1 is the local code for a missing network, the same code fastLogin uses for its
            // local failures.
            loginCallBack.loginFail(-1, "网络连接失败，请检查网络设置");
        }
    }

    /**
     * Checks run in order: network, then a non-empty account, then the password through
     * checkCompleteForPsw, which also receives the listener. The HTTP request is sent only when
     * all of them pass.
     */
    public static void fastLogin(String accountMsg, String pwdMsg, SGHttpSimpleListener simpleListener) {
        if (DeviceUtil.isNetWorkConnected(SGAppUtils.getAppContext())) {
            if (!TextUtils.isEmpty(accountMsg)) {
                if (SGLoginUtils.checkCompleteForPsw(pwdMsg, simpleListener)) {
                    SGHttpLoginManager.Factory.create().fastLogin(accountMsg, pwdMsg, simpleListener);
                }
            } else {
                simpleListener.onRequestCallback(-1, "账号不能为空");
            }
        } else {
            simpleListener.onRequestCallback(-1, "网络连接失败，请检查网络设置");
        }
    }

    /**
     * On status 2000 it writes the account and the MD5 of the password to the "user_info"
     * preferences before reporting success, so the store is updated before the caller sees the
     * result.
     */
    private static void enterGame(final String accountMsg, final String pwdMsg, final SGLoginCallBack loginCallBack) {
        SGSDKManager.fastLogin(accountMsg, pwdMsg, new SGHttpSimpleListener() {
            @Override
            public void onRequestCallback(int status_id, String message) {
                if (2000 == status_id) {
                    preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("account_value", accountMsg);
                    editor.putString("pwd_value", MD5Utils.getMD5String(pwdMsg));
                    // commit writes synchronously, so the values are on disk before loginSuccess
                    // runs.
                    editor.commit();

                    loginCallBack.loginSuccess(message, SGFastLoginBean.getToken());
                } else {
                    loginCallBack.loginFail(status_id, message);
                }
            }
        });
    }
}
