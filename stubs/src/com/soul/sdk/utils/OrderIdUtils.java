package com.soul.sdk.utils;

import java.security.SecureRandom;

/**
 * Stand-in for the aggregator SDK's order ids: random letters and digits of the given length.
 */
public class OrderIdUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String createOrderId(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
