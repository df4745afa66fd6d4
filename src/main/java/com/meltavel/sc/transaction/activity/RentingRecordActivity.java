/*
 * Lists rental records in a pull-to-refresh list and opens RentingItemActivity to add or edit one.
 * jiashuju fills ten identical placeholder beans and, when adapter is null, builds a
 * BaseRecyclerAdapter that binds each row's name, phone and period. refreshData clears adapter so
 * that a pull rebuilds and reattaches it, then ends the refresh animation. The toolbar's add icon
 * starts the form with "add" and request code 28673, a row tap starts it with "edit" and 28674,
 * and onActivityResult picks its toast by result code alone.
 */
package com.meltavel.sc.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.transaction.RentingRecordBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.transaction.R;

import java.util.ArrayList;
import java.util.List;

public class RentingRecordActivity extends MvpBaseActivity {

	public RecyclerView recyclerView;
	public SmartRefreshLayout refreshLayout;
	public BaseRecyclerAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.transaction_activity_renting_record;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
		toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
		toolbar.setIvLeftVisable(true);
		toolbar.setLeftIcon(R.drawable.back_black);
		toolbar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		toolbar.setTitle("预约记录");
		toolbar.setRightTextViewVisible(true);
		toolbar.getRightTextView().setText(R.string.common_inspection_icon_add);
		toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		toolbar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
		toolbar.getRightTextView().setTypeface(iconfont);
		toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Request code 28673 marks an add; the toast shown afterwards depends on the
				// result code, not on this value.
				startActivityForResult(new Intent(RentingRecordActivity.this, RentingItemActivity.class).putExtra("renting_function", "add"), 28673);
			}
		});
		refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
		refreshLayout.setRefreshHeader(new ClassicsHeader(this));
		refreshLayout.setRefreshFooter(new ClassicsFooter(this));
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				refreshData();
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				loadNextPage();
			}
		});
		recyclerView = (RecyclerView) findViewById(R.id.rv_renting_record);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The first load takes the same path as a pull-to-refresh, with adapter still null.
		jiashuju();
	}

	public void jiashuju(){
		List<RentingRecordBean> list = new ArrayList<>();
		for (int i = 0; i < 10; i++){
			RentingRecordBean bean = new RentingRecordBean();
			bean.setName("张三");
			bean.setPhone("13333333333");
			bean.setData("2018.08.08~2018.09.09");
			list.add(bean);
		}
		if (adapter == null) {
			// Rows use the transaction_item_renting_record layout, and bindData fills its three
			// text views by id from each bean.
			adapter = new BaseRecyclerAdapter<RentingRecordBean>(this, list) {
				@Override
				public void bindData(RecyclerViewHolder holder, int position, RentingRecordBean item) {
					holder.getTextView(R.id.tv_renting_record_name).setText(item.getName());
					holder.getTextView(R.id.tv_renting_record_phone).setText(item.getPhone());
					holder.getTextView(R.id.tv_renting_record_data).setText(item.getData());
				}

				@Override
				public int getItemLayoutId(int viewType) {
					return R.layout.transaction_item_renting_record;
				}
			};
			recyclerView.setAdapter(adapter);
		} else {
			if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
				adapter.notifyDataSetChanged();
			}
		}
		// Set on every call, so after a refresh the newly built adapter also opens the form in
		// edit mode on a row tap.
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				startActivityForResult(new Intent(RentingRecordActivity.this, RentingItemActivity.class).putExtra("renting_function", "edit"), 28674);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked; 28675 and 28676 are the codes RentingItemActivity returns
		// for edit and add, and any other result, such as leaving the form with back, shows
		// nothing.
		if (resultCode == 28675) {
			ToastUtils.showCenterToast("编辑成功");
		} else if (resultCode == 28676) {
			ToastUtils.showCenterToast("添加成功");
		}
	}

	public final void refreshData() {
		// Clearing the field sends jiashuju into its build branch, so a new adapter replaces the
		// old one instead of the old one being notified.
		adapter = null;
		jiashuju();
		refreshLayout.finishRefresh();
	}

	public final void loadNextPage() {

	}
}
