/*
 * The application class runs once per process. onCreate sets up xUtils, ARouter and SmartSdk in a
 * fixed order after the base class has recorded the shared context. The React Native host always
 * loads its JavaScript bundle from the app's assets and never from a development server. It picks
 * the bundle name that RNComponent holds at the moment of loading. The static instance and
 * mCommPackage let other code reach the application and the notice modules without a Context.
 */
package com.meltavel.sc;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beefe.picker.PickerViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.imagepicker.ImagePickerPackage;
import com.dralavel.library.entity.AreaInfoEntity;
import com.meltavel.sc.baselibrary.app.FraApplication;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.sc.ui.reactnative.communication.CommPackage;
import com.renlebex.sc.rncomponent.RNComponent;
import com.renlebex.sc.rncomponent.RNComponentApplication;
import com.renlebex.sc.rncomponent.constant.RNConstant;
import com.renlebex.sc.rncomponent.module.RNTFilePreviewPackage;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.Arrays;
import java.util.List;

import org.xutils.x;

/**
 * The application: starts the libraries the screens rely on and holds the signed-in user and the
 * area chosen last. It also hosts the React Native screens with their packages.
 */
public class ZSQApp extends FraApplication implements ReactApplication {
    /**
     * Created with the application, but getPackages and getBundleAssetName run only when a React
     * instance is built, which happens after onCreate.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Turns off developer support, so the bundle always comes from the APK assets named by
            // getBundleAssetName.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // mCommPackage is static, so it is already set when this runs. The same CommPackage
            // object is handed to React and returned by getReactPackage, so both sides share its
            // modules.
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new PickerViewPackage(),
                    new ImagePickerPackage(),
                    new RNTFilePreviewPackage(),
                    new SvgPackage(),
                    RNComponentApplication.getCommonPackage(),
                    mCommPackage
            );
        }

        @Override
        protected String getBundleAssetName() {
            // RNComponent screens name their bundle before they open; the notice screens use the
            // notice bundle.
            String bundleName = RNComponent.getInstance().getBundleName();
            // A null or empty name falls back to NOTICE_BUNDLE. For example, when no RNComponent
            // screen has set a name, the notice bundle is loaded.
            return bundleName == null || bundleName.isEmpty() ? RNConstant.NOTICE_BUNDLE : bundleName;
        }
    };

    /** The notice screens' modules; the screens reach them through getReactPackage. */
    private static final CommPackage mCommPackage = new CommPackage();
    /**
     * Stays null until onCreate runs, so getInstance must not be called before the application is
     * created.
     */
    private static ZSQApp instance;
    private UserEntity user;
    private AreaInfoEntity areaInfoEntity;

    public static ZSQApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so FraApplication.getInstance and this getInstance both refer
        // to this same object.
        instance = this;
        // xUtils must be initialised before any of its HTTP or image calls are made.
        x.Ext.init(this);
        // Must run before any ARouter navigation; screens reached through ARouter depend on it.
        ARouter.init(this);
        // initForZh with no zhCode picks the same host as init and also builds the common bean
        // that RxService's component clients read their sessions from.
        SmartSdk.initForZh(this, "release", FraCommUtil.getVersionName(this), null, null);
    }

    /**
     * Gives screens the same CommPackage instance that was registered with the React host.
     */
    public static CommPackage getReactPackage() {
        return mCommPackage;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setAreaInfoEntity(AreaInfoEntity areaInfoEntity) {
        this.areaInfoEntity = areaInfoEntity;
    }
}
