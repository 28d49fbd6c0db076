/*
 * Produces MD5 digests as lowercase hex, either of a string's UTF-8 bytes or of a map flattened
 * into a query-like string.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.security.MessageDigest;
import java.util.Map;

public class MD5Utils {

    public static String getMD5String(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return Hex.bytesToHex(digest.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            SGLog.e(e.toString());
            return "";
        }
    }

    /**
     * The request "sig": the MD5 of "key=value" pairs joined with "&amp;", in the map's key order.
     */
    public static String getMD5String(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        // The order comes from the map itself: a TreeMap holding {b=2, a=1} hashes "a=1&b=2",
        // while a HashMap's order is unspecified. Values are not URL-encoded.
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return getMD5String(sb.toString());
    }
}
