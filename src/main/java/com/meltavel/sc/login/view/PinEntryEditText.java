package com.meltavel.sc.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SMS code field: one cell per digit (as many as the field's maxLength, 6 when unset), each
 * digit drawn over its own underline; the cell to type next is underlined in the accent colour.
 */
public class PinEntryEditText extends AppCompatEditText {
    private static final int DEFAULT_LENGTH = 6;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setBackground(null);
        setCursorVisible(false);
        setTextIsSelectable(false);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private int cells() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_LENGTH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cells = cells();
        float space = 8 * density;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cell = (width - space * (cells - 1)) / cells;
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < cells; i++) {
            float x = left + i * (cell + space);
            linePaint.setColor(i == text.length() && hasFocus() ? Color.parseColor("#1E88E5") : Color.GRAY);
            canvas.drawLine(x, bottom, x + cell, bottom, linePaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, x + cell / 2, bottom - 8 * density, textPaint);
            }
        }
    }
}
