/*
 * Supplies the React Native host for the whole process. Developer support is off, so the
 * JavaScript always comes from a packaged asset file. The host registers the native packages,
 * including one shared CommonPackage, and picks the asset file from the bundle name stored on
 * RNComponent. onCreate initialises SoLoader so that React Native's native libraries can load.
 */
package com.renlebex.sc.rncomponent;

import android.app.Application;
import android.util.Log;

import com.beefe.picker.PickerViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.imagepicker.ImagePickerPackage;
import com.renlebex.sc.rncomponent.constant.RNConstant;
import com.renlebex.sc.rncomponent.module.CommonPackage;
import com.renlebex.sc.rncomponent.module.RNTFilePreviewPackage;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public class RNComponentApplication extends Application implements ReactApplication {

  /**
   * Static, so getPackages and outside callers of getCommonPackage get the same package object.
   */
  public static final CommonPackage commonPackage = new CommonPackage();

  public ReactNativeHost mReactNativeHost =
      new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          // With developer support off, the bundle is read from the asset named by
          // getBundleAssetName rather than from a development server.
          return false;
        }

        @Override
        public List<ReactPackage> getPackages() {
          return Arrays.<ReactPackage>asList(
              new MainReactPackage(),
              new PickerViewPackage(),
              new ImagePickerPackage(),
              new RNTFilePreviewPackage(),
              new SvgPackage(),
              getCommonPackage()
          );
        }

        @Nullable
        @Override
        public String getBundleAssetName() {
          // Logs the bundle name at error level each time the asset name is requested.
          Log.e("RNComponentApplication",RNComponent.getInstance().getBundleName());

          // ReactNativeHost builds its React instance once and caches it, so this switch is read
          // again only after the host is cleared, which RNActivity does on finish and destroy.
          // Example: "iot.android.bundle" returns IOT_BUNDLE, while any unlisted value, including
          // the initial one, returns GSP_BUNDLE.
          switch (RNComponent.getInstance().getBundleName()){
            case RNConstant.TONGJI_BUNDLE:
              return RNConstant.TONGJI_BUNDLE;
            case RNConstant.GSP_BUNDLE:
              return RNConstant.GSP_BUNDLE;
            case RNConstant.NOTICE_BUNDLE:
              return RNConstant.NOTICE_BUNDLE;
            case RNConstant.CSP_BUNDLE:
              return RNConstant.CSP_BUNDLE;
            case RNConstant.SHOUFEI_BUNDLE:
              return RNConstant.SHOUFEI_BUNDLE;
            case RNConstant.IOT_BUNDLE:
              return RNConstant.IOT_BUNDLE;
            default:
              return RNConstant.GSP_BUNDLE;
          }
        }
      };

  public static CommonPackage getCommonPackage() {
    return commonPackage;
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Must run before any React Native native code loads, so it runs in onCreate right after
    // super.
    SoLoader.init(this, /* native exopackage */ false);
  }
}
