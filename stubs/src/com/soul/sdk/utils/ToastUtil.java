package com.soul.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the aggregator SDK's toast: it shows with the application context that the SDK saw
 * first.
 */
public class ToastUtil {
    private static Context sContext;

    static void keepContext(Context context) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
    }

    public static void showShort(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
