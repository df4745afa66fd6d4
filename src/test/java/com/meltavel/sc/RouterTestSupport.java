/*
 * A single static method clears the hasInit flag on both router classes by reflection, then calls
 * ARouter.init with the current Robolectric application.
 */
package com.meltavel.sc;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new application for every test but keeps ARouter's static state, so
 * ARouter would still hold the first test's application. This starts ARouter again on the
 * current one, as ZSQApp does at a real start.
 */
public final class RouterTestSupport {
    private RouterTestSupport() {
    }

    public static void restartRouter() throws Exception {
        for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            // The field is static, hence the null target. If a class or field of that name is
            // absent, Class.forName or getDeclaredField throws and the test fails in setup.
            hasInit.setBoolean(null, false);
        }
        ARouter.init(RuntimeEnvironment.getApplication());
    }
}
