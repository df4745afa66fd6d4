package com.meltavel.sc.componentservice.utils;

import android.util.Base64;

/**
 * Base64 text of binary data (images sent in JSON bodies).
 */
public class Base64Util {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
