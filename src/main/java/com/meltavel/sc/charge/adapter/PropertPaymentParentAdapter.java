/*
 * Shows bill groups, each as a date header over a nested list of that group's bills. Each bind
 * builds a fresh child adapter over this adapter's whole data list, so a tap in any child changes
 * selection flags across all groups. This adapter is the child listener: it redraws every group so
 * rows in other groups show the new flags, then forwards the tap to its own listener with itself
 * added.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.charge.R;

public class PropertPaymentParentAdapter extends BaseQuickAdapter<ChargeBillRsp.DataBean, BaseViewHolder> implements PropertPaymentChildAdapter.OnProperPaymentChildOnclick {
	public OnProperPaymentParentOnclick listener;
	public Context context;
	/**
	 * Chooses the header date pattern; only "YEAR" and "MONTH" set the header text.
	 */
	public String timeType;


	public PropertPaymentParentAdapter(Context context, OnProperPaymentParentOnclick onProperPaymentParentOnclick, String timeType) {
		super(R.layout.charge_fragment_area_payment_new_item_parent);
		this.context = context;
		listener = onProperPaymentParentOnclick;
		this.timeType = timeType;
	}

	public interface OnProperPaymentParentOnclick {
		void onItemClick(View view, PropertPaymentParentAdapter propertPaymentParentAdapter, PropertPaymentChildAdapter adapter, ChargeBillRsp.DataBean.BppBillInfosBean item, int position, String totalAmount);
	}

	@Override
	public void onItemClick(View view, PropertPaymentChildAdapter adapter, ChargeBillRsp.DataBean.BppBillInfosBean item, int position, String totalAmount) {
		// Redraws all groups first, because the tap changed flags in groups other than the tapped
		// one.
		notifyDataSetChanged();
		listener.onItemClick(view, this, adapter, item, position, totalAmount);
	}

	@Override
	public void convert(BaseViewHolder helper, ChargeBillRsp.DataBean item) {
		TextView tvGroupTime = (TextView) helper.getView(R.id.tvGroupTime);
		RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerviewItem);



		// receiveDate is parsed as a long and formatted, as year plus month for "MONTH" and as
		// year only for "YEAR".
		if (timeType.equals("YEAR")){
			TextUtils.filtNull(tvGroupTime, MyDateUtils.getFormatTime(Long.parseLong(item.getReceiveDate()), "yyyy年"));
		}else if (timeType.equals("MONTH")){
			TextUtils.filtNull(tvGroupTime, MyDateUtils.getFormatTime(Long.parseLong(item.getReceiveDate()), "yyyy年MM月"));
		}
		// The group's adapter position becomes the child's parentPosition, which is how a child
		// tap knows which groups lie before and after it.
		PropertPaymentChildAdapter childAdapter = new PropertPaymentChildAdapter(this, getData(),helper.getAdapterPosition());
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(childAdapter);
		// A null or empty bill list leaves the child list empty and oneItem at its default false.
		if (item.getBppBillInfos() != null && item.getBppBillInfos().size() > 0) {
			if (item.getBppBillInfos().size() == 1) {
				childAdapter.setOneItem(true);
			} else {
				childAdapter.setOneItem(false);
			}
			childAdapter.addData(item.getBppBillInfos());
		}
	}

}
