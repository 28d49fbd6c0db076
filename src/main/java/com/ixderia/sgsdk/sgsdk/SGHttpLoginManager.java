/*
 * Declares the SDK start-up and login calls and implements them against the server. Each request
 * map is signed with an MD5 of its entries before sig is added. init posts on its own thread,
 * AES-decrypts the reply, copies the help and sns values into SGInitConfigurationDataBean, and
 * reports to SGSDKManager.handleMessage with what 0 on success or 1 on any failure. The two logins
 * go through SGJsonRequest; on code 2000 they fill SGFastLoginBean, save the account to the
 * user_info preferences and give the listener the mid. All context use goes through
 * SGAppUtils.getAppContext, which is null until setAppContext has run.
 */
package com.ixderia.sgsdk.sgsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sgtool.DeviceUtil;
import com.ixderia.sgsdk.sgtool.SGLogUtils;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdk.sguser.bean.SGInitConfigurationDataBean;
import com.ixderia.sgsdk.sguser.httpmanager.SGJsonRequest;
import com.ixderia.sgsdk.sguser.httpmanager.SGRequestListener;
import com.ixderia.sgsdk.sguser.httpmanager.SGURLManager;
import com.ixderia.sgsdk.sguser.view.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.AES;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGStreamTools;

import org.json.JSONObject;

public interface SGHttpLoginManager {
    /**
     * Interface fields are implicitly public static final, so the implementation uses this tag for
     * its log lines.
     */
    static final String TAG = "SGHttpLoginManager";

    /**
     * Sdk 初始化接口
     */
    void init(String appKey);

    /**
     * 普通快速登录接口
     */
    void fastLogin(String username, String password, SGHttpSimpleListener simpleListener);

    /**
     * 游客登录接口
     */
    void visitorLogin(String email, String username, String password, SGHttpSimpleListener simpleListener);

    /**
     * Returns a new SGHttpLoginManagerImpl on every call; the implementation has no fields, so
     * these instances are interchangeable.
     */
    class Factory {
        public static SGHttpLoginManager create() {
            return new SGHttpLoginManagerImpl();
        }
    }

    class SGHttpLoginManagerImpl implements SGHttpLoginManager {

        /**
         * Builds and sends the start-up request; nothing is returned, and the outcome arrives
         * later through SGSDKManager.handleMessage.
         */
        @Override
        public void init(final String appKey) {
            SGTreeMap params = new SGTreeMap();
            params.putString("appkey", appKey);
            params.putString("channel", DeviceUtil.getChannel(SGAppUtils.getAppContext()));
            params.putString("imei", DeviceUtil.getIMEI(SGAppUtils.getAppContext()));
            params.putString("ip", DeviceUtil.getLocalIpAddress(SGAppUtils.getAppContext()));
            params.putString("network", DeviceUtil.getNetWorkTypeName(SGAppUtils.getAppContext()));
            params.putString("platform", DeviceUtil.getOSType());
            params.putString("systemver", DeviceUtil.getOSVersion());
            params.putString("model", DeviceUtil.getModel());
            params.putString("imsi", DeviceUtil.getImsi(SGAppUtils.getAppContext()));
            // These fields are sent as empty strings and the SDK versions below as fixed literals,
            // yet all of them still enter the signature.
            params.putString("bundledid", "");
            params.putString("language", "");
            params.putString("sdkver", "1.1");
            params.putString("adsdkver", "");
            params.putString("usersdkver", "");
            params.putString("paysdkver", "1.4");

            String mSig = MD5Utils.getMD5String(params);
            params.putString("sig", mSig);
            final JSONObject object = new JSONObject(params);
            SGLogUtils.d(TAG, object.toString());
            // One Message is made per call, and its what is set inside the worker thread just
            // before it is handed on; handleMessage is called directly, so it runs on that worker
            // thread and not through a Handler.
            final Message msg = new Message();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] result = SGStreamTools.SendRequest(SGURLManager.getURL("PHONE_LOGIN_URL"), object.toString());
                    //解密信息和密匙
                    String secretkey = "YOUR_AES_KEY";

                    try {
                        // Any failure from here on, including a null result, a wrong key or text
                        // that is not JSON, lands in the catch and is reported as what 1.
                        String initResult = AES.decrypt(result, secretkey.getBytes());
                        JSONObject response_data = new JSONObject(initResult);
                        int code = response_data.optInt("code");
                        String codemsg = response_data.optString("codemsg");
                        SGLogUtils.d(TAG, initResult);

                        //解析数据
                        if (2000 == code) { /** 2000 请求成功 */
                            /********************** helpdata **************************/
                            JSONObject helpdata = response_data.optJSONObject("helpdata");
                            String contact = helpdata.optString("contact");
                            SGInitConfigurationDataBean.setHelpData_contact(contact);
                            /********************** adddata **************************/
                            String sns_url = response_data.optString("sns_url");
                            SGInitConfigurationDataBean.setAddData_sns_url(sns_url);
                            /********************** SDK 管理类 用于判断SDK初始化成功或者失败 **************************/
                            msg.what = 0;
                            SGSDKManager.handleMessage(msg);

                        } else { /** 失败 */
                            msg.what = 1;
                            SGSDKManager.handleMessage(msg);
                            SGLogUtils.d("SGSDKInitData", codemsg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        msg.what = 1;
                        SGSDKManager.handleMessage(msg);
                    }

                }
            }).start();
        }

        /**
         * Logs in with a username and password. The listener gets the server code with the mid on
         * success, the code with codemsg otherwise, and -1 with the error text when the request
         * itself fails.
         */
        @Override
        public void fastLogin(String username, final String password, final SGHttpSimpleListener simpleListener) {

            // The float window flag is cleared before the request is sent, whatever the outcome.
            SGFastLoginBean.setIsShowFloatWindow(false);
            SGTreeMap params = new SGTreeMap();
            params.putString("appkey", SGInitAppKey.getAppkey());
            /** 将密码转换成Md5进行加密 */
            params.putString("pwd", MD5Utils.getMD5String(password.trim()));
            params.putString("username", username);
            // The signature covers appkey, the password hash and username; sig is added
            // afterwards, so it is not part of its own input.
            String mSig = MD5Utils.getMD5String(params);
            params.putString("sig", mSig);

            // This JSON copy exists only for logging. pwd is removed so that the log omits the
            // hash, while params, which still hold pwd, are what sendPostRequest receives below.
            JSONObject object = new JSONObject(params);
            object.remove("pwd");
            SGLogUtils.d(TAG, "登录Request：" + object.toString());

            SGJsonRequest.sendPostRequest(new SGRequestListener() {
                @Override
                public void onSuccessRequest(JSONObject response_data) {
                    SGLogUtils.d(TAG, "登录Response：" + response_data.optInt("code") + " " + response_data.optString("codemsg"));
                    int code = response_data.optInt("code");
                    String codemsg = response_data.optString("codemsg");
                    /*******  2000 请求成功  *********/
                    if (2000 == code) {
                        /*********  解析数据  *******/
                        JSONObject data = response_data.optJSONObject("data");
                        String mid = data.optString("mid");
                        String token = data.optString("token");
                        String mobile = data.optString("mobile");
                        // This local username shadows the method parameter, so the name saved in
                        // SGFastLoginBean and in preferences is the one the server returned, not
                        // the one the user typed.
                        String username = data.optString("username");
                        boolean phoneStatus = data.optBoolean("phone_status");
                        boolean realnameStatus = data.optBoolean("realname_status");


                        SGFastLoginBean.setMid(mid);
                        SGFastLoginBean.setToken(token);
                        SGFastLoginBean.setMobile(mobile);
                        SGFastLoginBean.setUsername(username);
                        // The bean keeps the plain password, while the preferences below keep only
                        // its MD5.
                        SGFastLoginBean.setPwd(password);
                        SGFastLoginBean.setIsPhoneStatus(phoneStatus);
                        SGFastLoginBean.setIsRealNameStatus(realnameStatus);
                        // The listener runs before the preferences are written and before
                        // setIsLoginSuccess(true), so any code it calls still sees the earlier
                        // login flag.
                        simpleListener.onRequestCallback(code, mid);

                        /*****  保存账号和密码的MD5到sharedpref *******/
                        SharedPreferences userIndoSp = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = userIndoSp.edit();
                        // Hashes the password as given, without the trim that was applied to the
                        // request value.
                        editor.putString("pwd_value", MD5Utils.getMD5String(password));
                        editor.putString("account_value", username);
                        editor.putBoolean("is_switch_login",false);
                        SGFastLoginBean.setIsLoginSuccess(true);
                        editor.commit();

                    } else { /**** 其他返回信息  *******/
                        // For any code other than 2000 nothing is stored, and the second argument
                        // is codemsg instead of a mid.
                        simpleListener.onRequestCallback(code, codemsg);
                    }

                }

                /** 错误请求 */
                @Override
                public void onErrorRequest(String error_msg) {
                    // -1 marks the error path of SGJsonRequest and is not a server code.
                    simpleListener.onRequestCallback(-1, error_msg);

                }
            }, SGAppUtils.getAppContext(), SGURLManager.getURL("USER_LOGIN_URL"), params);
        }

        /**
         * Registers and logs in a visitor account with the given email, username and password plus
         * device values. The results reach the listener in the same three forms as in fastLogin.
         */
        @Override
        public void visitorLogin(String email, final String username, final String password, final SGHttpSimpleListener simpleListener) {

            SGFastLoginBean.setIsShowFloatWindow(false);
            SGTreeMap params = new SGTreeMap();
            params.putString("appkey", SGInitAppKey.getAppkey());
            params.putString("username", username);
            // Unlike in fastLogin, the password is hashed without trimming, and the request is
            // never logged.
            params.putString("pwd", MD5Utils.getMD5String(password));
            params.putString("imei", DeviceUtil.getIMEI(SGAppUtils.getAppContext()));
            params.putString("email", email);
            params.putString("type", "4");
            params.putString("ip", DeviceUtil.getLocalIpAddress(SGAppUtils.getAppContext()));
            params.putString("platform", DeviceUtil.getOSType());
            params.putString("network", DeviceUtil.getNetWorkTypeName(SGAppUtils.getAppContext()));
            params.putString("channel", DeviceUtil.getChannel(SGAppUtils.getAppContext()));
            String mSig = MD5Utils.getMD5String(params);
            params.putString("sig", mSig);

            SGJsonRequest.sendPostRequest(new SGRequestListener() {
                @Override
                public void onSuccessRequest(JSONObject response_data) {
                    SGLogUtils.d(TAG, "url：" + SGURLManager.getURL("VISITORS_LOGIN"));
                    SGLogUtils.d(TAG, "Response：" + response_data.optInt("code") + " " + response_data.optString("codemsg"));
                    int code = response_data.optInt("code");
                    String codemsg = response_data.optString("codemsg");
                    /***** 2000 请求成功  *********/
                    if (2000 == code) {
                        /****  解析数据  ******/
                        JSONObject data = response_data.optJSONObject("data");
                        String mid = data.optString("mid");
                        String token = data.optString("token");
                        // This local username shadows the final parameter, so the name saved below
                        // is the server's, not the one sent.
                        String username = data.optString("username");

                        SGFastLoginBean.setMid(mid);
                        SGFastLoginBean.setToken(token);
                        SGFastLoginBean.setUsername(username);
                        SGFastLoginBean.setPwd(password);
                        // Real-name status is forced to false, and mobile and phone status are not
                        // set here.
                        SGFastLoginBean.setIsRealNameStatus(false);

                        /*****  保存账号和密码的MD5到sharedpref *******/
                        SharedPreferences userIndoSp = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = userIndoSp.edit();
                        editor.putString("pwd_value", MD5Utils.getMD5String(password));
                        editor.putString("account_value", username);
                        editor.putBoolean("is_switch_login",false);
                        // Here the login flag and preferences are set before the listener runs,
                        // the reverse of the order in fastLogin.
                        SGFastLoginBean.setIsLoginSuccess(true);
                        editor.commit();

                        // Passes the mid read back from SGFastLoginBean instead of the local
                        // variable.
                        simpleListener.onRequestCallback(code, SGFastLoginBean.getMid());

                    } else { /***  其他的返回消息  ***********/
                        simpleListener.onRequestCallback(code, codemsg);
                    }
                }

                /** 错误返回 */
                @Override
                public void onErrorRequest(String errorMessage) {
                    // Request errors reach the listener as -1 with the error text.
                    simpleListener.onRequestCallback(-1, errorMessage);
                }
            }, SGAppUtils.getAppContext(), SGURLManager.getURL("VISITORS_LOGIN"), params);

        }
    }
}
