/*
 * Lists a house's charge orders in pages of 20 and starts payment for an unpaid one.
 * selectPosition 0 lists unpaid orders by addressId, and 1 lists paid orders by houseId. loadData
 * sends the request through the presenter, and showGetUnChargeOrderList either replaces or extends
 * the adapter's rows. Tapping pay stores that order in fields and asks the presenter for pay
 * types, which showGetPayType offers in a ChoosePayTypeDialog. A later CommonAction of type
 * "charge_unpay_qr" carries the chosen type and either confirms a cash payment through postCashPay
 * or opens ChargeQrActivity with the stored order.
 */
package com.meltavel.sc.charge.activity.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.app.FraApplication;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.MyChargeListModelIml;
import com.meltavel.sc.charge.mvp.presenter.MyChargeListPresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.dialog.ChoosePayTypeDialog;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ChargeOrderFragment
			extends MvpBaseFragment<MyChargeListPresenterIml, MyChargeListModelIml>
			implements ChargeContract.MyChargeListView,SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	public MyAdapter adapter;
	public SwipeRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	public LinearLayout emptyLayout;
	public TextView emptyText;

	public List<UnChargeOrderRsp.ListDataBean> listData = new ArrayList<>();

	/**
	 * listSize is the size of the last non-empty page received, and load-more uses it to decide
	 * whether another page can exist. pageIndex is the zero-based page last requested.
	 */
	public int listSize, pageIndex = 0;

	/**
	 * loading allows only one list request at a time. refreshing records whether that request
	 * replaces the list or appends to it.
	 */
	public boolean loading = false, refreshing = false, isWorkerOrder = false;

	public int selectPosition;

	/**
	 * These are static, so every instance of this fragment shares them. houseId goes with the paid
	 * list and the detail screen, and addressId with the unpaid list.
	 */
	public static String houseId = "", addressId = "";

	/**
	 * Sent with the pay-type and cash-pay requests; nothing in this class assigns it beyond the
	 * empty initial value.
	 */
	public String areaId = "";

	public ConfirmDialog confirmDialog;

	/**
	 * These hold the order whose pay button was tapped last and are read when the pay-type event
	 * arrives later.
	 */
	public String money, orderNumber, orderId;
	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}


	@Override
	public int getLayoutId() {
		return R.layout.charge_fragment_charge_order;
	}

	@Override
	public void initLazyLoadData() {
		// The first lazy load fetches page 0 as a refresh.
		loadData(true,0);
	}

	@Override
	public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
		confirmDialog = new ConfirmDialog(getActivity());
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.llEmpty);
		emptyText = (TextView) rootView.findViewById(R.id.tvEmptyDes);
		adapter = new MyAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(
				new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		refreshLayout.setColorSchemeColors(
				getActivity().getResources().getColor(R.color.common_color_blue));
		refreshLayout.setOnRefreshListener(this);
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// A page shorter than 20 means no further page is expected. With listSize 13,
				// load-more ends without a request; with 20, it asks for pageIndex + 1.
				if (listSize < 20) {
					adapter.loadMoreComplete();
					adapter.loadMoreEnd(false);
				} else {
					loadData(false, pageIndex + 1);
				}
			}
		}, recyclerView);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent=new Intent(getActivity(), ChargeOrderDetailActivity.class);
				// The detail screen receives the row's id as a string, together with the shared
				// houseId.
				intent.putExtra("orderId",""+ChargeOrderFragment.this.adapter.getData().get(position).getId());
				intent.putExtra("houseId",houseId);
				startActivity(intent);
			}
		});

		new DecimalFormat("0.00");

	}

	public void loadData(boolean isRefresh, int page) {
		// Only one request runs at a time. The flag is cleared in showGetUnChargeOrderList,
		// showError and onRefresh.
		if (loading) {
			adapter.loadMoreComplete();
			return;
		}
		loading = true;
		if (isRefresh) {
			// Turns load-more back on after an earlier loadMoreEnd switched it off.
			adapter.setEnableLoadMore(true);
		}
		refreshing = isRefresh;
		pageIndex = page;
		// Any selectPosition other than 0 or 1 sends no request, so loading stays set until
		// onRefresh clears it.
		if (getSelectPosition() == 0) {
			mPresenter.getUnChargeOrderList(pageIndex, 20,addressId);
		}else if(getSelectPosition()==1){
			mPresenter.getChargePayedOrderList(pageIndex, 20, houseId, BeanEnum.AreaPayDetailOrderStatueEnum.PAID.toString(),null);
		}
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public Context getContext() {
		// Returns the application context, not the host activity.
		return FraApplication.getInstance().getApplicationContext();
	}

	@Override
	public void onRefresh() {
		// Stops the spinner at once and clears loading. A pull therefore forces a new page-0
		// request even while another request is in flight.
		refreshLayout.setRefreshing(false);
		loading = false;
		loadData(true,0);
	}

	@Override
	public void onClick(View view) {

	}

	public class MyAdapter extends BaseQuickAdapter<UnChargeOrderRsp.ListDataBean, BaseViewHolder> {

		public MyAdapter() {
			super(R.layout.charge_activity_unpay_order_list_item);
		}

		@Override
		public void convert(BaseViewHolder helper, final UnChargeOrderRsp.ListDataBean bean) {
			TextView tvPay =helper.getView(R.id.tvPay);
			TextView tvOrderNumber=helper.getView(R.id.tvOrderNumber);
			TextView tvProjectName=helper.getView(R.id.tvProjectName);
			TextView tvFeeType=helper.getView(R.id.tvFeeType);
			TextView tvHouseAddress=helper.getView(R.id.tvHouseAddress);
			TextView tvBillAmount = helper.getView(R.id.tvBillAmount);

			com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvOrderNumber, bean.getOrderNumber());

			// The order type picks the type label. Multi-fee orders show a fixed project name, and
			// the other types show the fee name. An unmatched type leaves both views untouched.
			if (bean.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.ROUTINE.toString())){
				tvFeeType.setText("单费项收费单");
				com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvProjectName,bean.getFeeName() );
			}else if (bean.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.MULTI.toString())){
				tvFeeType.setText("多费项收费单");
				com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvProjectName,"多费项" );
			}else if (bean.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.TEMPORARY.toString())){
				tvFeeType.setText("临时");
				com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvProjectName,bean.getFeeName() );
			}else if (bean.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.DEPOSIT.toString())){
				tvFeeType.setText("预存订单");
				com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvProjectName,bean.getFeeName() );
			}else if (bean.getOrderType().equals(BeanEnum.AreaPayDetailOrderTypeEnum.SUB_ROUTINE.toString())){
				tvFeeType.setText("子收费单");
				com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvProjectName,bean.getFeeName() );
			}
			com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvHouseAddress,bean.getHouseAddress() );

			com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvBillAmount,
					com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(bean.getPayAmount()));

			// The pay button is shown only for CREATE orders; an empty status leaves its
			// visibility unchanged.
			if (!TextUtils.isEmpty(bean.getOrderStatus())) {
				if (bean.getOrderStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.CREATE.toString())) {
					tvPay.setVisibility(View.VISIBLE);
				} else {
					tvPay.setVisibility(View.GONE);
				}
			}



			tvPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// These values are kept on the fragment because the pay-type result and the
					// chosen type arrive later through separate callbacks.
					money = com.meltavel.sc.baselibrary.utils.TextUtils.subZeroAndDot(bean.getPayAmount());
					orderNumber = bean.getOrderNumber();
					orderId = bean.getId()+"";

					// "tsp" marks a worker order and "bpp" clears the mark; any other key keeps
					// the previous value. The key itself goes unchanged into the pay-type request.
					if (bean.getApplicationKey().equals("tsp")){
						isWorkerOrder=true;
					}else if (bean.getApplicationKey().equals("bpp")){
						isWorkerOrder=false;
					}
					getPayType(bean.getApplicationKey());
				}
			});
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CommonAction action) {
		if (action!=null){
			// A list-update action reloads page 0 whichever tab is selected, while a pay-type
			// action is handled only on the unpaid tab.
			if (TextUtils.equals(action.getType(),
					"update_charge_unpay_list")) {
				loadData(true,0);
			}
		}
		if (getSelectPosition()==0){
			if (action!=null){
				if (TextUtils.equals(action.getType(),
						"charge_unpay_qr")) {
					// The action data is cast to the pay-type string.
					final String actionData = (String) action.getData();
					// Cash opens a confirmation dialog that posts a cash payment for the stored
					// order number with areaId. Any other type opens the QR screen with the stored
					// order, house and worker flag.
					if (actionData.equals(BeanEnum.PayTypeEnum.CASH.toString())){
						confirmDialog.creataDialog();
						confirmDialog.setContent("确认已完成支付？");
						confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
							@Override
							public void confirmCashClick() {
								CashPayReq cashPayReq=new CashPayReq();
								cashPayReq.setOrderNumber(orderNumber);
								cashPayReq.setPayChannelType(actionData);
								cashPayReq.setAreaId(areaId);
								mPresenter.postCashPay(cashPayReq);
							}
						});
					}else {
						Intent intent = new Intent(getActivity(), ChargeQrActivity.class);
						intent.putExtra("orderId", orderId);
						intent.putExtra("orderNumber", orderNumber);
						intent.putExtra("houseId", houseId);
						intent.putExtra("ordePayType", actionData);
						intent.putExtra("isWorkerOrder", isWorkerOrder);
						startActivity(intent);
					}
				}
			}
		}
	}

	public final void showEmptyView() {
		emptyLayout.setVisibility(View.VISIBLE);
		// The message depends on the tab: tab 0 says there are no unpaid orders, and any other tab
		// says there are no paid bills.
		if (getSelectPosition() == 0) {
			emptyText.setText("此房间暂无未收费单");
		} else {
			emptyText.setText("此房间暂无已收账单");
		}
	}

	public void getPayType(String applicationType) {
		mPresenter.getPayType(applicationType,areaId);
	}

	@Override
	public void showError(ApiException e) {
		// The progress dialog is stopped for every failure, list request or not.
		DialogHelper.stopProgressMD();
		// Only a list request sets loading. A failed later page is asked for again when the
		// load-more row is tapped.
		if (loading) {
			loading = false;
			if (!refreshing) {
				// A failed later page rolls pageIndex back, so a retry asks for the same page
				// again. If page 3 fails, pageIndex becomes 2 and the next load-more requests 3.
				pageIndex--;
			}
			adapter.loadMoreFail();
		}
	}

	@Override
	public void showGetProjectsList(ProjectsListRsp projectsListRsp) {

	}

	@Override
	public void showGetPayType(PayTypeRsp payTypeRsp) {
		// The dialog opens only for a successful response with data, and it shows the amount
		// stored when pay was tapped.
		if (payTypeRsp.isSuccess()){
			if (payTypeRsp.getData()!=null) {
				ChoosePayTypeDialog dialog = new ChoosePayTypeDialog(getActivity(),true,true);
				dialog.setFromSorce(BeanEnum.ChoosePaySourceEnum.CHARGE.toString());
				dialog.setData(payTypeRsp.getData());
				dialog.setMoney(money);
				dialog.show();
			}
		}else {
			ToastUtils.showNormalShortToast(payTypeRsp.getErrorMsg());
		}
	}

	@Override
	public void showGetUnChargeOrderList(UnChargeOrderRsp rsp) {
		// Cleared before the success check, so a failed response also frees the next request.
		loading = false;
		if (rsp.isSuccess()) {
			// An empty result ends load-more. On page 0 it also clears the rows and shows the
			// empty view; an empty later page keeps the rows already shown.
			if (rsp.getListData() == null || rsp.getListData().size() <= 0) {
				adapter.loadMoreEnd();
				if (pageIndex == 0) {
					ArrayList<UnChargeOrderRsp.ListDataBean>  datas = new ArrayList<>();
					adapter.setNewData(datas);
					showEmptyView();
				}
			} else {
				hideEmptyView();
				listData = rsp.getListData();
				// This page's size drives the next load-more decision.
				listSize = listData.size();
				adapter.loadMoreComplete();
				// A refresh replaces the rows, and a later page is appended.
				if (refreshing) {
					adapter.setNewData(listData);
				} else {
					adapter.addData(listData);
				}
			}
		} else {
			ToastUtils.showNormalShortToast(rsp.getErrorMsg());
		}
	}

	public final void hideEmptyView() {
		emptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void showPutCancleChargeOrder(BaseCommonStringBean baseCommonStringBean) {

	}

	@Override
	public void showPostCashPay(CashPayRsp rsp) {
		if (rsp.isSuccess()){
			ToastUtils.showNormalShortToast("现金支付成功");
			// After a successful cash payment, page 0 is reloaded so the list shows current
			// statuses.
			loadData(true, 0);
		}else {
			ToastUtils.showNormalShortToast(rsp.getErrorMsg());
		}
	}

	@Override
	public void showPostCodePay(CodePayRsp codePayRsp) {

	}


}
