/*
 * Detects the soft keyboard showing or hiding by measuring the height of the activity's visible
 * display frame on every global layout of the decor view. The first layout only records a baseline
 * height. After that, a drop of more than 200 px reports keyBoardShow with the drop, and a rise of
 * more than 200 px reports keyBoardHide with the rise. Each reported change becomes the new
 * baseline.
 */
package com.meltavel.sc.componentservice.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    public View decorView;
    /**
     * Zero means no baseline has been recorded yet.
     */
    public int previousHeight;
    public OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取当前界面可视部分
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        //获取可视部分的高度
                        int screenHeight = r.height();
                        System.out.println("" + screenHeight);
                        if (previousHeight == 0) {
                            previousHeight = screenHeight;
                            return;
                        }
                        if (previousHeight == screenHeight) {
                            return;
                        }
                        // Smaller changes keep the old baseline, so steps add up: going 1920 to
                        // 1800 reports nothing, then 1800 to 1700 gives 220 against 1920 and calls
                        // keyBoardShow(220).
                        if (previousHeight - screenHeight > 200) {
                            // When no listener is set, the baseline still moves, so that change is
                            // lost and is not reported later.
                            if (listener != null) {
                                listener.keyBoardShow(previousHeight - screenHeight);
                            }
                            previousHeight = screenHeight;
                            return;
                        }
                        if (screenHeight - previousHeight > 200) {
                            if (listener != null) {
                                listener.keyBoardHide(screenHeight - previousHeight);
                            }
                            previousHeight = screenHeight;
                        }

                    }
                });
    }

    public final void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The new object is not returned, but the layout observer's anonymous listener keeps it
     * reachable.
     */
    public static void setListener(Activity activity,
                                    OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener= new SoftKeyBoardListener(activity);
        softKeyBoardListener.setListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }
}
