/*
 * Collects three bar settings on a builder bound to one activity and applies them together in
 * process(), which edits the window flags and the decor view's system UI visibility in one pass.
 * Nothing changes until process() is called, and each from() starts with all three options false,
 * so unset options leave the light-icon bit cleared and the bars untouched.
 */
package com.meltavel.sc.baselibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Fluent status/navigation bar setup: StatusBarUtils.from(activity).setLightStatusBar(true)
 * .setTransparentStatusbar(true).setTransparentNavigationbar(false).process().
 */
public class StatusBarUtils {

    private final Activity activity;
    private boolean lightStatusBar;
    private boolean transparentStatusBar;
    private boolean transparentNavigationBar;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils from(Activity activity) {
        return new StatusBarUtils(activity);
    }

    /** Dark icons on a light status bar. */
    public StatusBarUtils setLightStatusBar(boolean light) {
        this.lightStatusBar = light;
        return this;
    }

    /** Content drawn behind a transparent status bar. */
    public StatusBarUtils setTransparentStatusbar(boolean transparent) {
        this.transparentStatusBar = transparent;
        return this;
    }

    /** Content drawn behind a transparent navigation bar. */
    public StatusBarUtils setTransparentNavigationbar(boolean transparent) {
        this.transparentNavigationBar = transparent;
        return this;
    }

    public void process() {
        Window window = activity.getWindow();
        // Starts from the current visibility bits so flags set elsewhere survive; only the bits
        // below are added or removed.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (transparentStatusBar) {
            // Translucent status would lay a system scrim over the transparent color, so it is
            // cleared, and the window is told to draw the bar background itself, which
            // setStatusBarColor needs.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the
            // insets steady while bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (transparentNavigationBar) {
            window.setNavigationBarColor(Color.TRANSPARENT);
            // HIDE_NAVIGATION here is only a layout flag: content lays out under the navigation
            // bar, which stays visible.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the bit when false undoes dark icons set earlier on the same window.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // setStatusBarColor and setNavigationBarColor exist from Android 5.0, and the light
        // status-bar flag takes effect from Android 6.0.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
