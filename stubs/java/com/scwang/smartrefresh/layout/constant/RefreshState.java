// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) constant.RefreshState, written from the app's callers.
package com.scwang.smartrefresh.layout.constant;

/** What a refresh layout is doing; its header and footer show it. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullToUpLoad, ReleaseToLoad, Loading, LoadFinish, NoMoreData
}
