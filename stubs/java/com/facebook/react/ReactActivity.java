// Stand-in for React Native (com.facebook.react) ReactActivity; the JS engine cannot run here, the Java side works.
package com.facebook.react;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

/**
 * Shows the JS component named by getMainComponentName (when not null) in a root view, and keeps
 * the app's React instance told which activity is in front.
 */
public abstract class ReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    private PermissionListener permissionListener;

    protected String getMainComponentName() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getMainComponentName();
        if (name != null) {
            ReactRootView rootView = new ReactRootView(this);
            rootView.startReactApplication(getReactInstanceManager(), name, getIntent().getExtras());
            setContentView(rootView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getApplication() instanceof ReactApplication) {
            getReactInstanceManager().onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getApplication() instanceof ReactApplication) {
            getReactInstanceManager().onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getApplication() instanceof ReactApplication) {
            getReactInstanceManager().onHostDestroy(this);
        }
    }

    /**
     * Only the superclass sees the result; React Native's activity also passes it to the instance
     * manager's onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back presses are not routed through the instance manager here; React Native's activity sends
     * them to JS first and calls this only when JS leaves them unhandled.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
