// Stand-in for React Native (com.facebook.react) modules.core.PermissionListener; the JS engine cannot run here, the Java side works.
package com.facebook.react.modules.core;

public interface PermissionListener {
    /** True when done with this request. */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
