/*
 * Keeps one static Context for code that has none at hand; getAppContext returns null until
 * setAppContext is called.
 */
package com.ixderia.sgsdk.sgapp;

import android.content.Context;

/**
 * <p>说       明：上下文</p>
 */
public class SGAppUtils {



    private static Context mContext;

    public static void setAppContext(Context context) {
        mContext = context;
    }

    public static Context getAppContext() {

        return mContext;
    }


}
