/*
 * Supplies React Native with three native modules, NoticeListModule, AnnouncementManageModule and
 * NoticeManageModule, built for the given context and kept in public fields where other code can
 * reach the instances; it adds no view managers.
 */
package com.meltavel.sc.ui.reactnative.communication;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommPackage implements ReactPackage {
    /**
     * Each field is replaced whenever createNativeModules runs, so it refers to the most recently
     * created instance.
     */
    public NoticeListModule mModule;
    public AnnouncementManageModule mModule1;
    public NoticeManageModule mModule2;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        mModule = new NoticeListModule(reactContext);

        System.out.println("null CommPackage   hehe  ");
        mModule1 = new AnnouncementManageModule(reactContext);
        mModule2 = new NoticeManageModule(reactContext);

         modules.add(mModule);
         modules.add(mModule1);
         modules.add(mModule2);
         return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
