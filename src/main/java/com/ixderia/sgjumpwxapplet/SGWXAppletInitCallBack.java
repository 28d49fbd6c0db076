/*
 * Receives the init reply as JSON. initSuccess may throw, so its callers must catch.
 */
package com.ixderia.sgjumpwxapplet;

import org.json.JSONObject;

public interface SGWXAppletInitCallBack {
    void initSuccess(JSONObject jsonObject) throws Exception;
}
