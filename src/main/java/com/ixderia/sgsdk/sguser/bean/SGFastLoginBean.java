/*
 * Holds the signed-in account's channel and game identity, the login token and the login-flow
 * flags as process-wide static state. Any SDK code can read or update it through the static
 * getters and setters without holding an instance. Only the real-name setting is more than stored:
 * its getter refreshes it from the SDK server config each time it is read.
 */
package com.ixderia.sgsdk.sguser.bean;

import com.soul.sdk.common.DataConfigLoader;
import com.soul.sdk.utils.json.KJSONObject;

//快速登录的实体bean
public class SGFastLoginBean {
    //服务器id对应渠道的登录用户id
    private static String mid = "";
    //服务器id对应渠道的登录用户名称
    private static String username = "";
    //服务器id对应渠道的手机号
    private static String mobile = "";
    //服务器id对应渠道的密码
    private static String pwd = "";
    //服务器id对应的游戏用户名称
    private static String gusername = "";
    //服务器id对应的游戏服务器名称
    private static String gsrvname = "";
    //服务器id对应用户的游戏用户id
    private static String guserid = "";
    //服务器id对应用户的游戏VIPlev
    private static String gviplev = "";
    //服务器id对应渠道登录成功token
    private static String token = "";
    //记录用户当前是否是通过第三方或者快速登录
    private static Boolean isLoginSuccess = false;
    //是否是实名验证的方式
    private static Boolean isRealNameStatus = false;
    //是否是通过手机号注册的方式
    private static Boolean isPhoneStatus = false;
    //是否显示悬浮窗
    private static Boolean isShowFloatWindow = false;
    //实名认证配置，取自服务器配置的is_realname_auth，默认为1
    private static int realNameConfig = 1;

    /**
     * Re-reads is_realname_auth from the server config on every call and caches it in
     * realNameConfig, with the 1 passed to optInt as the fallback. When no config JSON is loaded,
     * the last cached value (initially 1) is returned unchanged.
     */
    public static int getRealNameConfig() {
        KJSONObject pDataJson = DataConfigLoader.getInstance().getSdkServerConfigJSON();
        if (pDataJson != null){
            realNameConfig = pDataJson.optInt("is_realname_auth",1);
        }
        return realNameConfig;
    }

    public static Boolean getIsShowFloatWindow() {
        return isShowFloatWindow;
    }

    public static void setIsShowFloatWindow(Boolean isShowFloatWindow) {
        SGFastLoginBean.isShowFloatWindow = isShowFloatWindow;
    }

    public static Boolean getIsPhoneStatus() {
        return isPhoneStatus;
    }

    public static void setIsPhoneStatus(Boolean isPhoneStatus) {
        SGFastLoginBean.isPhoneStatus = isPhoneStatus;
    }

    public static Boolean getIsRealNameStatus() {
        return isRealNameStatus;
    }

    public static void setIsRealNameStatus(Boolean isRealNameStatus) {
        SGFastLoginBean.isRealNameStatus = isRealNameStatus;
    }

    public static Boolean getIsLoginSuccess() {
        return isLoginSuccess;
    }

    /**
     * The Boolean setters store whatever is passed, null included. A stored null comes back from
     * the getter and throws a NullPointerException if a caller unboxes it to boolean.
     */
    public static void setIsLoginSuccess(Boolean isLoginSuccess) {
        SGFastLoginBean.isLoginSuccess = isLoginSuccess;
    }

    public static String getMid() {
        return mid;
    }

    /**
     * Every field is static, so a value set here replaces the previous one for all callers in the
     * process. The String fields start empty, not null, until set.
     */
    public static void setMid(String mid) {
        SGFastLoginBean.mid = mid;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        SGFastLoginBean.username = username;
    }

    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        SGFastLoginBean.mobile = mobile;
    }

    public static String getPwd() {
        return pwd;
    }

    public static void setPwd(String pwd) {
        SGFastLoginBean.pwd = pwd;
    }

    public static String getGusername() {
        return gusername;
    }

    public static void setGusername(String gusername) {
        SGFastLoginBean.gusername = gusername;
    }

    public static String getGsrvname() {
        return gsrvname;
    }

    public static void setGsrvname(String gsrvname) {
        SGFastLoginBean.gsrvname = gsrvname;
    }

    public static String getGuserid() {
        return guserid;
    }

    public static void setGuserid(String guserid) {
        SGFastLoginBean.guserid = guserid;
    }

    public static String getGviplev() {
        return gviplev;
    }

    public static void setGviplev(String gviplev) {
        SGFastLoginBean.gviplev = gviplev;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        SGFastLoginBean.token = token;
    }
}
