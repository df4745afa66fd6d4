// Stand-in for MPAndroidChart (com.github.mikephil.charting) components.ComponentBase, written from the app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Shared settings of a chart part: shown or not, text style and offsets. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setYOffset(float offset) {
        mYOffset = offset;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /**
     * The size is stored as given, without the 6 to 24 clamp that MPAndroidChart applies.
     */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
