/*
 * Custom view that draws a gauge. onMeasure asks for a 120 dp square unless the parent dictates a
 * size, and onDraw fits the ring inside the padding, then draws the track, the progress arc, an
 * optional end dot and two centred texts. setProgress clamps the value and animates shownProgress
 * from 0 up to it. Each animation frame invalidates, and onDraw uses shownProgress, while
 * getProgress returns the target. Every style setter invalidates except the animation duration,
 * which only affects the next setProgress.
 */
package com.meltavel.sc.componentservice.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring-shaped progress of the statistics boards: a 270° track open at the bottom, the progress
 * arc over it (animated from 0 when set), a large first text in the middle (e.g. "93.5%") and a
 * smaller second text below it. With setPathShow(true) a dot marks the end of the progress.
 */
public class ArcProgressBar extends View {

    /**
     * Android measures arc angles clockwise from three o'clock, so starting at 135° (bottom left)
     * and sweeping 270° ends at 45° (bottom right), leaving a 90° gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint firstTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Screen density, used to turn the dp defaults into pixels: at density 2 the 10 dp stroke is
     * 20 px.
     */
    private final float density;

    private int maxProgress = 100;
    private float progress;
    /**
     * The value currently drawn, moved by the animator; progress holds the target.
     */
    private float shownProgress;
    private long animatorDuration = 1000;
    private boolean pathShow = true;
    private String firstText = "";
    private String secondText = "";
    private ValueAnimator animator;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{arcBgPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(10 * density);
        }
        arcBgPaint.setColor(Color.parseColor("#E6E6E6"));
        progressPaint.setColor(Color.parseColor("#397DE8"));
        firstTextPaint.setTextAlign(Paint.Align.CENTER);
        firstTextPaint.setTextSize(24 * density);
        firstTextPaint.setColor(Color.parseColor("#333333"));
        secondTextPaint.setTextAlign(Paint.Align.CENTER);
        secondTextPaint.setTextSize(12 * density);
        secondTextPaint.setColor(Color.parseColor("#999999"));
    }

    public void setArcBgColor(int color) {
        arcBgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** Width of the track and the progress, in dp. */
    public void setStrokeWidth(int widthDp) {
        arcBgPaint.setStrokeWidth(widthDp * density);
        progressPaint.setStrokeWidth(widthDp * density);
        invalidate();
    }

    public void setFirstText(String text) {
        firstText = text == null ? "" : text;
        invalidate();
    }

    public void setFirstTextColor(int color) {
        firstTextPaint.setColor(color);
        invalidate();
    }

    /** Size of the first text in pixels. */
    public void setFirstTextSize(float sizePx) {
        firstTextPaint.setTextSize(sizePx);
        invalidate();
    }

    public void setFirstTextStyle(Paint.Style style) {
        firstTextPaint.setStyle(style);
        invalidate();
    }

    /** Stroke width of the first text, which makes it bolder with the FILL_AND_STROKE style. */
    public void setFirstTextBlodSize(float width) {
        firstTextPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setSecondText(String text) {
        secondText = text == null ? "" : text;
        invalidate();
    }

    /** Size of the second text in pixels. */
    public void setSecondTextSize(int sizePx) {
        secondTextPaint.setTextSize(sizePx);
        invalidate();
    }

    public void setSecondTextColor(int color) {
        secondTextPaint.setColor(color);
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setAnimatorDuration(long duration) {
        this.animatorDuration = duration;
    }

    public void setPathShow(boolean pathShow) {
        this.pathShow = pathShow;
        invalidate();
    }

    /** Sets the progress (0..max) and animates the arc up to it. */
    public void setProgress(float value) {
        // Values are clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(maxProgress, value));
        if (animator != null) {
            // Cancelling the running animation stops two animators from writing shownProgress in
            // turn.
            animator.cancel();
        }
        // Each call restarts from 0, so even a small change replays the whole sweep.
        animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(animatorDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * density);
        // resolveSize keeps the 120 dp wish under AT_MOST and gives way to an EXACTLY size from
        // the parent.
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates once the view is detached, so the animator no longer invalidates a
        // view that is off screen.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(arcBgPaint.getStrokeWidth(), progressPaint.getStrokeWidth());
        // Subtracting the stroke keeps the whole stroke inside the padding: half a stroke lies on
        // each side of the ring's centre line.
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcBgPaint);
        // A zero or negative max draws no progress instead of dividing by zero. With max 100 and
        // 50 shown, the sweep is 135°.
        float sweep = maxProgress <= 0 ? 0 : SWEEP_ANGLE * shownProgress / maxProgress;
        if (sweep > 0) {
            canvas.drawArc(oval, START_ANGLE, sweep, false, progressPaint);
        }
        if (pathShow) {
            // The dot sits on the ring at the end angle. At 50 of 100 the end is 270°, straight
            // above the centre, since y grows downward. Its radius equals the stroke width, so the
            // dot is twice as wide as the arc.
            double end = Math.toRadians(START_ANGLE + sweep);
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(progressPaint.getColor());
            canvas.drawCircle((float) (cx + diameter / 2 * Math.cos(end)),
                    (float) (cy + diameter / 2 * Math.sin(end)), stroke, dot);
        }
        Paint.FontMetrics fm = firstTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting the average of ascent and descent centres the glyphs
        // vertically on cy.
        float firstBaseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(firstText, cx, firstBaseline, firstTextPaint);
        if (!secondText.isEmpty()) {
            // The second line's top sits under the first line's descent. The second paint's ascent
            // is negative, so subtracting it moves the baseline down by that text's height above
            // its baseline.
            canvas.drawText(secondText, cx, firstBaseline + fm.descent - secondTextPaint.ascent(), secondTextPaint);
        }
    }
}
