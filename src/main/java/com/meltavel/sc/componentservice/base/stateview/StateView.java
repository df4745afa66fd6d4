package com.meltavel.sc.componentservice.base.stateview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loading / empty / retry states laid over a part of a screen. inject puts one into a container;
 * while a state shows, the container's other children are hidden, and showContent brings them back.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final ProgressBar loadingView;
    private final TextView emptyView;
    private final TextView retryView;
    private OnRetryClickListener onRetryClickListener;
    /** Visibility the hidden siblings had, restored by showContent. */
    private final Map<View, Integer> hiddenSiblings = new HashMap<>();

    public StateView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = newText(context, "暂无数据");
        retryView = newText(context, "加载失败，点击重试");
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    showLoading();
                    onRetryClickListener.onRetryClick();
                }
            }
        });
        setVisibility(GONE);
    }

    private TextView newText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return textView;
    }

    /**
     * Puts a StateView into target. Containers that take extra children get it as their last child;
     * a scroll view hands it to its content; any other view is wrapped with it in a FrameLayout
     * that takes the view's place.
     */
    public static StateView inject(View target) {
        StateView stateView = new StateView(target.getContext());
        if ((target instanceof ScrollView || target instanceof NestedScrollView)
                && ((ViewGroup) target).getChildCount() > 0) {
            return inject(((ViewGroup) target).getChildAt(0));
        }
        ViewParent parent = target.getParent();
        boolean takesChildren = target instanceof FrameLayout || target instanceof LinearLayout
                || target instanceof RelativeLayout || target instanceof ConstraintLayout
                || target instanceof CoordinatorLayout;
        if (takesChildren || (target instanceof ViewGroup && !(parent instanceof ViewGroup))) {
            ((ViewGroup) target).addView(stateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeViewAt(index);
            FrameLayout wrapper = new FrameLayout(target.getContext());
            wrapper.addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            wrapper.addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            group.addView(wrapper, index, params);
        }
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showRetry() {
        show(retryView);
    }

    public void showContent() {
        setVisibility(GONE);
        for (Map.Entry<View, Integer> entry : hiddenSiblings.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        hiddenSiblings.clear();
    }

    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        retryView.setVisibility(state == retryView ? VISIBLE : GONE);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != this && !hiddenSiblings.containsKey(child)) {
                    hiddenSiblings.put(child, child.getVisibility());
                    child.setVisibility(GONE);
                }
            }
        }
        setVisibility(VISIBLE);
        bringToFront();
    }
}
