/*
 * Builds the whole sheet once in the constructor: a vertical root holding a bar (cancel, a
 * weighted title, submit) and an empty horizontal row that subclasses fill through addWheel after
 * super returns. All styling comes from BaseBuilder fields that are read only during construction,
 * so changing the builder afterwards has no effect on an existing picker. The sheet lives in a
 * Dialog whose window is transparent, full width and wrapped in height; show, dismiss and
 * isShowing simply drive that dialog. Submit first closes the dialog and then calls onSubmit with
 * the submit view.
 */
package com.meltavel.sc.componentservice.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavel.sc.componentservice.view.wheelview.adapter.WheelAdapter;
import com.meltavel.sc.componentservice.view.wheelview.view.WheelView;

import java.util.List;

/**
 * Bottom sheet of the pickers: a bar with cancel, title and submit, above a row of WheelViews.
 * Cancel (and a touch outside when the builder allows it) only closes the sheet; submit closes it
 * and hands the selection to the subclass's onSubmit.
 */
public abstract class BasePickerView {

    protected final Context context;
    /**
     * Kept so subclasses can read further settings; the wildcard accepts any concrete builder
     * type.
     */
    protected final BaseBuilder<?> options;
    /**
     * Row that addWheel fills; it stays empty until a subclass adds wheels.
     */
    protected final LinearLayout wheelsLayout;
    private final Dialog dialog;

    protected BasePickerView(BaseBuilder<?> options) {
        this.context = options.context;
        this.options = options;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.titleBgColor);
        // 12 dp converted to pixels, used around both buttons and above and below the wheel row.
        int pad = dp(12);
        TextView cancel = barText(options.cancelText, options.cancelColor, options.subCalSize);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(options.submitText, options.submitColor, options.subCalSize);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before onSubmit means the subclass runs with isShowing() already
                // false.
                dismiss();
                onSubmit(submit);
            }
        });
        bar.addView(cancel);
        // Zero width with weight 1 lets the title take all the space between the two buttons,
        // which keeps them at the edges.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setPadding(0, pad, 0, pad);
        root.addView(wheelsLayout);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Only outside touches follow the builder flag; the dialog's back-key cancel is left at
        // its default.
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the dialog's default frame, so only the
            // root's colours show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A CENTER gravity is turned into BOTTOM; any other value, e.g. TOP, is used as it is.
            window.setGravity(options.gravity == Gravity.CENTER ? Gravity.BOTTOM : options.gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The submit button was pressed; the sheet is already closed. */
    protected abstract void onSubmit(View submitView);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check makes dismiss a no-op on a closed sheet, so cancel, submit and
        // callers can all call it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Adds a wheel styled from the builder, taking an equal share of the width. */
    protected WheelView addWheel(boolean cyclic) {
        // Each wheel gets the builder's content styling; the caller still has to set its adapter
        // and listener. Wheels are appended left to right in call order.
        WheelView wheel = new WheelView(context);
        wheel.setTextSize(options.contentSize);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setCyclic(cyclic);
        // Zero width with weight 1 splits the row evenly, e.g. three wheels get a third each; a
        // GONE wheel gives its share to the others.
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Adapter over a list; items show with toString. */
    static class ListWheelAdapter<T> implements WheelAdapter<T> {
        /**
         * The list is held, not copied, so later changes to it show on the wheel.
         */
        private final List<T> items;

        ListWheelAdapter(List<T> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public T getItem(int index) {
            // An out-of-range index, including any index into a null or empty list, yields null
            // instead of throwing.
            return index >= 0 && index < getItemsCount() ? items.get(index) : null;
        }

        @Override
        public int indexOf(T o) {
            // -1 when the list is null or does not hold the item, as with List.indexOf.
            return items == null ? -1 : items.indexOf(o);
        }
    }

    /** Settings shared by the pickers' builders. Each setter returns the builder. */
    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<B extends BaseBuilder<B>> {
        /**
         * Context for every view and the dialog; it is set only through the constructor.
         */
        final Context context;
        String cancelText = "取消";
        String submitText = "确定";
        String titleText = "";
        /**
         * Sizes are in sp: titleSize is for the title, subCalSize for both buttons and contentSize
         * for the wheel text.
         */
        int titleSize = 18;
        int subCalSize = 17;
        int contentSize = 18;
        int cancelColor = Color.parseColor("#397DE8");
        int submitColor = Color.parseColor("#397DE8");
        int titleColor = Color.BLACK;
        int titleBgColor = Color.parseColor("#F5F5F5");
        int bgColor = Color.WHITE;
        int textColorCenter = Color.parseColor("#2A2A2A");
        int textColorOut = Color.parseColor("#A8A8A8");
        int dividerColor = Color.parseColor("#D5D5D5");
        /**
         * Passed unchanged to every WheelView.
         */
        float lineSpacingMultiplier = 1.6f;
        boolean outSideCancelable = true;
        /**
         * Window gravity; CENTER is shown at the bottom, as handled in the constructor.
         */
        int gravity = Gravity.BOTTOM;

        protected BaseBuilder(Context context) {
            this.context = context;
        }

        public B setCancelText(String text) {
            cancelText = text;
            // The unchecked cast lets calls chain on the concrete builder; it holds as long as
            // each subclass passes itself as B, e.g. Builder extends BaseBuilder<Builder>.
            return (B) this;
        }

        public B setSubmitText(String text) {
            submitText = text;
            return (B) this;
        }

        public B setTitleText(String text) {
            titleText = text;
            return (B) this;
        }

        public B setTitleSize(int size) {
            titleSize = size;
            return (B) this;
        }

        /** Text size of the cancel and submit buttons. */
        public B setSubCalSize(int size) {
            subCalSize = size;
            return (B) this;
        }

        public B setContentSize(int size) {
            contentSize = size;
            return (B) this;
        }

        /**
         * Writes the same field as setContentSize.
         */
        public B setContentTextSize(int size) {
            contentSize = size;
            return (B) this;
        }

        public B setCancelColor(int color) {
            cancelColor = color;
            return (B) this;
        }

        public B setSubmitColor(int color) {
            submitColor = color;
            return (B) this;
        }

        public B setTitleColor(int color) {
            titleColor = color;
            return (B) this;
        }

        public B setTitleBgColor(int color) {
            titleBgColor = color;
            return (B) this;
        }

        public B setBgColor(int color) {
            bgColor = color;
            return (B) this;
        }

        public B setTextColorCenter(int color) {
            textColorCenter = color;
            return (B) this;
        }

        public B setTextColorOut(int color) {
            textColorOut = color;
            return (B) this;
        }

        public B setDividerColor(int color) {
            dividerColor = color;
            return (B) this;
        }

        public B setLineSpacingMultiplier(float multiplier) {
            lineSpacingMultiplier = multiplier;
            return (B) this;
        }

        public B setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return (B) this;
        }

        /** Labels are drawn after every item whichever way this is set. */
        public B isCenterLabel(boolean centerLabel) {
            return (B) this;
        }

        public B gravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /** The sheet is always shown in its own dialog window. */
        public B setDecorView(ViewGroup decorView) {
            return (B) this;
        }
    }
}
