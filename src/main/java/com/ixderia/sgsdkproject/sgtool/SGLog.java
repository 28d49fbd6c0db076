/*
 * A static logger with one process-wide debug switch, which is on by default. d, i, v and w write
 * only while the switch is on, while e always writes. The one-argument forms use the "SGLog" tag
 * and the two-argument forms use the caller's tag.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.util.Log;

public class SGLog {
    private static final String TAG = "SGLog";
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

    public static void v(String msg) {
        if (isDebug) Log.v(TAG, msg);
    }

    public static void w(String msg) {
        if (isDebug) Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
