/*
 * Maps a gravity and a direction to a picker slide animation resource; only Gravity.BOTTOM is
 * handled.
 */
package com.meltavel.sc.charge.view.utils;

import android.view.Gravity;

import com.meltavel.sc.charge.R;

/**
 * 动画工具类
 */
public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 获取进场或出场动画的id，不支持的gravity返回INVALID
     */
    public static int getAnimationResource(int gravity, boolean isInAnim) {
        // For example, (Gravity.BOTTOM, false) gives the bottom slide-out animation, while
        // Gravity.TOP falls through and returns INVALID (-1).
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnim ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
        }

        return INVALID;
    }

}
