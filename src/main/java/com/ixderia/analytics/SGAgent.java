/*
 * Logs the app's SDK lifecycle and pay events at debug level through SGDebug, and sends them
 * nowhere else. The calls that take a Context start their line with that object's simple class
 * name. exitSdk and the pay events have no Context, so their lines start with the event name. No
 * state is kept, so the calls may come in any order.
 */
package com.ixderia.analytics;

import android.content.Context;

import com.ixderia.analytics.utils.SGDebug;

/**
 * Records the game's sessions and pay events in the log. There is no analytics server.
 */
public class SGAgent {

    public static void initSdk(Context context, boolean isDebug) {
        SGDebug.print_d(context, "initSdk debug=" + isDebug);
    }

    public static void onResume(Context context) {
        SGDebug.print_d(context, "onResume");
    }

    public static void onPause(Context context) {
        SGDebug.print_d(context, "onPause");
    }

    public static void exitSdk() {
        SGDebug.print_d("exitSdk");
    }

    public static void onPayBeginEvent(String productId, String payType) {
        SGDebug.print_d("onPayBeginEvent productId=" + productId + " payType=" + payType);
    }

    public static void onPayEndEvent(int result, String productId, String payType) {
        SGDebug.print_d("onPayEndEvent result=" + result + " productId=" + productId + " payType=" + payType);
    }

    public static void onPaySuccEvent(int price, String productId, String payType) {
        SGDebug.print_d("onPaySuccEvent price=" + price + " productId=" + productId + " payType=" + payType);
    }
}
