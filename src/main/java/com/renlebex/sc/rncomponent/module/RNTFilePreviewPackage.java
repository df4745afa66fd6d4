/*
 * Registers one view manager under the component name and no native modules.
 */
package com.renlebex.sc.rncomponent.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Gives JS the RNTFilePreview component. The file it shows is the one CommonModule.loadFile
 * handed to RNComponent; FileDisplayActivity does the showing.
 */
public class RNTFilePreviewPackage implements ReactPackage {

    /**
     * The name JS uses to find the component; getName returns it.
     */
    public static final String NAME = "RNTFilePreview";

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A single immutable list holding one manager whose only override is getName.
        return Collections.<ViewManager>singletonList(new ViewManager() {
            @Override
            public String getName() {
                return NAME;
            }
        });
    }
}
