/*
 * A logger for the sharing code under the "ShareManager" tag, with its own debug switch separate
 * from SGLog's. d and i write only while that switch is on, e always writes, and toast goes
 * through ToastUtils.
 */
package com.ixderia.share;

import android.content.Context;
import android.util.Log;

public class SGDebug {
    private static final String TAG = "ShareManager";
    private static boolean isDebug = true;

    public static void setDebugMode(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void toast(Context context, String msg) {
        ToastUtils.showShort(context, msg);
    }
}
