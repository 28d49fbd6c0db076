/*
 * Writes debug logs under the caller's tag with no debug switch, and shows short toasts through
 * ToastUtil.
 */
package com.ixderia.sgsdk.sgtool;

import android.content.Context;
import android.util.Log;

import com.ixderia.sgsdkproject.sgtool.ToastUtil;

public class SGLogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.showShort(context, msg);
    }
}
