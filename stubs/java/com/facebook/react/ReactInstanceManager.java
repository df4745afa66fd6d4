// Stand-in for React Native (com.facebook.react) ReactInstanceManager; the JS engine cannot run here, the Java side works.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;

/**
 * Holds one React context whose native modules come from the packages. With no JS engine, back
 * presses go straight to the default handler.
 */
public class ReactInstanceManager {

    private final ReactApplicationContext context;
    private DefaultHardwareBackBtnHandler backHandler;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            context.addNativeModules(reactPackage.createNativeModules(context));
        }
    }

    public ReactContext getCurrentReactContext() {
        return context;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backHandler = handler;
        ReactContext.onHostResume(context, activity);
    }

    public void onHostPause(Activity activity) {
        if (context.getCurrentActivity() == activity) {
            ReactContext.onHostResume(context, null);
        }
    }

    public void onHostDestroy(Activity activity) {
        onHostPause(activity);
        backHandler = null;
    }

    public void onBackPressed() {
        if (backHandler != null) {
            backHandler.invokeDefaultOnBackPressed();
        }
    }

    /**
     * Does nothing here; React Native's manager hands the result to the modules' activity event
     * listeners.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Ignored here; React Native's manager passes the intent on to the React context.
     */
    public void onNewIntent(Intent intent) {
    }
}
