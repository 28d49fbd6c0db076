/*
 * Decrypts bytes with AES in ECB mode and decodes the plaintext as UTF-8.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding, the cipher of the user-center replies. A key shorter than 16 bytes is
 * padded with zero bytes to 16.
 */
public class AES {

    public static String decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // copyOf also cuts a longer key down to its first 16 bytes, so the key is always 128 bits.
        // A wrong key or damaged data makes doFinal throw to the caller.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
        return new String(cipher.doFinal(data), "UTF-8");
    }
}
