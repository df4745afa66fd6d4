// Stand-in for React Native (com.facebook.react) ReactRootView; the JS engine cannot run here, the Java side works.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Where a JS component would draw; it keeps which one it was started with. */
public class ReactRootView extends FrameLayout {

    private ReactInstanceManager instanceManager;
    private String moduleName;

    public ReactRootView(Context context) {
        super(context);
    }

    /**
     * Only stores them; React Native's view also starts the JS app.
     */
    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        this.instanceManager = manager;
        this.moduleName = moduleName;
    }

    public String getJSModuleName() {
        return moduleName;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return instanceManager;
    }
}
