/*
 * Supplies React with one native module and no view managers.
 */
package com.renlebex.sc.rncomponent.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers CommonModule with the React instance. The module made last is kept so the host can
 * reach the same module JS talks to.
 */
public class CommonPackage implements ReactPackage {

    /**
     * Replaced on every createNativeModules call, for example when React builds a new context; it
     * is null until the first call.
     */
    public CommonModule mModule;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        mModule = new CommonModule(reactContext);
        modules.add(mModule);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
