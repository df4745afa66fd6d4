/*
 * Robolectric shadow that lets DexFile run on the JVM, where no dex file exists to open or read.
 */
package com.meltavel.sc.stubs.host;

import dalvik.system.DexFile;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for Android's dex files under Robolectric, which has none: ARouter.init lists the
 * classes of its route package through DexFile.entries(); here the JVM class path answers instead,
 * so ARouter finds the app's route roots as it would in the installed app.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    /**
     * The path is ignored, whereas Android's DexFile opens the file and throws IOException if it
     * cannot; close below likewise frees nothing.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws java.io.IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected Enumeration<String> entries() {
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            add(names, ROUTES + "/" + file.getName());
                        }
                    }
                } else {
                    URLConnection connection = url.openConnection();
                    if (connection instanceof JarURLConnection) {
                        JarFile jar = ((JarURLConnection) connection).getJarFile();
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            add(names, entry.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        List<String> list = new ArrayList<>(names);
        return Collections.enumeration(list);
    }

    private static void add(TreeSet<String> names, String path) {
        // Unlike a real dex, which lists all its classes, only classes directly in the route
        // package count, so routes/A.class gives com.alibaba.android.arouter.routes.A while
        // routes/sub/B.class is skipped.
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class") && path.indexOf('/', ROUTES.length() + 1) < 0) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
