package com.meltavel.sc.componentservice.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

/**
 * Title bar of the screens: on the left a back icon and a back text, a title with an optional
 * icon in the middle, and on the right two texts and an icon. The back area finishes the hosting
 * activity until a listener is set with setBackOnClickListener. The title can be given in the
 * layout with app:title.
 */
public class FraToolBar extends RelativeLayout {
    private final LinearLayout backLayout;
    private final ImageView ivLeft;
    private final TextView tvBack;
    private final TextView tvTitle;
    private final ImageView ivTitle;
    private final TextView tvRight;
    private final TextView tvRight2;
    private final ImageView ivRightIcon;

    public FraToolBar(Context context) {
        this(context, null);
    }

    public FraToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);

        backLayout = new LinearLayout(context);
        backLayout.setGravity(Gravity.CENTER_VERTICAL);
        backLayout.setPadding(padding, 0, padding, 0);
        ivLeft = new ImageView(context);
        ivLeft.setImageResource(R.drawable.common_toolbar_back);
        backLayout.addView(ivLeft);
        tvBack = text(context, 15);
        tvBack.setVisibility(GONE);
        backLayout.addView(tvBack);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backLayout, backParams);
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER);
        tvTitle = text(context, 17);
        tvTitle.setSingleLine(true);
        tvTitle.setMaxEms(12);
        titleLayout.addView(tvTitle);
        ivTitle = new ImageView(context);
        ivTitle.setVisibility(GONE);
        titleLayout.addView(ivTitle);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleLayout, titleParams);

        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(0, 0, padding, 0);
        tvRight2 = text(context, 15);
        tvRight2.setVisibility(GONE);
        tvRight2.setPadding(padding, 0, 0, 0);
        rightLayout.addView(tvRight2);
        tvRight = text(context, 15);
        tvRight.setPadding(padding, 0, 0, 0);
        rightLayout.addView(tvRight);
        ivRightIcon = new ImageView(context);
        ivRightIcon.setVisibility(GONE);
        ivRightIcon.setPadding(padding, 0, 0, 0);
        rightLayout.addView(ivRightIcon);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FraToolBar);
            CharSequence title = a.getText(R.styleable.FraToolBar_title);
            if (title != null) {
                tvTitle.setText(title);
            }
            a.recycle();
        }
    }

    private TextView text(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /** A bar laid out with wrap_content is 44dp high; its parts fill the parent's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(44), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setBackOnClickListener(OnClickListener listener) {
        backLayout.setOnClickListener(listener);
    }

    public void setIvLeftVisable(boolean visible) {
        ivLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftIcon(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setBackIconResource(int resId) {
        ivLeft.setImageResource(resId);
    }

    public ImageView getMenuImageView() {
        return ivLeft;
    }

    public TextView getBackTextView() {
        return tvBack;
    }

    public void setBackText(String text) {
        tvBack.setText(text);
        tvBack.setVisibility(VISIBLE);
    }

    public void setBackTextColor(int color) {
        tvBack.setTextColor(color);
    }

    public void setBackTextViewVisable(boolean visible) {
        tvBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    public void setTitleTextViewColor(int color) {
        tvTitle.setTextColor(color);
    }

    public ImageView getTitleImageView() {
        return ivTitle;
    }

    /** Shows resId beside the title; 0 removes the icon. */
    public void setTitleIcon(int resId) {
        ivTitle.setImageResource(resId);
        ivTitle.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setIvTitleVisable(boolean visible) {
        ivTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    public TextView getRight2TextView() {
        return tvRight2;
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightTextViewColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setRightTextViewVisible(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextViewClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setRightTextViewClickable(boolean clickable) {
        tvRight.setClickable(clickable);
        tvRight.setEnabled(clickable);
    }

    public ImageView getRightIconView() {
        return ivRightIcon;
    }

    public void setRightIcon(int resId) {
        ivRightIcon.setImageResource(resId);
        ivRightIcon.setVisibility(VISIBLE);
    }

    public void setRightIconVisable(boolean visible) {
        ivRightIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIconOnCLickListener(OnClickListener listener) {
        ivRightIcon.setOnClickListener(listener);
    }
}
