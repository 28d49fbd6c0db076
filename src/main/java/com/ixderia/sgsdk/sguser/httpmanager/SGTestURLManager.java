/*
 * Maps the same endpoint keys to the staging URLs that SGURLManager uses when it is set to stg.
 * There is a single table here with no QP switch, filled once when the class loads.
 */
package com.ixderia.sgsdk.sguser.httpmanager;

import java.util.HashMap;
import java.util.Map;

public class SGTestURLManager {
    /**
     * A key that was never put here makes getURL return null, with no fallback to the production
     * tables.
     */
    private static Map<String, String> mTestUrl = new HashMap<String, String>();
    static {
        // Entries use the same key names as the production tables, so callers pass one key
        // whatever the environment.
        mTestUrl.put("PHONE_LOGIN_URL", "http://devuc.vendor.example/api.php?s=index/sInit");
        mTestUrl.put("USER_LOGIN_URL", "http://devuc.vendor.example/api.php?s=index/getUser");
        mTestUrl.put("USER_REGISTER_URL", "http://devuc.vendor.example/api.php?s=index/userReg");
        mTestUrl.put("USER_MODIFY_PASSWORD_URL", "http://devuc.vendor.example/api.php?s=index/uPwd");
        mTestUrl.put("GET_PHONE_CODE_URL", "http://devuc.vendor.example/api.php?s=index/getSms");
        mTestUrl.put("USER_BANDING_PHONE_URL", "http://devuc.vendor.example/api.php?s=index/bMobile");
        mTestUrl.put("USER_UNBANDING_PHONE_URL", "http://devuc.vendor.example/api.php?s=index/unbMobile");
        mTestUrl.put("USER_FIND_PASSWORD_URL", "http://devuc.vendor.example/api.php?s=index/fPwd");
        mTestUrl.put("CONNECTION_CUSTOMER_SERVICE_URL", "http://devuc.vendor.example/api.php?s=custom/index");
        mTestUrl.put("GAME_FORUM_URL", "http://devuc.vendor.example/api.php?s=sns/index");
        mTestUrl.put("GAME_DATA_UP", "http://devuc.vendor.example/api.php?s=ixdeRia/sCallback");
        mTestUrl.put("SMS_VER_CODE_URL", "http://devuc.vendor.example/api.php?s=index/authSms"); //短信验证码校验接口
        mTestUrl.put("ALIPAY_SERVICE", "http://devuc.vendor.example/pay/aliPay.php");   //阿里支付接口
        mTestUrl.put("WXPAY_SERVICE", "http://devuc.vendor.example/pay/wxPay.php");   //微信支付接口
        mTestUrl.put("AD_DATA_STATISTICS","http://devuc.vendor.example/api.php?s=index/sAdv"); //广告数据统计
        mTestUrl.put("VISITORS_LOGIN","http://devuc.vendor.example/api.php?s=index/vLogin"); //游客登录接口
        mTestUrl.put("GET_PHONE_REQUEST_SMS_URL","http://devuc.vendor.example/api.php?s=index/getRegSms"); //通过手机号注册时获取验证码
        mTestUrl.put("UNBANDING_OLD_PHONE_GET_SMS_URL","http://devuc.vendor.example/api.php?s=index/getoSms"); //老手机号解绑新手机号获取验证码
        mTestUrl.put("AUTH_OLD_MOBILE_URL", "http://devuc.vendor.example/api.php?s=index/authOldMobile"); //通过原手机号获取验证码进行验证
        mTestUrl.put("AUTH_NEW_MOBILE_URL", "http://devuc.vendor.example/api.php?s=index/authNewMobile"); //绑定&验证新手机号
        mTestUrl.put("DETERMINE_NEW_USER_URL","http://uc.vendor.example/api.php?s=index/isRegistered");//判断是否新用户接口
    }

    /**
     * Package-visible lookup that SGURLManager calls for the stg environment; it does no
     * environment check of its own.
     */
    protected static String getURL(String key){
        return mTestUrl.get(key);
    }
}
