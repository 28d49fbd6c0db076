/*
 * decrypt ignores its key and returns the text unchanged, so a caller gets back exactly what it
 * passed in.
 */
package com.ixderia.sdk.ads.util;

/**
 * Stand-in: the ad plugins' class names are hidden from a reader, and they stay hidden here. This
 * decodes nothing and returns the text it is given, so the plugins' Class.forName calls fail and
 * are logged.
 */
public class AndroidAESUtil {

    public static String decrypt(String key, String text) {
        return text;
    }
}
