package com.meltavel.sc.ui.reactnative.preloadreact;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

/**
 * Does for PreLoadReactActivity what ReactActivity does itself, but shows the root view that
 * ReactNativePreLoader made ahead for the component, so the screen opens without loading it again.
 */
public class PreLoadReactDelegate {

    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactRootView mReactRootView;
    private PermissionListener mPermissionListener;

    public PreLoadReactDelegate(Activity activity, String mainComponentName) {
        this.mActivity = activity;
        this.mMainComponentName = mainComponentName;
    }

    private ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    public void onCreate() {
        if (mMainComponentName == null) {
            return;
        }
        mReactRootView = ReactNativePreLoader.getReactRootView(mMainComponentName);
        if (mReactRootView == null) {
            mReactRootView = new ReactRootView(mActivity);
            mReactRootView.startReactApplication(getReactInstanceManager(), mMainComponentName, null);
        }
        mActivity.setContentView(mReactRootView);
    }

    public void onResume() {
        getReactInstanceManager().onHostResume(mActivity, (DefaultHardwareBackBtnHandler) mActivity);
    }

    public void onPause() {
        getReactInstanceManager().onHostPause(mActivity);
    }

    public void onDestroy() {
        if (mMainComponentName != null) {
            // The cached view stays for the next visit, free of this activity's window.
            ReactNativePreLoader.deatchView(mMainComponentName);
        }
        mReactRootView = null;
        getReactInstanceManager().onHostDestroy(mActivity);
    }

    public boolean onNewIntent(Intent intent) {
        getReactInstanceManager().onNewIntent(intent);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getReactInstanceManager().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /** Back is handed to the React instance; other keys are not taken. */
    public boolean onRNKeyUp(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getReactInstanceManager().onBackPressed();
            return true;
        }
        return false;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPermissionListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.requestPermissions(permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }
}
