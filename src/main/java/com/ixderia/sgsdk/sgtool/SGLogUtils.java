package com.ixderia.sgsdk.sgtool;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class SGLogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
