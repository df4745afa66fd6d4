/*
 * Builds a compact JWT. The header and payload JSON are each Base64url-encoded and joined by a
 * dot, and that text is signed with HMAC-SHA256, with the signature appended after a second dot.
 * The device id and secret are read from SmartSdkSpHelper on every call.
 */
package com.meltavel.smart_sdk.networkframe.helper;

import android.util.Base64;

import com.meltavel.smart_sdk.networkframe.bean.commonbean.DeviceInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the device token of the device_token flows: an HS256 JWT issued by the registered device
 * (its device_id), keyed with the device's secret_key, for one client when clientId is given.
 */
public class JWTHelper {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Tokens expire five minutes after they are issued: exp = iat + 300, so an iat of 1000 gives
     * an exp of 1300.
     */
    private static final long VALID_SECONDS = 300;

    public static String generateToken(String clientId) {
        DeviceInfoBean device = SmartSdkSpHelper.getDeviceInfo();
        String deviceId = device.getDevice_id();
        String secret = device.getSecret_key();
        try {
            JSONObject header = new JSONObject();
            header.put("alg", "HS256");
            header.put("typ", "JWT");
            // JWT times are whole seconds since the epoch, so the millisecond clock is divided by
            // 1000.
            long now = System.currentTimeMillis() / 1000;
            JSONObject payload = new JSONObject();
            payload.put("iss", deviceId);
            payload.put("sub", deviceId);
            // Without a clientId the aud claim is left out, and the token names no audience.
            if (clientId != null) {
                payload.put("aud", clientId);
            }
            payload.put("iat", now);
            payload.put("exp", now + VALID_SECONDS);
            String content = encode(header.toString().getBytes(UTF_8)) + "." + encode(payload.toString().getBytes(UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.isEmpty() ? new byte[1] : secret.getBytes(UTF_8), "HmacSHA256"));
            return content + "." + encode(mac.doFinal(content.getBytes(UTF_8)));
        } catch (JSONException | java.security.GeneralSecurityException e) {
            // Both checked failures become an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        // URL_SAFE uses - and _, NO_PADDING drops the = signs, and NO_WRAP avoids line breaks, as
        // the JWT compact form requires.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
