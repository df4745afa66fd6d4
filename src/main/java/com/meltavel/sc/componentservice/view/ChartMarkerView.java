/*
 * Chart marker bubble whose text is formatted from the touched entry's y value, according to the
 * type fixed at construction. Unknown types fall back to whole numbers.
 */
package com.meltavel.sc.componentservice.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.meltavel.sc.componentservice.R;

import java.util.Locale;

/**
 * Bubble the statistics charts show over the value touched. The type says what the values are:
 * 0 counts (whole numbers), 1 rates (a percentage), 2 amounts of money (two decimals).
 */
public class ChartMarkerView extends MarkerView {

    public static final int TYPE_COUNT = 0;
    public static final int TYPE_RATE = 1;
    public static final int TYPE_AMOUNT = 2;

    private final TextView contentView;
    private final int type;

    public ChartMarkerView(Context context, int type) {
        super(context, R.layout.common_chart_marker_view);
        this.type = type;
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before the superclass call, which measures and lays out the bubble, so
        // the bubble's size fits the new text.
        contentView.setText(format(e.getY()));
        super.refreshContent(e, highlight);
    }

    private String format(float value) {
        switch (type) {
            case TYPE_RATE:
                // Locale.US keeps a dot as the decimal separator: 93.456 gives 93.5%, 12.3 as an
                // amount gives 12.30, and 4.6 as a count gives 5.
                return String.format(Locale.US, "%.1f%%", value);
            case TYPE_AMOUNT:
                return String.format(Locale.US, "%.2f", value);
            default:
                return String.valueOf(Math.round(value));
        }
    }
}
