// Stand-in for React Native (com.facebook.react) modules.core.PermissionAwareActivity; the JS engine cannot run here, the Java side works.
package com.facebook.react.modules.core;

/** An activity that asks permissions for JS and reports back to the listener. */
public interface PermissionAwareActivity {
    int checkPermission(String permission, int pid, int uid);

    int checkSelfPermission(String permission);

    boolean shouldShowRequestPermissionRationale(String permission);

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
