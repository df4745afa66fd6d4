/*
 * Keeps one ReactRootView per React Native module name in a static map, so a module is started
 * once and its view can later be detached from one screen and reused.
 */
package com.meltavel.sc.ui.reactnative.preloadreact;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;

import java.util.HashMap;
import java.util.Map;

public class ReactNativePreLoader {
    public static final Map<String, ReactRootView> rootViews = new HashMap<>();

    public static ReactRootView getReactRootView(String reactModuleName){
        return rootViews.get(reactModuleName);
    }

    public static void deatchView(String reactModuleName) {
       // If no view is stored under the name, the null view makes getParent throw, and the catch
       // turns the call into a no-op.
       try {
           FrameLayout frameLayout = getReactRootView(reactModuleName);
           ViewGroup viewGroup = (ViewGroup)frameLayout.getParent();
           if (viewGroup != null) {
               viewGroup.removeView(frameLayout);
           }
       }catch (Throwable th){
       }

    }

    public static void preLoad(Activity activity, String reactModuleName) {
        ReactRootView reactRootView = rootViews.get(reactModuleName);
        // A name already in the map is not started again, so repeated calls return at once.
        if(reactRootView  != null){
            return;
        }
        reactRootView = new ReactRootView(activity);
        // The cast to ReactApplication throws ClassCastException if the Application does not
        // implement it; the view uses the app's shared ReactInstanceManager with null launch
        // options.
        reactRootView.startReactApplication(((ReactApplication)activity.getApplication()).getReactNativeHost().getReactInstanceManager(), reactModuleName,null);
        rootViews.put(reactModuleName,reactRootView);
    }
}
