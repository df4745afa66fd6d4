/*
 * Shows a paged list of charge-urging records for one house, 20 per page, with pull-to-refresh,
 * load-more and an add button that opens the add-record screen. loadRecords stores the refresh
 * flag and page index, then asks the presenter for that page. The presenter answers through
 * showGetChargeSchemeUrgeRecordList, which replaces or appends rows, or through showError, which
 * rolls a failed later page back. The loading flag keeps requests from overlapping. A
 * "charge_add_record" event reloads the first page. The launching intent must carry extras with
 * houseId.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeUrgeRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.ChargeRecordListAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeReminderListModelImpl;
import com.meltavel.sc.charge.mvp.presenter.ChargeReminderListPresenterImpl;
import com.meltavel.sc.oacomponent.utils.GlideImageLoader;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 催缴记录
 */
@BindEventBus
@Route(path = "/charge/ChargeTaskRecrodActivity")
public class ChargeTaskRecrodActivity extends MvpBaseActivity<ChargeReminderListPresenterImpl, ChargeReminderListModelImpl> implements
		SwipeRefreshLayout.OnRefreshListener, ChargeContract.ChargeReminderListView,
		View.OnClickListener {
	private FraToolBar toolbar;
	private RecyclerView recyclerView;
	private View emptyView;
	private SwipeRefreshLayout refreshLayout;
	private ChargeRecordListAdapter adapter;
	/**
	 * True when the request in flight replaces the list, false when it appends a page; both result
	 * callbacks read it.
	 */
	private boolean refresh;
	/**
	 * Zero-based page of the latest request, taken back by one when a later page fails.
	 */
	private int pageIndex;
	/**
	 * Size of the last non-empty page; a value under 20 tells load-more there are no further
	 * pages.
	 */
	private int lastLoadCount;
	/**
	 * Set while a request is in flight and cleared by either callback, so only one request runs at
	 * a time.
	 */
	private boolean loading;

	/**新增提醒*/
	private View addButton;

	@Override
	public int getLayoutId() {
		return R.layout.charge_activity_task_record_list;
	}

	private void initData(){
		loadRecords(true, 0);
	}
	@Override
	public void initView(Bundle savedInstanceState) {
		ARouter.getInstance().inject(this);

		toolbar = findViewById(R.id.toolbar);
		recyclerView = findViewById(R.id.list);
		emptyView = findViewById(R.id.llEmpty);
		refreshLayout = findViewById(R.id.swipeRefreshLayout);
		addButton = findViewById(R.id.add_btn);
		addButton.setOnClickListener(this);
		toolbar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setupRecyclerView();
		initData();

		// 初始化图片选择器
		setupImagePicker();
	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.add_btn:{
				//点击新增按钮
				if(getIntent() != null && getIntent().getExtras() != null){
					// Passes houseId and userId through unchanged; when a charge_add_record event
					// arrives, onEvent reloads the list.
					Intent intent = new Intent(this, ChargeAddRecordActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("houseId", getIntent().getExtras().getString("houseId"));
					bundle.putString("userId",getIntent().getExtras().getString("userId"));
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CommonAction action){
		if(action != null && TextUtils.equals(action.getType(),"charge_add_record")){
			//收到新增催缴记录成功消息，刷新页面
			initData();
		}
	}

	@Override
	public void onRefresh() {
		// Clearing the flag first lets a pull always start a first-page request, even while an
		// earlier one is pending; the progress dialog replaces the swipe spinner.
		loading = false;
		refreshLayout.setRefreshing(false);
		loadRecords(true, 0);

	}

	@Override
	public void showError(ApiException error) {
		showToast(error.errorInfo.error);
		DialogHelper.stopProgressMD();
		loading = false;
		// A failed later page is asked for again when the load-more row is tapped.
		if (!refresh) {
			pageIndex--;
		}
		adapter.loadMoreFail();
	}

	@Override
	public void showGetReminderRecordList(CalledHistoryRsp data) {

	}

	@Override
	public void showGetChargeSchemeUrgeRecordList(ChargeSchemeUrgeRecordListRsp data) {
		DialogHelper.stopProgressMD();
		loading = false;
		if (data.isSuccess()) {
			if (ArrayUtil.isEmpty(data.getListData())) {
				adapter.loadMoreEnd();
				// An empty first page means there are no records, so the empty view shows; an
				// empty later page only ends load-more and keeps the rows already shown.
				if (pageIndex == 0) {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				emptyView.setVisibility(View.GONE);
				lastLoadCount = data.getListData().size();
				adapter.loadMoreComplete();
				// For example, pages of 20, 20 and 7 give a list of 47 rows, and lastLoadCount 7
				// then stops any further request.
				if (refresh) {
					adapter.setNewData(data.getListData());
				} else{
					adapter.addData(data.getListData());
				}
			}
		} else {
			showToast(data.getErrorMsg());
		}
	}

	private void setupRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
		refreshLayout.setOnRefreshListener(this);

		adapter = new ChargeRecordListAdapter(this,R.layout.charge_reminder_list_item);
		recyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// A short last page means the server has nothing more, so the footer is closed
				// without a request; only a full page of 20 asks for pageIndex + 1.
				if (lastLoadCount < 20) {
					adapter.loadMoreComplete();
					adapter.loadMoreEnd(false);
				} else {
					loadRecords(false, pageIndex + 1);
				}
			}
		}, recyclerView);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (recyclerView == null) {
					refreshLayout.setEnabled(true);
				}
				if (recyclerView != null) {
					// Pull-to-refresh is enabled only when the list is at its top, that is, with
					// no children or the first child not scrolled above the edge, so a downward
					// swipe scrolls the list until then.
					refreshLayout.setEnabled(recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0);
				}
			}
		});
	}

	/**
	 * Sets up the shared ImagePicker instance: camera shown, cropping off, 800 by 800 focus area
	 * and 1000 by 1000 output.
	 */
	private void setupImagePicker() {
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());
		imagePicker.setShowCamera(true);
		imagePicker.setCrop(false);
		imagePicker.setSaveRectangle(true);
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);
		imagePicker.setFocusWidth(800);
		imagePicker.setFocusHeight(800);
		imagePicker.setOutPutX(1000);
		imagePicker.setOutPutY(1000);
	}

	private void loadRecords(boolean refresh, int pageIndex) {
		if(loading){
			// Closes the load-more footer so it can fire again once the current request ends.
			adapter.loadMoreComplete();
			//避免多次调用请求
			return;
		}
		loading = true;

		if(refresh){
			// A refresh turns load-more back on, so a list that reached its end can page again.
			adapter.setEnableLoadMore(true);
		}
		DialogHelper.showProgressMD(this,"请稍等...");
		this.refresh = refresh;
		this.pageIndex = pageIndex;
		HashMap<String, String> params = new HashMap<>();
		params.put("pageIndex", String.valueOf(this.pageIndex));
		params.put("pageSize", String.valueOf(20));

		// houseId is always sent, so getExtras() must not be null here; ownerId is added only when
		// userId is non-empty.
		params.put("houseId", getIntent().getExtras().getString("houseId"));
		if(!TextUtils.isEmpty(getIntent().getExtras().getString("userId"))){
			params.put("ownerId", getIntent().getExtras().getString("userId"));
		}
		mPresenter.getChargeSchemeUrgeRecordList(params);
	}
}
