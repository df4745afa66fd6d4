/*
 * Records the running application and its context in static fields during onCreate, so code
 * without a Context can reach them.
 */
package com.meltavel.sc.baselibrary.app;

import android.app.Application;
import android.content.Context;

/**
 * The running application as the shared libraries see it. The app's own application class
 * (com.meltavel.sc.ZSQApp) extends it, so both names stand for the one instance.
 */
public class FraApplication extends Application {
    public static Context appContext;
    private static FraApplication instance;

    public static FraApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Stays null until onCreate runs. Static helpers that read it, such as
        // FraCommUtil.getUniqueID, must handle that case.
        appContext = getApplicationContext();
    }
}
