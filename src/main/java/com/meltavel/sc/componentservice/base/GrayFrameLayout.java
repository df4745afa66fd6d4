/*
 * Draws the layout and its children in grayscale. A paint with a zero-saturation color matrix
 * filter serves as the paint of an offscreen layer, so everything drawn into the layer is
 * desaturated when restore composites it back.
 */
package com.meltavel.sc.componentservice.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * desc 给布局增加置灰效果
 */
public class GrayFrameLayout extends FrameLayout {

    public Paint grayPaint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置颜色饱和度
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // Wrapping draw() as well also grays the background and foreground, which dispatchDraw
        // alone, covering only children, would leave in color.
        canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
