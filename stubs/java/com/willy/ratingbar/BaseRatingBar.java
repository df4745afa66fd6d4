// Stand-in for SimpleRatingBar (com.willy.ratingbar) BaseRatingBar, written from the app's callers.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** A row of stars showing a rating (the framework's rating bar draws them). */
public class BaseRatingBar extends RatingBar {

    /**
     * The stars are drawn by the framework's rating bar, unlike the library's BaseRatingBar, a
     * LinearLayout of star images with its own attributes.
     */
    public BaseRatingBar(Context context) {
        super(context);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
