package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for China Mobile's sign-in SDK. There is no sign-in service here, so every token
 * request is refused.
 */
public class AuthnHelper {
    private static AuthnHelper sInstance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AuthnHelper();
        }
        return sInstance;
    }

    public void getTokenExp(String appId, String appKey, String loginType, TokenListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "200999");
            result.put("desc", "no sign-in service for appId " + appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onGetTokenComplete(result);
    }
}
