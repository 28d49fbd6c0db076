/*
 * Typed read and write helpers over private SharedPreferences files named by the caller. Each call
 * looks the file up again through the Context.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static SharedPreferences prefs(Context context, String file) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String file, String key, String def) {
        return prefs(context, file).getString(key, def);
    }

    public static void editString(Context context, String file, String key, String value) {
        // commit writes to disk before it returns, so a read right after sees the value. It blocks
        // the calling thread while it writes.
        prefs(context, file).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String file, String key, int def) {
        // A key stored under another type makes getInt throw ClassCastException instead of
        // returning def.
        return prefs(context, file).getInt(key, def);
    }

    public static void editInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).commit();
    }

    public static long getLong(Context context, String file, String key, long def) {
        return prefs(context, file).getLong(key, def);
    }

    public static void editLong(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).commit();
    }
}
