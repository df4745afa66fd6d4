/*
 * Draws four evenly spaced vertical bars, each extending equally above and below the vertical
 * centre, and animates their lengths. onMeasure derives the spacing, stroke width and centre from
 * the measured size. On the first pass it also builds the paint and one rise-and-fall
 * ValueAnimator per bar. Each animator writes its own bar height and invalidates, and onDraw
 * paints all four bars once they are initialised. Callers trigger a bar with startAnimation and
 * release the animators with onDestory.
 */
package com.meltavel.sc.componentservice.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.meltavel.sc.componentservice.R;

import java.util.ArrayList;
import java.util.List;

public class SpeechAnimationView extends View {
    private Paint paint;
    private int width;
    private int height;

    /**
     * 线的宽度
     */
    private float strokeWidth;

    private float bar1Height;
    private float bar2Height;
    private float bar3Height;
    private float bar4Height;

    private float barSpacing;

    private int barColor;

    private ValueAnimator bar1Animator;
    private ValueAnimator bar2Animator;
    private ValueAnimator bar3Animator;
    private ValueAnimator bar4Animator;

    private List<ValueAnimator> animators = new ArrayList<>();

    private int centerY;

    public SpeechAnimationView(Context context) {
        this(context,null);
    }

    public SpeechAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpeechAnimationView);
        // The bar colour comes from the bgColor attribute and is blue when the attribute is
        // absent.
        barColor = array.getColor(R.styleable.SpeechAnimationView_bgColor, Color.BLUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        // Integer division gives each bar a quarter of the width. For example, width 120 gives
        // spacing 30, stroke 25 and bar centres at 15, 45, 75 and 105.
        barSpacing = width / 4;
        strokeWidth = barSpacing*5/6;
        centerY = height / 2;
        // Paint and animators are built only on the first measure, so later layout passes keep any
        // running animators. Their heights reflect the size at that first pass.
        if(!isInit){
            initAnimators();
        }
        isInit = true;
        invalidate();
    }
    /**
     * Holds off drawing until initAnimators has created the paint.
     */
    private boolean isInit = false;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(isInit){
            drawBars(canvas);
        }
    }

    private void drawBars(Canvas canvas){
        drawBar1(canvas);
        drawBar2(canvas);
        drawBar3(canvas);
        drawBar4(canvas);
    }

    private void initAnimators(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(barColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // 先升后降的高度序列
        float[] heights = new float[24];
        int count = 12;
        float temp = 0;
        // Step per frame of the sequence. With spacing 30, hi is 33/12 = 2.75, so the peak is
        // 30.25 on each side of the centre.
        float hi = (barSpacing+3)/count;
        for (int i = 0; i < count; i++) {
            temp = i * hi;
            heights[i] = temp;
        }
        for (int i = count; i < heights.length; i++) {
            // Mirrors the first half: i = 12 gives ti = 11 and i = 23 gives 0, so the peak appears
            // twice and the sequence ends at rest.
            int ti = heights.length-i-1;
            temp = ti * hi;
            heights[i] = temp;
        }
        // Keeps the list at exactly the four bars in order, which is the index mapping
        // startAnimation relies on.
        animators.clear();

        bar1Animator = ValueAnimator.ofFloat(heights);
        // Plays once over 500 ms. The four bar animators are configured the same way and differ
        // only in the height field they write.
        bar1Animator.setRepeatCount(0);
        bar1Animator.setDuration(500);
        bar1Animator.setInterpolator(new LinearInterpolator());
        bar1Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                bar1Height = value;
                invalidate();
            }
        });
        animators.add(bar1Animator);

        bar2Animator = ValueAnimator.ofFloat(heights);
        bar2Animator.setRepeatCount(0);
        bar2Animator.setDuration(500);
        bar2Animator.setInterpolator(new LinearInterpolator());
        bar2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                bar2Height = value;
                invalidate();
            }
        });
        animators.add(bar2Animator);

        bar3Animator = ValueAnimator.ofFloat(heights);
        bar3Animator.setRepeatCount(0);
        bar3Animator.setDuration(500);
        bar3Animator.setInterpolator(new LinearInterpolator());
        bar3Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                bar3Height = value;
                invalidate();
            }
        });
        animators.add(bar3Animator);

        bar4Animator = ValueAnimator.ofFloat(heights);
        bar4Animator.setRepeatCount(0);
        bar4Animator.setDuration(500);
        bar4Animator.setInterpolator(new LinearInterpolator());
        bar4Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                bar4Height = value;
                invalidate();
            }
        });
        animators.add(bar4Animator);
    }

    public void startAnimation(int index){

        // Zero and negative indexes are ignored; other indexes pick an animator modulo 4, so 1
        // starts bar 2 and 4 starts bar 1. A running animator is not restarted, so repeated calls
        // for the same bar are dropped. Needs a prior measure, because that is when animators is
        // filled.
        if(index <= 0){
            return;
        }
        int in = index%4;

        ValueAnimator animator = animators.get(in);
        if(!animator.isRunning()){
            animator.start();
        }

    }

    /**
     * Detaches the listeners and cancels every animator, so none of them calls invalidate
     * afterwards.
     */
    public void onDestory(){
        for (ValueAnimator animator : animators) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    /**
     * 第一根线
     */
    private void drawBar1(Canvas canvas){
        // Each bar is two lines drawn from centerY, one up and one down, so height h gives a
        // length of 2h plus the round caps.
        canvas.drawLine(barSpacing/2, centerY, barSpacing/2, centerY-bar1Height, paint);
        canvas.drawLine(barSpacing/2, centerY, barSpacing/2, centerY+bar1Height, paint);
    }

    /**
     * 第二根线
     */
    private void drawBar2(Canvas canvas){
        canvas.drawLine(barSpacing+barSpacing/2, centerY, barSpacing+barSpacing/2, centerY-bar2Height, paint);
        canvas.drawLine(barSpacing+barSpacing/2, centerY, barSpacing+barSpacing/2, centerY+bar2Height, paint);
    }

    /**
     * 第三根线
     */
    private void drawBar3(Canvas canvas){
        canvas.drawLine(barSpacing*2+barSpacing/2, centerY, barSpacing*2+barSpacing/2, centerY-bar3Height, paint);
        canvas.drawLine(barSpacing*2+barSpacing/2, centerY, barSpacing*2+barSpacing/2, centerY+bar3Height, paint);
    }

    /**
     * 第四根线
     */
    private void drawBar4(Canvas canvas){
        canvas.drawLine(barSpacing*3+barSpacing/2, centerY, barSpacing*3+barSpacing/2, centerY-bar4Height, paint);
        canvas.drawLine(barSpacing*3+barSpacing/2, centerY, barSpacing*3+barSpacing/2, centerY+bar4Height, paint);
    }
}
