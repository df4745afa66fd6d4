/*
 * Base for screens that need no network callbacks: it keeps a lazily created loading dialog,
 * forwards initView to initViewData and widgetClick to onViewClick, and leaves initData and
 * setListener empty.
 */
package com.meltavel.sc.base;

import android.view.View;

import com.dralavel.library.widget.ReleaseLoadDialog;

/**
 * 页面业务方法抽象
 */
public abstract class CommonActivity extends BaseFragmentActivity {


    // ====================== 全局加载对话框 =======================
    public ReleaseLoadDialog loadingDialog = null;

    public void disMissLoadDialog(){
        if(getLoadingDialog().isShowing()){
            getLoadingDialog().dismiss();
        }
    }

    public ReleaseLoadDialog getLoadingDialog() {
        if(loadingDialog==null){
            loadingDialog= new ReleaseLoadDialog(this);
        }
        return loadingDialog;
    }


	@Override
	public void setListener() {
		
	}

	@Override
	public void initView() {
        // Runs in onCreate after view injection, so injected views are ready here.
        initViewData();
	}

	@Override
	public void initData() {

	}

	@Override
	public void widgetClick(View v) {
		onViewClick(v);
	}
	

	public abstract void initViewData();
	/**
	 * 页面点击事件处理
	 * @param v
	 */
	public abstract void onViewClick(View v);


}
