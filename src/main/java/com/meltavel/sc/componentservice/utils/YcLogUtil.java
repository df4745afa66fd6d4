/*
 * Wraps android.util.Log so that every level returns early unless Config's debug flag is set, then
 * tags the message from the caller's stack frame. Config holds that flag as a static field, false
 * until setDebug or a direct assignment turns it on. showLargeLog splits long text into
 * error-level chunks, with no debug check.
 */
package com.meltavel.sc.componentservice.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logs only in debug mode, tagging each message with the calling class, method and line.
 */
public class YcLogUtil {
    /**
     * Prefix put before every log tag
     */
    public static String customTagPrefix = "ZSQ_LOG";




    /**
     * stacks[0] is this method, stacks[1] the logging wrapper and stacks[2] its caller, so the tag
     * is right only when this is called from one of the wrappers. A typical tag is
     * "ZSQ_LOG:MainActivity.onCreate(Line:42)".
     */
    public static String buildLogTag() {
        StackTraceElement[] stacks = new Throwable().getStackTrace();
        StackTraceElement caller = stacks[2];  //caller 调用者,得到调用日志方法的方法
        String callerClazzName = caller.getClassName(); //获得上个调用者的类名
        // With no dot, lastIndexOf gives -1 and substring(0) keeps the whole name; a nested class
        // keeps its "Outer$Inner" form.
        int dotPos = callerClazzName.lastIndexOf(".");
        callerClazzName = callerClazzName.substring(dotPos + 1);
        String tag = String.format("%s.%s(Line:%d)",
                callerClazzName,
                caller.getMethodName(),
                caller.getLineNumber());
        // An empty or null prefix leaves the tag without prefix and colon.
        if (!TextUtils.isEmpty(customTagPrefix)) {
            tag = customTagPrefix + ":" + tag;
        }
        return tag;
    }

    public static void d(String content) {
        // Checked first, so the stack trace is built only in debug mode.
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.d(tag, content);
    }

    public static void e(String content) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.e(tag, content);
    }

    public static void i(String content) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.i(tag, content);
    }

    public static void v(String content) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.v(tag, content);
    }

    public static void w(String content) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.w(tag, content);
    }

    public static void wtf(String content) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.wtf(tag, content);
    }

    public static void d(String content, Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.d(tag, content, throwable);
    }

    public static void e(String content, Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.e(tag, content, throwable);
    }

    public static void i(String content, Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.i(tag, content, throwable);
    }

    public static void v(String content, Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.v(tag, content, throwable);
    }

    public static void w(String content, Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.w(tag, content, throwable);
    }

    /**
     * What a terrible failure
     */
    public static void wtf(String content, Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.wtf(tag, content, throwable);
    }

    /**
     * Throwable-only variants exist just for w and wtf, matching the Log overloads.
     */
    public static void w(Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.w(tag, throwable);
    }

    public static void wtf(Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        String tag = buildLogTag();
        Log.wtf(tag, throwable);
    }

    public static boolean isDebug() {
        return Config.getDebugEnabled();
    }

    /**
     * size must be positive. With 2500 characters and size 1000 it logs 1000, recurses on the
     * remaining 1500, logs 1000 more, then the last 500.
     */
    public static void showLargeLog(String text,int size,String tag) {
        if (text.length() > size) {
            Log.e(tag, text.substring(0, size));
            if ((text.length() - size) > size) {
                showLargeLog(text.substring(size, text.length()), size, tag);
            } else {
                Log.e(tag, text.substring(size, text.length()));
            }
        } else {
            Log.e(tag, text);
        }
    }

    public static class Config{
        /**
         * Public, so it can be set directly as well as through setDebug.
         */
        public static boolean debugEnabled;

        public static boolean getDebugEnabled() {
            return debugEnabled;
        }

        public static void setDebug(boolean flag) {
            debugEnabled = flag;
        }

    }

}
