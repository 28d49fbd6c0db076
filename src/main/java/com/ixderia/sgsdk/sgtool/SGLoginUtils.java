/*
 * Makes random visitor credentials and checks a password's length, telling a listener why a
 * password is rejected.
 */
package com.ixderia.sgsdk.sgtool;

import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;

import java.security.SecureRandom;

public class SGLoginUtils {
    /**
     * 36 symbols, so each generated character is one of 36, and the 10-character part of a name
     * allows 36^10 values.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A visitor name: "sg" and ten random letters or digits. */
    public static String CreateRandomUserName() {
        return "sg" + random(CHARS, 10);
    }

    /** A visitor password: eight random letters or digits. */
    public static String CreateRandomPassword() {
        return random(CHARS, 8);
    }

    /**
     * A password must hold 6 to 16 characters. Otherwise the listener is told why and false
     * is returned.
     */
    public static boolean checkCompleteForPsw(String pwd, SGHttpSimpleListener simpleListener) {
        // Whitespace-only text counts as empty, but the length rule below counts the untrimmed
        // text. " 12345" (six characters with a leading space) passes, while "abc" gets the length
        // message. The listener is called only on rejection, so a valid password never touches it.
        if (pwd == null || pwd.trim().length() == 0) {
            simpleListener.onRequestCallback(-1, "密码不能为空");
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            simpleListener.onRequestCallback(-1, "密码长度为6-16位");
            return false;
        }
        return true;
    }

    private static String random(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
