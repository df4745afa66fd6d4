// Stand-in for React Native (com.facebook.react) bridge.ReactApplicationContext; the JS engine cannot run here, the Java side works.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
