/*
 * Stores strings and serialised objects as files in a per-context cache folder. Each key is mapped
 * to a file named after its hash code. get returns one shared instance per folder path. Each write
 * replaces the whole file. Reads return null when the file is missing or unreadable, and errors
 * are printed, never thrown.
 */
package com.meltavel.sc.baselibrary.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Small key/value cache kept as one file per key under the app's cache directory ("ACache").
 * Values survive restarts until overwritten.
 */
public class ACache {

    /**
     * Instances are keyed by the cache folder's absolute path. Contexts of the same app resolve to
     * the same folder, so they share one instance.
     */
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File fileFor(String key) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Creates the folder on first use. Keys with equal hash codes share one file, so "Aa" and
        // "BB" (both 2112) overwrite each other. A null key throws NullPointerException.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // A null value is stored as an empty file, so getAsString then returns "" rather than
        // null.
        write(key, (value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        try (java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
            out.flush();
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void write(String key, byte[] data) {
        // Opening the stream truncates any earlier value, so a failed write can leave a partial
        // file behind.
        try (FileOutputStream out = new FileOutputStream(fileFor(key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The string stored under key, or null when nothing is stored. */
    public String getAsString(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at the time of the read. The loop stops
            // early if the file turns out shorter, and decodes only the bytes actually read.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The stored string parsed as a JSON array, or null when nothing (or no array) is stored. */
    public JSONArray getAsJSONArray(String key) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            // Text that is not a JSON array is treated like a missing value.
            return null;
        }
    }
}
