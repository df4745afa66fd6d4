package com.meltavel.sc.componentservice.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container that holds an AccessCalendarView above the content of the screen.
 */
public class AccessCalendarLayout extends LinearLayout {

    public AccessCalendarLayout(Context context) {
        this(context, null);
    }

    public AccessCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
