/*
 * Base for pages whose root view is built once, during construction, by the subclass's initView();
 * callers then read it through getRootView() and fill it with initData(). Both constructors set
 * all three tag fields to the runtime class name.
 */
package com.meltavel.sc.componentservice.view.videoimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 自定义PageView基类
 */
public abstract class BasePager {
    public String TAG;
    public String Tag;
    public String tag;
    public LayoutInflater inflater;
    /** 上下文环境 */
    public Context context;
    /** 展示内容 */
    private View view;
    /**
     * inflater is assigned before initView() runs, so subclasses can inflate there; but initView()
     * runs before any subclass constructor body, so fields set in that body are still unassigned.
     */
    public BasePager(Context context) {
        super();
        TAG = getClass().getName();
        Tag = TAG;
        tag = TAG;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = initView();
    }
    
    /**
     * Here context and inflater stay null, so an initView() reached through this constructor must
     * not use them.
     */
    public BasePager() {
        super();
        TAG = getClass().getName();
        Tag = TAG;
        tag = TAG;
        this.view = initView();
    }

    public View getRootView() {
        return view;
    }

    public abstract View initView();

    public abstract void initData(Object type, Object requestParamMap);

}
