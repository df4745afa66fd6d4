/*
 * Encrypts UTF-8 text with AES and returns Base64; keyOf turns the text key into the 16-byte AES
 * key that encrypt uses.
 */
package com.meltavel.sc.basenetworkframe.net.encrypts;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a text key: its UTF-8 bytes cut or zero-padded to 16.
 * The result is Base64 without line breaks.
 */
public class AESUtil {
    public static String encrypt(String key, String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
        byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    static SecretKeySpec keyOf(String key) {
        // copyOf cuts or pads by length: a 20-byte key keeps its first 16 bytes, and a 10-byte key
        // gets 6 zero bytes appended.
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }
}
