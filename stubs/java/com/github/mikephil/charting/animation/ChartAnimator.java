// Stand-in for MPAndroidChart (com.github.mikephil.charting) animation.ChartAnimator, written from the app's callers.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Grows a chart in over time: phase 0..1 along x and y, redrawing as it goes. */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateXY(int durationX, int durationY, Easing.EasingFunction easing) {
        // Both animators call the listener here, so each frame may redraw twice; the library's
        // animator gives it only to the longer one.
        animate(durationX, true, easing);
        animate(durationY, false, easing);
    }

    void animate(int duration, final boolean alongX, final Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                float phase = easing == null ? fraction : easing.getInterpolation(fraction);
                if (alongX) {
                    phaseX = phase;
                } else {
                    phaseY = phase;
                }
                listener.onAnimationUpdate(animation);
            }
        });
        animator.start();
    }
}
