/*
 * encryptMode and decryptMode share one path. Each checks the key length, expands the key with
 * buildKey, zero-fills the data with fill and runs a single doFinal. Any failure comes back as
 * null.
 */
package com.torbezo.util;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede, ECB, no padding) as the door protocol uses it: a 16-byte key is the two-key
 * form K1K2 and is used as K1K2K1; data is zero-filled to a multiple of 8 bytes.
 */
public class ThreeDes {

    public static final String ALGORITHM = "DESede";

    /**
     * @return the cipher text, or null when the key or data cannot be used
     */
    public static byte[] encryptMode(byte[] keybyte, byte[] src) {
        // Keys under 16 bytes are refused here because buildKey copies 16 bytes.
        if (keybyte == null || src == null || keybyte.length < 16) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, buildKey(keybyte));
            // NoPadding needs a multiple of 8 bytes, which fill guarantees; any exception is
            // printed and turned into null.
            return cipher.doFinal(fill(src));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decryptMode(byte[] keybyte, byte[] src) {
        if (keybyte == null || src == null || keybyte.length < 16) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, buildKey(keybyte));
            // The result keeps any zero fill added before encryption, so the caller must know the
            // real length.
            return cipher.doFinal(fill(src));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static SecretKey buildKey(byte[] keybyte) {
        byte[] key = new byte[24];
        // With 24 or more bytes, the first 24 form the three keys. With 16 to 23, bytes 0-15 and
        // then bytes 0-7 again are used, so K1 is reused as K3. Fewer than 16 bytes throws.
        if (keybyte.length >= 24) {
            System.arraycopy(keybyte, 0, key, 0, 24);
        } else {
            System.arraycopy(keybyte, 0, key, 0, 16);
            System.arraycopy(keybyte, 0, key, 16, 8);
        }
        return new SecretKeySpec(key, ALGORITHM);
    }

    public static byte[] fill(byte[] src) {
        int rest = src.length % 8;
        // For example, 13 bytes give rest 5 and are copied to 16 bytes ending in three zeros. 16
        // bytes are returned as the same array. Empty input becomes one block of 8 zero bytes.
        if (rest == 0 && src.length > 0) {
            return src;
        }
        return Arrays.copyOf(src, src.length + (8 - rest));
    }
}
