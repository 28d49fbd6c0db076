/*
 * Lazily creates a single Volley RequestQueue that the whole process shares. The volatile field
 * and the second null check inside the lock stop two threads from building two queues, and any
 * Context passed after the queue exists is ignored.
 */
package com.ixderia.sgsdk.sgapp;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class SGVolleyQueue {

    private static volatile RequestQueue mQueue = null;

    private SGVolleyQueue() {
    }

    public static void init(Context context) {
        if (mQueue == null) {
            synchronized (SGVolleyQueue.class) {
                if (mQueue == null) {
                    mQueue = Volley.newRequestQueue(context);
                }
            }
        }
    }

    public static RequestQueue getHttpQueue(Context context) {
        if (mQueue == null) {
            init(context);
        }
        return mQueue;
    }
}
