/*
 * Base React Native activity that forwards its lifecycle, new-intent, key-up, activity-result and
 * permission callbacks to a PreLoadReactDelegate built for the component named by
 * getMainComponentName. It also records itself in ActivityStack between onCreate and onDestroy. A
 * subclass names its component by overriding getMainComponentName, since this base returns null.
 */
package com.meltavel.sc.ui.reactnative.preloadreact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.facebook.react.ReactActivity;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.meltavel.sc.baselibrary.engine.ActivityStack;

import javax.annotation.Nullable;

public class PreLoadReactActivity extends ReactActivity
        implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {
    /**
     * The delegate is built during field initialisation, so a subclass override of
     * getMainComponentName runs before the subclass's own fields are set and must not depend on
     * them.
     */
    public PreLoadReactDelegate delegate = createDelegate();
    public String rn_type;



    public final PreLoadReactDelegate createDelegate() {
        return new PreLoadReactDelegate(this, getMainComponentName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate starts after ReactActivity's onCreate, then the activity joins
        // ActivityStack; onDestroy undoes both in the same order.
        delegate.onCreate();
        ActivityStack.getInstance().addActivity(this);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
        ActivityStack.getInstance().removeActivity(this);

    }

    @Override
    public void onNewIntent(Intent intent) {
        // super.onNewIntent runs only when the delegate reports that it did not handle the intent.
        if (!delegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The check short-circuits, so when the delegate handles the key, super.onKeyUp is skipped
        // and true is returned.
        return delegate.onRNKeyUp(keyCode) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public @Nullable String getMainComponentName() { return null; }

    /**
     * The call is passed straight to the delegate, which receives the listener and request code
     * unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void requestPermissions(
            String[] permissions, int requestCode, PermissionListener listener) {
        delegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
