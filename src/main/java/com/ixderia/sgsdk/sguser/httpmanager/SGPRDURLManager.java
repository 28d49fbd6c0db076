/*
 * Maps endpoint keys to production URLs, using two parallel tables that hold the same keys on
 * different hosts. The choice between them is made on each lookup. Both tables are filled once in
 * the static initializer when the class loads, and SGURLManager routes production lookups to
 * getURL here. SGProxy's isQP() is checked on every call rather than cached, so a change in that
 * flag takes effect on the next lookup.
 */
package com.ixderia.sgsdk.sguser.httpmanager;

import com.soul.sdk.SGProxy;

import java.util.HashMap;
import java.util.Map;

public class SGPRDURLManager {

    /**
     * Default production table, used whenever isQP() returns false.
     */
    private static Map<String, String> mPRDUrl = new HashMap<String, String>();
    /**
     * Table used when isQP() returns true. It holds the same 23 keys as mPRDUrl, so any key that
     * resolves in one also resolves in the other.
     */
    private static Map<String, String> mPRDUrl_QP = new HashMap<String, String>();

    static {
        // Keys are the names callers pass to SGURLManager.getURL. Renaming one here without
        // renaming it in the QP table and the test table makes the lookup return null in those
        // environments.
        mPRDUrl.put("PHONE_LOGIN_URL", "http://uc.vendor.example/api.php?s=index/sInit");
        mPRDUrl.put("USER_LOGIN_URL", "http://uc.vendor.example/api.php?s=index/getUser");
        mPRDUrl.put("USER_REGISTER_URL", "http://uc.vendor.example/api.php?s=index/userReg");
        mPRDUrl.put("USER_MODIFY_PASSWORD_URL", "http://uc.vendor.example/api.php?s=index/uPwd");
        mPRDUrl.put("GET_PHONE_CODE_URL", "http://uc.vendor.example/api.php?s=index/getSms");
        mPRDUrl.put("USER_BANDING_PHONE_URL", "http://uc.vendor.example/api.php?s=index/bMobile");
        mPRDUrl.put("USER_UNBANDING_PHONE_URL", "http://uc.vendor.example/api.php?s=index/unbMobile");
        mPRDUrl.put("USER_FIND_PASSWORD_URL", "http://uc.vendor.example/api.php?s=index/fPwd");
        mPRDUrl.put("CONNECTION_CUSTOMER_SERVICE_URL", "http://uc.vendor.example/api.php?s=custom/index");
        mPRDUrl.put("GAME_FORUM_URL", "http://uc.vendor.example/api.php?s=sns/index");
        mPRDUrl.put("GAME_DATA_UP", "http://uc.vendor.example/api.php?s=ixdeRia/sCallback");
        mPRDUrl.put("SMS_VER_CODE_URL", "http://uc.vendor.example/api.php?s=index/authSms");
        mPRDUrl.put("ALIPAY_SERVICE", "http://uc.vendor.example/pay/aliPay.php");
        mPRDUrl.put("WXPAY_SERVICE", "http://uc.vendor.example/pay/wxPay.php");
        mPRDUrl.put("AD_DATA_STATISTICS", "http://uc.vendor.example/api.php?s=index/sAdv");
        mPRDUrl.put("VISITORS_LOGIN","http://uc.vendor.example/api.php?s=index/vLogin");
        mPRDUrl.put("GET_PHONE_REQUEST_SMS_URL","http://uc.vendor.example/api.php?s=index/getRegSms");
        //原手机解绑改绑新手机
        mPRDUrl.put("UNBANDING_OLD_PHONE_GET_SMS_URL", "http://uc.vendor.example/api.php?s=index/getoSms");
        mPRDUrl.put("AUTH_OLD_MOBILE_URL", "http://uc.vendor.example/api.php?s=index/authOldMobile");
        mPRDUrl.put("AUTH_NEW_MOBILE_URL", "http://uc.vendor.example/api.php?s=index/authNewMobile");
        //判断是否新用户接口
        mPRDUrl.put("DETERMINE_NEW_USER_URL","http://uc.vendor.example/api.php?s=index/isRegistered");
        // A key added to mPRDUrl also needs a matching entry in mPRDUrl_QP below, or QP builds get
        // null for it.
        mPRDUrl.put("GET_FLOAT_WINDOW_COUNT_URL", "http://uc.vendor.example/api.php?s=index/sInitIcon");
        mPRDUrl.put("REAL_NAME_AUTH_URL", "http://uc.vendor.example/api.php?s=index/bRealname");





        // Filled in the same static block as mPRDUrl, so both tables are complete before any
        // static method of this class can run.
        mPRDUrl_QP.put("PHONE_LOGIN_URL", "http://uc.partner.example/api.php?s=index/sInit");
        mPRDUrl_QP.put("USER_LOGIN_URL", "http://uc.partner.example/api.php?s=index/getUser");
        mPRDUrl_QP.put("USER_REGISTER_URL", "http://uc.partner.example/api.php?s=index/userReg");
        mPRDUrl_QP.put("USER_MODIFY_PASSWORD_URL", "http://uc.partner.example/api.php?s=index/uPwd");
        mPRDUrl_QP.put("GET_PHONE_CODE_URL", "http://uc.partner.example/api.php?s=index/getSms");
        mPRDUrl_QP.put("USER_BANDING_PHONE_URL", "http://uc.partner.example/api.php?s=index/bMobile");
        mPRDUrl_QP.put("USER_UNBANDING_PHONE_URL", "http://uc.partner.example/api.php?s=index/unbMobile");
        mPRDUrl_QP.put("USER_FIND_PASSWORD_URL", "http://uc.partner.example/api.php?s=index/fPwd");
        mPRDUrl_QP.put("CONNECTION_CUSTOMER_SERVICE_URL", "http://uc.partner.example/api.php?s=custom/index");
        mPRDUrl_QP.put("GAME_FORUM_URL", "http://uc.partner.example/api.php?s=sns/index");
        mPRDUrl_QP.put("GAME_DATA_UP", "http://uc.partner.example/api.php?s=ixdeRia/sCallback");
        mPRDUrl_QP.put("SMS_VER_CODE_URL", "http://uc.partner.example/api.php?s=index/authSms");
        mPRDUrl_QP.put("ALIPAY_SERVICE", "http://uc.partner.example/pay/aliPay.php");
        mPRDUrl_QP.put("WXPAY_SERVICE", "http://uc.partner.example/pay/wxPay.php");
        mPRDUrl_QP.put("AD_DATA_STATISTICS", "http://uc.partner.example/api.php?s=index/sAdv");
        mPRDUrl_QP.put("VISITORS_LOGIN","http://uc.partner.example/api.php?s=index/vLogin");
        mPRDUrl_QP.put("GET_PHONE_REQUEST_SMS_URL","http://uc.partner.example/api.php?s=index/getRegSms");
        mPRDUrl_QP.put("UNBANDING_OLD_PHONE_GET_SMS_URL", "http://uc.partner.example/api.php?s=index/getoSms");
        mPRDUrl_QP.put("AUTH_OLD_MOBILE_URL", "http://uc.partner.example/api.php?s=index/authOldMobile");
        mPRDUrl_QP.put("AUTH_NEW_MOBILE_URL", "http://uc.partner.example/api.php?s=index/authNewMobile");
        //判断是否新用户接口
        mPRDUrl_QP.put("DETERMINE_NEW_USER_URL","http://uc.partner.example/api.php?s=index/isRegistered");
        mPRDUrl_QP.put("GET_FLOAT_WINDOW_COUNT_URL", "http://uc.partner.example/api.php?s=index/sInitIcon");
        mPRDUrl_QP.put("REAL_NAME_AUTH_URL", "http://uc.vendor.example/api.php?s=index/bRealname");
    }

    /**
     * Returns null for any key that was never put in the chosen table, including a null key. It is
     * protected, so SGURLManager in the same package reaches it, and the environment switch stays
     * in SGURLManager.
     */
    protected static String getURL(String key){
        if(SGProxy.getInstance().isQP())
            return mPRDUrl_QP.get(key);
        else
            return mPRDUrl.get(key);
    }

}
