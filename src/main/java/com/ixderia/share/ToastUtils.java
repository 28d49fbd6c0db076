/*
 * Forwards short toasts to ToastUtil, which needs a thread with a Looper.
 */
package com.ixderia.share;

import android.content.Context;

import com.ixderia.sgsdkproject.sgtool.ToastUtil;

public class ToastUtils {

    public static void showShort(Context context, String text) {
        ToastUtil.showShort(context, text);
    }
}
