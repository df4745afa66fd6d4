/*
 * Encrypts short text with an RSA public key. getPublicKey turns the Base64 X.509 key text into a
 * key object, and publicEncrypt uses that key for one-block PKCS#1 encryption that returns Base64.
 */
package com.meltavel.sc.basenetworkframe.net.encrypts;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the back-end's public key (X.509, Base64), PKCS#1 padding; the result is Base64.
 */
public class RSAEncrypt {
    public static RSAPublicKey getPublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] encoded = Base64.decode(publicKey, Base64.DEFAULT);
        // Text that is not a valid X.509 RSA key makes generatePublic throw
        // InvalidKeySpecException.
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static String publicEncrypt(String data, RSAPublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure becomes an unchecked exception, including data longer than one PKCS#1
            // block allows (the key length in bytes minus 11, e.g. 245 bytes for a 2048-bit key).
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
