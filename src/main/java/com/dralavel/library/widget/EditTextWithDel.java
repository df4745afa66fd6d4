/*
 * EditText that shows a clear icon at its right end while it has text and needDel is true;
 * releasing a touch over the right edge empties it. A TextWatcher added in initView calls
 * updateClearIcon after each edit. That call swaps the right compound drawable and tells the
 * optional listener whether the field now counts as having text. setNeedDel only stores the flag:
 * the icon changes at the next edit, while touch handling reads the flag at once.
 */
package com.dralavel.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dralavel.library.R;

public class EditTextWithDel extends AppCompatEditText {
    private Drawable clearDrawable;
    private Context context;
    private boolean needDel = true;

    protected OnEditTextChanageListener listener;

    public interface OnEditTextChanageListener {
        void onEditTextChange(View v, boolean hasText);
    }

    public OnEditTextChanageListener getOnEditTextChanageListener() {
        return listener;
    }

    public boolean isNeedDel() {
        return needDel;
    }

    public void setNeedDel(boolean needDel) {
        this.needDel = needDel;
    }

    public void setOnEditTextChanageListener(OnEditTextChanageListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        this.context = context;
        // The bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws a drawable with the bounds it already carries.
        clearDrawable = this.context.getResources().getDrawable(R.drawable.ic_fail_mini);
        int wh = (int) this.context.getResources().getDimension(R.dimen.ic_clear_wh);
        clearDrawable.setBounds(0, 0, wh, wh);

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        if (needDel) {
            if (this.length() < 1) {
                setCompoundDrawables(null, null, null, null);
                if (listener != null) {
                    listener.onEditTextChange(this, false);
                }
            } else {
                this.setCompoundDrawables(null, null, clearDrawable, null);
                if (listener != null) {
                    listener.onEditTextChange(this, true);
                }
            }
        } else {
            // With needDel false the icon is removed and the listener is told hasText true, even
            // when the text is empty.
            setCompoundDrawables(null, null, null, null);
            if (listener != null) {
                listener.onEditTextChange(this, true);
            }
        }
    }

    public EditTextWithDel(Context context) {
        super(context);
        this.initView(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (needDel && clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Raw event coordinates are tested against the view's global visible rectangle,
            // narrowed to its right-most 70 pixels; for a rectangle from 100 to 500, releases at x
            // 430 up to just below 500 clear the text.
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();
            Rect rect = new Rect();
            this.getGlobalVisibleRect(rect);
            rect.left = rect.right - 70;
            if (rect.contains(eventX, eventY)) {
                this.setText("");
            }
        }
        // The event still reaches the superclass after clearing, so normal touch handling runs.
        return super.onTouchEvent(event);
    }
}
