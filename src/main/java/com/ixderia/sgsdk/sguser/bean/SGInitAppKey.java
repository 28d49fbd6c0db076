/*
 * The process-wide app key, held statically. setAppkey replaces it for every later reader.
 */
package com.ixderia.sgsdk.sguser.bean;

public class SGInitAppKey {
    private static String appkey = "";

    public static String getAppkey() {
        return appkey;
    }

    public static void setAppkey(String appkey) {
        SGInitAppKey.appkey = appkey;
    }
}
