/*
 * String-only preference access through SharedPreferencesUtil. getValue returns a String, or def
 * when the key is absent, but typed as Object, so callers must cast it.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;

public class USharedPreferencesUtils {

    public static Object getValue(Context context, String file, String key, String def) {
        return SharedPreferencesUtil.getString(context, file, key, def);
    }

    public static void setValue(Context context, String file, String key, String value) {
        SharedPreferencesUtil.editString(context, file, key, value);
    }
}
