/*
 * Draws four concentric filled circles that grow outward as staggered rings, each shaded by one
 * shared two-colour linear gradient at its own fading alpha. Colours, radius range and cycle
 * length come from layout attributes in the constructor. The first onMeasure records the centre
 * and calls setupWaves once, which builds the paints and an AnimatorSet of eight repeating value
 * animators. Those animators write the radius fields and paint alphas that onDraw reads, and only
 * the first ring's radius animator invalidates the view. startAnimation does nothing until that
 * first measure has created the set, and cancelAnimation and onDestory stop it.
 */
package com.meltavel.sc.componentservice.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.meltavel.sc.componentservice.R;

import java.util.List;

public class WaveView extends View {

    /**
     * Ring paints, created in setupWaves; each alpha is rewritten on every frame by its ring's
     * alpha animator.
     */
    public Paint firstPaint;
    public Paint secondPaint;
    public Paint thirdPaint;
    public Paint fourthPaint;

    /**
     * Current ring radii, set by the animator listeners and reset to 0 when the set starts or is
     * cancelled; onDraw reads them.
     */
    public float firstRadius;
    public float secondRadius;
    public float thirdRadius;
    public float fourthRadius;

    /**
     * Centre of the view from the latest onMeasure.
     */
    public float centerX;
    public float centerY;

    public int startColor;
    public int endColor;
    /**
     * Both default to 0, which makes every ring radius 0, so nothing visible is drawn.
     */
    public float minRadius;
    public float maxRadius;
    /**
     * Length of one growth cycle of a ring and also the delay between ring starts; read with
     * getDimension, so a missing attribute gives 2000.
     */
    public long duration;

    public AnimatorSet animatorSet;

    /**
     * Guards setupWaves so the paints and animators are built only on the first measure.
     */
    public boolean initialized;


    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        startColor = typedArray.getColor(R.styleable.WaveView_waveStartColor, Color.BLUE);
        endColor = typedArray.getColor(R.styleable.WaveView_waveEndColor, Color.BLUE);
        minRadius = typedArray.getDimension(R.styleable.WaveView_waveMinRadius, 0);
        maxRadius = typedArray.getDimension(R.styleable.WaveView_waveMaxRadius, 0);
        duration = (long) typedArray.getDimension(R.styleable.WaveView_waveDuration, 2000);
    }

    /**
     * Does nothing before the first onMeasure, since animatorSet is created there, and nothing
     * while the set is already running.
     */
    public void startAnimation() {
        if (animatorSet != null && !animatorSet.isRunning())
            animatorSet.start();
    }

    public void cancelAnimation() {
        if (animatorSet != null) {
            // Cancelling fires the set listener that zeroes all four radii, and invalidate then
            // redraws with the circles gone.
            animatorSet.cancel();
            invalidate();
        }
    }

    /**
     * Cancels the set and detaches every update listener, all of which call into this view, so no
     * frame callback reaches it afterward; starting the set after this would run the animators
     * without moving the rings.
     */
    public void onDestory() {
        if (animatorSet != null) {
            animatorSet.cancel();
            List<Animator> childAnims = animatorSet.getChildAnimations();
            for (Animator animator : childAnims) {
                if (animator instanceof ValueAnimator)
                    ((ValueAnimator) animator).removeAllUpdateListeners();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Largest ring first, so each smaller and more opaque ring is painted over the one outside
        // it.
        canvas.drawCircle(centerX, centerY, fourthRadius, fourthPaint);
        canvas.drawCircle(centerX, centerY, thirdRadius, thirdPaint);
        canvas.drawCircle(centerX, centerY, secondRadius, secondPaint);
        canvas.drawCircle(centerX, centerY, firstRadius, firstPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int diameter = getMeasuredHeight();
        // Integer division happens before the float conversion, so a width of 201 gives a centerX
        // of 100, not 100.5.
        centerX = getMeasuredWidth() / 2;
        centerY = diameter / 2;

        // Only the first measure builds the waves; later measures move the centre used by onDraw,
        // but the gradient keeps the centre from that first pass.
        if (!initialized) {
            initialized = true;
            setupWaves();
        }
    }

    public final void setupWaves() {
        // Gradient endpoints sit on opposite sides of the centre at distance minRadius, so colour
        // runs from startColor to endColor between them and is clamped beyond.
        float startX = (float) (centerX - minRadius * Math.cos(45d));
        float startY = (float) (centerY + minRadius * Math.sin(45d));

        float endX = (float) (centerX + minRadius * Math.cos(45d));
        float endY = (float) (centerY - minRadius * Math.sin(45d));

        LinearGradient linearGradient = new LinearGradient(startX, startY, endX, endY, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);

        // Ten alpha keyframes per ring; each ring fades down to the next ring's starting alpha
        // (135 to 108, 108 to 81, 81 to 54), and the outermost fades from 54 to 0.
        int[] firstAlpha = new int[10];
        int[] secondAlpha = new int[10];
        int[] thirdAlpha = new int[10];
        int[] fourthAlpha = new int[10];

        firstPaint = new Paint();
        firstPaint.setStyle(Paint.Style.FILL);
        firstPaint.setShader(linearGradient);
        // Initial alphas equal keyframe 0 of each ring's alpha animator.
        firstPaint.setAlpha(135);
        firstPaint.setAntiAlias(true);

        secondPaint = new Paint();
        secondPaint.setStyle(Paint.Style.FILL);
        secondPaint.setShader(linearGradient);
        secondPaint.setAlpha(108);
        secondPaint.setAntiAlias(true);

        thirdPaint = new Paint();
        thirdPaint.setStyle(Paint.Style.FILL);
        thirdPaint.setShader(linearGradient);
        thirdPaint.setAlpha(81);
        thirdPaint.setAntiAlias(true);

        fourthPaint = new Paint();
        fourthPaint.setStyle(Paint.Style.FILL);
        fourthPaint.setShader(linearGradient);
        fourthPaint.setAlpha(54);
        fourthPaint.setAntiAlias(true);

        float[] firstRadius = new float[10];
        float[] secondRadius = new float[10];
        float[] threeRadius = new float[10];
        float[] fourthRadius = new float[10];
        // Splits the radius range into 4 rings of 10 keyframes; with minRadius 10 and maxRadius
        // 50, step is 1 and the rings span 10-19, 19-28, 28-37 and 37-46, so the outer edge stops
        // short of maxRadius.
        float step = (maxRadius - minRadius) / 4 / 10;
        for (int i = 0; i < firstRadius.length; i++) {
            firstRadius[i] = minRadius + (i * step);
            firstAlpha[i] = 135 - 3 * i;
            secondAlpha[i] = 108 - 3 * i;
            thirdAlpha[i] = 81 - 3 * i;
            fourthAlpha[i] = 54 - 6 * i;
        }

        // Each ring starts at the previous ring's last keyframe, which keeps adjacent ranges
        // touching.
        secondRadius[0] = firstRadius[9];
        for (int i = 1; i < secondRadius.length; i++) {
            secondRadius[i] = secondRadius[0] + i * step;
        }
        threeRadius[0] = secondRadius[9];
        for (int i = 1; i < threeRadius.length; i++) {
            threeRadius[i] = threeRadius[0] + i * step;
        }
        fourthRadius[0] = threeRadius[9];
        for (int i = 1; i < fourthRadius.length; i++) {
            fourthRadius[i] = fourthRadius[0] + i * step;
        }

        ValueAnimator firstRadiusAnimator = ValueAnimator.ofFloat(firstRadius);
        firstRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        firstRadiusAnimator.setInterpolator(new LinearInterpolator());
        firstRadiusAnimator.setDuration(duration);
        // Only this listener invalidates; the other seven just store values and rely on this
        // redraw each frame, so without it the display would stop updating.
        firstRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFirstRadius((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        ValueAnimator firstAlphaAnimator = ValueAnimator.ofInt(firstAlpha);
        firstAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        firstAlphaAnimator.setInterpolator(new LinearInterpolator());
        firstAlphaAnimator.setDuration(duration);
        firstAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getFirstPaint().setAlpha((Integer) animation.getAnimatedValue());
            }
        });

        ValueAnimator secondRadiusAnimator = ValueAnimator.ofFloat(secondRadius);
        secondRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondRadiusAnimator.setInterpolator(new LinearInterpolator());
        secondRadiusAnimator.setDuration(duration);
        // The second ring waits one cycle, the third two and the fourth three, so the rings appear
        // one after another and then all repeat with the same period.
        secondRadiusAnimator.setStartDelay(duration);
        secondRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSecondRadius((Float) animation.getAnimatedValue());
            }
        });
        ValueAnimator secondAlphaAnimator = ValueAnimator.ofInt(secondAlpha);
        secondAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondAlphaAnimator.setInterpolator(new LinearInterpolator());
        secondAlphaAnimator.setDuration(duration);
        secondAlphaAnimator.setStartDelay(duration);
        secondAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getSecondPaint().setAlpha((Integer) animation.getAnimatedValue());
            }
        });

        ValueAnimator threeRadiusAnimator = ValueAnimator.ofFloat(threeRadius);
        threeRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        threeRadiusAnimator.setInterpolator(new LinearInterpolator());
        threeRadiusAnimator.setDuration(duration);
        threeRadiusAnimator.setStartDelay(duration * 2);
        threeRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setThirdRadius((Float) animation.getAnimatedValue());
            }
        });
        ValueAnimator thirdAlphaAnimator = ValueAnimator.ofInt(thirdAlpha);
        thirdAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        thirdAlphaAnimator.setInterpolator(new LinearInterpolator());
        thirdAlphaAnimator.setDuration(duration);
        thirdAlphaAnimator.setStartDelay(duration * 2);
        thirdAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getThirdPaint().setAlpha((Integer) animation.getAnimatedValue());
            }
        });

        ValueAnimator fourthRadiusAnimator = ValueAnimator.ofFloat(fourthRadius);
        fourthRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fourthRadiusAnimator.setInterpolator(new LinearInterpolator());
        fourthRadiusAnimator.setDuration(duration);
        fourthRadiusAnimator.setStartDelay(duration * 3);
        fourthRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFourthRadius((Float) animation.getAnimatedValue());
            }
        });
        ValueAnimator fourthPaintAnimator = ValueAnimator.ofInt(fourthAlpha);
        fourthPaintAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fourthPaintAnimator.setInterpolator(new LinearInterpolator());
        fourthPaintAnimator.setDuration(duration);
        fourthPaintAnimator.setStartDelay(duration * 3);
        fourthPaintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getFourthPaint().setAlpha((Integer) animation.getAnimatedValue());
            }
        });

        animatorSet = new AnimatorSet();
        // playTogether starts all eight at once, but each child's own start delay still staggers
        // them.
        animatorSet.playTogether(firstRadiusAnimator, firstAlphaAnimator, secondRadiusAnimator, secondAlphaAnimator,
                threeRadiusAnimator, thirdAlphaAnimator, fourthRadiusAnimator, fourthPaintAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Zeroing at start hides the delayed rings, whose radius fields would otherwise
                // hold values from an earlier run until their delay passes.
                setFirstRadius(0);
                setSecondRadius(0);
                setThirdRadius(0);
                setFourthRadius(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Same reset on cancel, so a cancelled set leaves no circle drawn on the next
                // frame.
                setFirstRadius(0);
                setSecondRadius(0);
                setThirdRadius(0);
                setFourthRadius(0);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private Paint getFirstPaint() {
        return firstPaint;
    }

    private Paint getSecondPaint() {
        return secondPaint;
    }

    private Paint getThirdPaint() {
        return thirdPaint;
    }

    private Paint getFourthPaint() {
        return fourthPaint;
    }

    /**
     * Setters only store the value; the redraw comes from the invalidate in the first radius
     * listener.
     */
    private void setFirstRadius(float radius) {
        firstRadius = radius;
    }

    private void setSecondRadius(float radius) {
        secondRadius = radius;
    }

    private void setThirdRadius(float radius) {
        thirdRadius = radius;
    }

    private void setFourthRadius(float radius) {
        fourthRadius = radius;
    }
}
