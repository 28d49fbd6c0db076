package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for China Mobile's sign-in SDK: the answer to a token request.
 */
public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
