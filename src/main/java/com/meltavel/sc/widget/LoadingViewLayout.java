/*
 * Stacks three state views (loading, error and empty) over this FrameLayout's inflated children
 * and switches among them. loading() shows only the progress view. loadSuccess() hides progress
 * and error and shows the empty view when asked, and loadError() and loadEmpty() each show one
 * view. A tap on the error view calls the listener's loadData() to retry. These methods never hide
 * the layout's own children.
 */
package com.meltavel.sc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavel.sc.R;

public class LoadingViewLayout extends FrameLayout {

    public View loadingView;
    public View emptyView;
    public View errorView;
    public TextView loadingTextView;
    public Context context;
    public LoadingListener listener;

    /**
     * Only XML constructors exist. The state views are built in onFinishInflate, which runs after
     * XML inflation, so the state methods depend on that having happened.
     */
    public LoadingViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    public static LoadingListener getListenerFrom(LoadingViewLayout layout) {
        return layout.listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with no parent and added below, so the last one added, emptyView, is drawn on
        // top.
        loadingView = inflate(context, R.layout.loading_progress_view, null);
        emptyView = inflate(context, R.layout.loading_empty_view, null);
        errorView = inflate(context, R.layout.loading_error_view, null);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        // loadingView is left visible, so the layout starts in the loading state.
        addView(loadingView);
        addView(errorView);
        addView(emptyView);
        // Runs after addView because tv_loading_text is looked up through the whole tree,
        // including the added loading view.
        initView(this);
    }

    public void initView(View view) {
        loadingTextView = view.findViewById(R.id.tv_loading_text);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.loadData();
                }
            }
        });

    }

    public void loading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void loading(String msg) {
        loadingTextView.setText(msg);
        loading();
    }

    public void loadSuccess(boolean isEmpty) {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        if (isEmpty) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    public void loadSuccess() {
        loadSuccess(false);
    }

    public void loadError() {
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void loadEmpty() {
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public interface LoadingListener {
        void loadData();
    }
}
