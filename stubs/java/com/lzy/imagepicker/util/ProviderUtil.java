// Stand-in for lzy imagepicker (com.lzy.imagepicker) util.ProviderUtil, written from the app's callers.
package com.lzy.imagepicker.util;

import android.content.Context;

public class ProviderUtil {

    /** Authority of the app's FileProvider: "&lt;package&gt;.provider". */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
