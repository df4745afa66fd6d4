/*
 * Each level method returns at once if its enabled flag is off. Otherwise it takes the stack frame
 * of the code that called it and turns that into a tag such as "Foo.bar(L:42)". It hands tag and
 * message to customLogger when one is set, or to android.util.Log otherwise. The prefix, the level
 * flags and customLogger are public static fields read on every call, so changing them affects all
 * later logging. Every level method calls getCallerStackTraceElement itself, because the frame
 * index there depends on that exact call depth.
 */
package com.meltavel.smart_sdk.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    /**
     * 标签的前缀,可用来标识类的包名
     */
    public static String tagPrefix = "";
    /**
     * 是否在debug模式显示日志
     */
    public static boolean debugEnabled = true;
    /**
     * 是否在error模式显示日志
     */
    public static boolean errorEnabled = true;
    /**
     * 是否在info模式显示日志
     */
    public static boolean infoEnabled = true;
    /**
     * 是否在verbose模式显示日志
     */
    public static boolean verboseEnabled = true;
    /**
     * 是否在warn模式显示日志
     */
    public static boolean warnEnabled = true;

    /**
     * 自定义Logger
     */
    public static CustomLogger customLogger;

    public static String formatTag(StackTraceElement element) {
        String fullClassName = element.getClassName();
        String tag = String.format("%s.%s(L:%d)",
                fullClassName.substring(fullClassName.lastIndexOf(".") + 1),
                element.getMethodName(),
                element.getLineNumber());
        // TextUtils.isEmpty treats both null and "" as no prefix.
        return !TextUtils.isEmpty(tagPrefix) ? tagPrefix + ":" + tag : tag;
    }

    public static void d(String msg) {
        // The flag is checked before the stack is captured, so a disabled level costs no stack
        // walk.
        if (!debugEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        // customLogger is read on each call, so setting it to null at any time switches back to
        // android.util.Log.
        if (customLogger != null) {
            customLogger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /** Debug-level message, as d(msg), with the tag of the code that calls log. */
    public static void log(String msg) {
        if (!debugEnabled) {
            return;
        }
        // getCallerStackTraceElement is called straight from here, as in d, so the depth is the
        // same and index 4 still reaches the caller of log.
        String tag = formatTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        if (!errorEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    // 下标4为调用日志方法的位置
    public static StackTraceElement getCallerStackTraceElement() {
        // Index 4 is right only when this is called directly from a level method, and that level
        // method is called directly by the code being tagged. Calling this from any other depth,
        // or logging through a wrapper around LogUtils, tags the wrong frame.
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void i(String msg) {
        if (!infoEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void v(String msg) {
        if (!verboseEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    public static void w(String msg) {
        if (!warnEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void d(String msg, Throwable throwable) {
        if (!debugEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.d(tag, msg, throwable);
        } else {
            Log.d(tag, msg, throwable);
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (!errorEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.e(tag, msg, throwable);
        } else {
            Log.e(tag, msg, throwable);
        }
    }

    public static void i(String msg, Throwable throwable) {
        if (!infoEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.i(tag, msg, throwable);
        } else {
            Log.i(tag, msg, throwable);
        }
    }

    public static void v(String msg, Throwable throwable) {
        if (!verboseEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.v(tag, msg, throwable);
        } else {
            Log.v(tag, msg, throwable);
        }
    }

    public static void w(String msg, Throwable throwable) {
        if (!warnEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.w(tag, msg, throwable);
        } else {
            Log.w(tag, msg, throwable);
        }
    }

    /**
     * This form has no message: customLogger gets w(tag, throwable), and Log.w logs the throwable
     * under the tag.
     */
    public static void w(Throwable throwable) {
        if (!warnEnabled) {
            return;
        }
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = formatTag(caller);
        if (customLogger != null) {
            customLogger.w(tag, throwable);
        } else {
            Log.w(tag, throwable);
        }
    }

    /**
     * Receives the tag already formatted; once assigned to customLogger it replaces
     * android.util.Log for all levels. An implementation must provide all eleven methods, one per
     * overload used above.
     */
    public interface CustomLogger {
        void d(String tag, String msg);

        void d(String tag, String msg, Throwable throwable);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable throwable);

        void i(String tag, String msg);

        void i(String tag, String msg, Throwable throwable);

        void v(String tag, String msg);

        void v(String tag, String msg, Throwable throwable);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable throwable);

        void w(String tag, Throwable throwable);
    }

}
