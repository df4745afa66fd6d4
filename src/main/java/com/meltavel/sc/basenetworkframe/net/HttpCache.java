/*
 * Builds a new OkHttp disk cache in data/NetCache under the app cache directory, capped at 50 MB
 * (1024 * 1024 * 50 bytes).
 */
package com.meltavel.sc.basenetworkframe.net;

import com.meltavel.sc.baselibrary.app.FraApplication;

import java.io.File;

import okhttp3.Cache;

/**
 * 网络缓存的存放路径
 */
public class HttpCache {
    public static Cache getCache() {
        return new Cache(new File(FraApplication.appContext.getCacheDir().getAbsolutePath()
                + File.separator + "data/NetCache"), 1024 * 1024 * 50);
    }
}
