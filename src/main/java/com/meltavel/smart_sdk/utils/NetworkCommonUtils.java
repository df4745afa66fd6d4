/*
 * Maps a build-type string to an environment label or a backend base URL, and lists a JSON
 * object's keys. Each mapper is a stateless string switch. "release", "debug" and "beta" each get
 * their own result, and any other value falls back to the release result. A null build type throws
 * NullPointerException.
 */
package com.meltavel.smart_sdk.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class NetworkCommonUtils {

    /**
     * Copies the keys into a new mutable list in the iterator's order. An empty object gives an
     * empty list.
     */
    public static List<String> getAllKeys(JSONObject jsonObject) {
        List<String> keys = new ArrayList<>();
        Iterator<String> ito = jsonObject.keys();
        while (ito.hasNext()) {
            String key = ito.next();
            keys.add(key);
        }
        return keys;
    }

    /**
     * For example, "beta" gives "UAT", while an unlisted value such as "staging" gives "PROD".
     */
    public static String getBuildTypeName(String buildType) {
        switch (buildType) {
            case "release":
                return "PROD";
            case "debug":
                return "SIT";
            case "beta":
                return "UAT";
            default:
                return "PROD";
        }
    }

    public static String getHost(String buildType) {
        switch (buildType) {
            case "release":
                return "https://smart.prod.backend.example/";
            case "debug":
                return "https://smart.sit2.backend.example/";
            case "beta":
                return "https://smart.uat2.backend.example/";
            default:
                return "https://smart.prod.backend.example/";
        }
    }

    /**
     * Unlike getHost, release and unlisted types return the caller's host unchanged, so only debug
     * and beta are replaced.
     */
    public static String getHostForZH(String buildType, String host) {
        switch (buildType) {
            case "release":
                return host;
            case "debug":
                return "https://smart.sit2.backend.example/";
            case "beta":
                return "https://smart.uat2.backend.example/";
            default:
                return host;
        }
    }

    public static String getHostOld(String buildType) {
        switch (buildType) {
            case "release":
                return "https://smart.backend.example/";
            case "debug":
                return "https://smart.sit.backend.example/";
            case "beta":
                return "https://smart.uat.backend.example/";
            default:
                return "https://smart.backend.example/";
        }
    }
}
