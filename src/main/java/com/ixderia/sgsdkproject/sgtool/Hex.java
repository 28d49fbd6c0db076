/*
 * Lowercase hex, two digits per byte. b & 0xff lifts -1 to 255, which prints as "ff", and 10
 * prints as "0a".
 */
package com.ixderia.sgsdkproject.sgtool;

public class Hex {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
