/*
 * Holds the address from which the mini-program configuration is fetched.
 */
package com.ixderia.sgjumpwxapplet;

public class Contants {
    //小程序配置
    public static final String GET_XCX_CONFIGURE_URL = "http://uc.vendor.example/api.php?s=index/xcxConfig";
}
