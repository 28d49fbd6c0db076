/*
 * Sends a POST through Volley with the parameters encoded as a JSON body, then hands the parsed
 * JSON reply or the error text to an SGRequestListener. Each request is tagged with the Context
 * passed in, which lets stopRequest cancel every pending request started with that same Context.
 */
package com.ixderia.sgsdk.sguser.httpmanager;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.ixderia.sgsdk.sgapp.SGVolleyQueue;
import com.ixderia.sgsdk.sgtool.SGLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//发起网络请求的工具类
public class SGJsonRequest {
    public static void sendPostRequest(final SGRequestListener requestListener,
                                       Context context,
                                       String url,
                                       Map<String,String> post_params){

        // A null or empty map leaves the body null, so the request goes out with no JSON body
        // rather than an empty object.
        JSONObject jsonObject = null;
        if(post_params!=null && !post_params.isEmpty()) {
            jsonObject = new JSONObject(post_params);
        }
        SGLogUtils.d("SGJsonRequest","jsonObject："+jsonObject);
        //发起网络请求
        JsonRequest<JSONObject> jor = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        requestListener.onSuccessRequest(response);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only the error's string form reaches the listener; the status code and response
                // data are not passed on.
                requestListener.onErrorRequest(volleyError.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }
        };

        jor.setTag(context);
        SGVolleyQueue.getHttpQueue(context).add(jor);
    }


    /**
     * Volley matches the cancel tag to the exact Context object, so only requests sent with this
     * same Context are stopped.
     */
    public static void stopRequest(Context context) {
        if (SGVolleyQueue.getHttpQueue(context) != null) {
            SGVolleyQueue.getHttpQueue(context).cancelAll(context);
        }
    }
}
