/*
 * Forces a square by measuring with the width spec for both sides, then copying the measured width
 * into the height. In a 240px-wide grid cell the view is 240x240, whatever height the layout
 * offered.
 */
package com.meltavel.sc.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that is as tall as it is wide (photo grid cells), its picture centred and cropped.
 */
public class SquareCenterImageView extends AppCompatImageView {

    public SquareCenterImageView(Context context) {
        this(context, null);
    }

    public SquareCenterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
