/*
 * Writes log lines under the fixed "Analytics" tag. The Object overloads put the object's simple
 * class name and ": " before the message, or nothing when the object is null.
 */
package com.ixderia.analytics.utils;

import android.util.Log;

public class SGDebug {
    private static final String TAG = "Analytics";

    public static void print_d(String msg) {
        Log.d(TAG, msg);
    }

    public static void print_d(Object obj, String msg) {
        Log.d(TAG, name(obj) + msg);
    }

    public static void print_w(Object obj, String msg) {
        Log.w(TAG, name(obj) + msg);
    }

    private static String name(Object obj) {
        return obj == null ? "" : obj.getClass().getSimpleName() + ": ";
    }
}
