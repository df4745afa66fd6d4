// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) api.RefreshFooter, written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown below the content while pulling up and loading more. */
public interface RefreshFooter {
    /**
     * This interface has only two methods here; the library's has more, such as onFinish.
     */
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState newState);
}
