/*
 * Draws one 2-pixel diagonal line from the top-right corner to the bottom-left corner of the
 * view's current bounds, in a colour taken from a colour resource; measuring is left to View, so
 * the slope follows whatever size the layout gives.
 */
package com.meltavel.sc.componentservice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meltavel.sc.componentservice.R;

/**
 * 从右上角到左下角画一条斜线
 */
public class LineViewRTtoLB extends View {

    /**
     * Both constructors set this, and onDraw reads it to resolve the line colour.
     */
    public Context context;
    public LineViewRTtoLB(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        Paint p = new Paint();
        p.setStrokeWidth(2f);
        p.setColor(context.getResources().getColor(R.color.common_color_C6_50A));
        canvas.drawLine(w, 0, 0, h, p);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public LineViewRTtoLB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
