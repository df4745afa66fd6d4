/*
 * Answers stands in for the Promise or Callback argument, so a test can read afterwards, as a flat
 * list, what would have reached JS. module and call locate and invoke the method by reflection
 * against the live React context.
 */
package com.meltavel.sc;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls native modules the way the React Native bridge does for a JS call: the module is looked
 * up among those the app's React host registered, the method by its name among the module's
 * @ReactMethod ones (private ones too).
 */
public final class ReactBridgeSupport {
    private ReactBridgeSupport() {
    }

    /** What JS would get back: every resolve, reject and callback argument, in order. */
    public static class Answers implements Promise, Callback {
        public final List<Object> values = new ArrayList<>();

        @Override
        public void resolve(Object value) {
            values.add(value);
        }

        @Override
        public void reject(String code, String message) {
            // Keeps only the code; the message is dropped.
            values.add("reject " + code);
        }

        @Override
        public void invoke(Object... args) {
            // Stores only the first argument of each callback call.
            values.add(args[0]);
        }
    }

    public static ReactContext reactContext() {
        // Reads the context from the application's React host, so the test application must be a
        // ReactApplication.
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    /** The registered module JS knows under that name. */
    public static NativeModule module(String name) {
        for (NativeModule module : reactContext().getNativeModules()) {
            // Matched against getName, the name JS uses, not the Java class name.
            if (name.equals(module.getName())) {
                return module;
            }
        }
        throw new AssertionError("no module registered as " + name);
    }

    public static void call(NativeModule module, String method, Object... args) throws Exception {
        // getDeclaredMethods covers only the module's own class, not inherited methods. The first
        // method matching name, annotation and argument count wins; argument types are not
        // checked.
        for (Method m : module.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(ReactMethod.class) && m.getParameterTypes().length == args.length) {
                // Lets private @ReactMethod methods be called as well.
                m.setAccessible(true);
                try {
                    m.invoke(module, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so a test sees the method's own exception; a
                    // cause that is an Error stays wrapped.
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
                return;
            }
        }
        throw new AssertionError(module.getName() + " has no @ReactMethod " + method);
    }
}
