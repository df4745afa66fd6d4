// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) api.RefreshHeader, written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown above the content while pulling down and refreshing. */
public interface RefreshHeader {
    /**
     * This interface has only two methods here; the library's has more, such as onFinish.
     */
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState newState);
}
