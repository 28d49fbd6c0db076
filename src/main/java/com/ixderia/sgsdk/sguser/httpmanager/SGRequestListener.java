/*
 * The outcome of a request: the reply parsed as JSON, or an error message.
 */
package com.ixderia.sgsdk.sguser.httpmanager;

import org.json.JSONObject;

public interface SGRequestListener {
    void onSuccessRequest(JSONObject response);

    void onErrorRequest(String errorMsg);
}
