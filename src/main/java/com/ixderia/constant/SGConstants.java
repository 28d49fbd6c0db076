/*
 * Holds the network type codes, the mutable last-reported type shared with the connectivity
 * receiver, and a lookup from type code to a display message.
 */
package com.ixderia.constant;

import java.util.HashMap;

public class SGConstants {
    /*网络状态【-2 默认，-1无网络，100移动网络，101WIFI】 */
    public static final int NETWORK_TYPE_DEFAULT = -2;
    public static final int NETWORK_TYPE_NONE = -1;
    public static final int NETWORK_TYPE_MOBILE = 100;
    public static final int NETWORK_TYPE_WIFI = 101;
    /**
     * Not final: the receiver overwrites it after each change it reports, and the default -2
     * equals none of the real types.
     */
    public static int NETWORK_TYPE_CURRENT_FILTER =  NETWORK_TYPE_DEFAULT;

    private static final HashMap<Integer, String> CODE_MSG_MAP = new HashMap<Integer, String>();

    static {
        CODE_MSG_MAP.put(NETWORK_TYPE_MOBILE, "连接上移动网络");
        CODE_MSG_MAP.put(NETWORK_TYPE_WIFI, "连接上WIFI");
        CODE_MSG_MAP.put(NETWORK_TYPE_NONE, "断开网络连接");
    }

    public static final String getMessage(int pResultCode) {
        String resultMsg = CODE_MSG_MAP.get(pResultCode);
        // Any code not in the map, including the default -2, gets the generic fallback message.
        if (resultMsg == null) {
            resultMsg = "未知错误";
        }
        return resultMsg;
    }
}
