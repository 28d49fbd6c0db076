package com.bz.simplesdk.adviewdomestic;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for an ad service that can't be had here: it only logs.
 */
public class AdViewDomestic {

    public static void run(Activity activity) {
        Log.i("AdViewDomestic", "run " + activity.getClass().getSimpleName());
    }
}
