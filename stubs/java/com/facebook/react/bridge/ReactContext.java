// Stand-in for React Native (com.facebook.react) bridge.ReactContext; the JS engine cannot run here, the Java side works.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The context of a running React instance: its native modules and the activity in front. JS
 * modules asked for with getJSModule have no JS behind them here: each call on them is recorded,
 * and {@link #getJSCalls()} reads them back (e.g. "RCTDeviceEventEmitter.emit [name, data]").
 */
public class ReactContext extends ContextWrapper {

    private final List<NativeModule> nativeModules = new ArrayList<>();
    private final List<String> jsCalls = new ArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModules(List<NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    /** The registered module of that class, or null. */
    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : nativeModules) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    public List<NativeModule> getNativeModules() {
        return nativeModules;
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : jsInterface.getSimpleName();
                }
                synchronized (jsCalls) {
                    jsCalls.add(jsInterface.getSimpleName() + "." + method.getName() + " " + Arrays.deepToString(args));
                }
                return null;
            }
        });
    }

    /** Every call made on a JS module, in order. */
    public List<String> getJSCalls() {
        synchronized (jsCalls) {
            return new ArrayList<>(jsCalls);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /** Lets the instance manager tell which activity is in front. */
    public static void onHostResume(ReactContext context, Activity activity) {
        // Only the activity is set here; React Native's context also tells its lifecycle
        // listeners.
        context.setCurrentActivity(activity);
    }
}
