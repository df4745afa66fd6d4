package com.meltavel.sc.componentservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip of the list screens. It is a material TabLayout that scrolls its tabs when they do
 * not fit the width, so the screens can give it many custom tab views.
 */
public class STabLayout extends TabLayout {

    public STabLayout(Context context) {
        this(context, null);
    }

    public STabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public STabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
