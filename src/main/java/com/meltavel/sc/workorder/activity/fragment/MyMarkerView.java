/*
 * Chart marker that shows the highlighted entry's y value with two decimals, for example 12.3456
 * as "12.35".
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.meltavel.sc.workorder.R;

import java.text.DecimalFormat;

public class MyMarkerView extends MarkerView {
    public DecimalFormat valueFormat;
    public TextView contentText;

    public MyMarkerView(Context context) {
        super(context, R.layout.workorder_markview);
        contentText = findViewById(R.id.tvContent);
        valueFormat = new DecimalFormat("0.00");
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        contentText.setText(valueFormat.format(e.getY()));
        // The text is set before the parent call, so the marker is measured with the new value.
        super.refreshContent(e, highlight);
    }
}
