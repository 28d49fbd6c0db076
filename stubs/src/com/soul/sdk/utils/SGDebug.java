package com.soul.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the aggregator SDK's logger.
 */
public class SGDebug {
    private static final String TAG = "SGDebug";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void print_d(String msg) {
        Log.d(TAG, msg);
    }

    public static void print_i(String msg) {
        Log.i(TAG, msg);
    }

    public static void print_v(String msg) {
        Log.v(TAG, msg);
    }

    public static void print_w(String msg) {
        Log.w(TAG, msg);
    }

    public static void print_i(Object obj, String msg) {
        Log.i(TAG, obj.getClass().getSimpleName() + ": " + msg);
    }

    public static void print_v(Object obj, String msg) {
        Log.v(TAG, obj.getClass().getSimpleName() + ": " + msg);
    }

    public static void print_w(Object obj, String msg) {
        Log.w(TAG, obj.getClass().getSimpleName() + ": " + msg);
    }
}
