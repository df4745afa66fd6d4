// Stand-in for LabelsView (com.donkingliang.labels) LabelsView, written from the app's callers.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in wrapping rows. A tap reports the label and toggles its selection (up to
 * the maximum; 0 means no limit); the selected label is shown selected.
 */
public class LabelsView extends ViewGroup {

    private final List<Object> labelData = new ArrayList<>();
    private final List<TextView> selected = new ArrayList<>();
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectChangeListener;
    private int maxSelect;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        labelData.clear();
        selected.clear();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; labels != null && i < labels.size(); i++) {
            final TextView label = new TextView(getContext());
            final int position = i;
            // Padding, dark grey text, the 8dp gaps and the selected background colour are fixed
            // here; the library reads its label styling from XML attributes.
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setTextColor(Color.DKGRAY);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(label, position);
                    if (clickListener != null) {
                        clickListener.onLabelClick(label, labelData.get(position), position);
                    }
                }
            });
            labelData.add(labels.get(i));
            addView(label);
        }
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    private void toggle(TextView label, int position) {
        // Every tap toggles selection here. The library changes selection only in the mode chosen
        // with setSelectType, and in single mode it moves the selection rather than adding
        // another.
        boolean select = !label.isSelected();
        if (select && maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        }
        label.setSelected(select);
        label.setBackgroundColor(select ? 0xFFDCE8FC : Color.TRANSPARENT);
        if (select) {
            selected.add(label);
        } else {
            selected.remove(label);
        }
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labelData.get(position), select, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
