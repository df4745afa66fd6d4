// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) listener.OnRefreshLoadmoreListener, written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
