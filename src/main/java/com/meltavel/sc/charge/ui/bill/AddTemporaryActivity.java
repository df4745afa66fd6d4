/*
 * Lets the user pick one or more charge scales for a temporary fee item, create temporary bills
 * for one address, and merge the returned bills into the shared static map
 * CreatedBillActivity.mSelectTemporaryMap keyed by fee id. initView asks the presenter for the
 * scale list, and showTemporaryScale fills the list with rows whose taps toggle each item's
 * checked flag and its place in selectedScales. The confirm button sends the checked scale ids,
 * the address id from the intent and ChargeManagerListActivity.curAreaId to the presenter.
 * showTemporaryCreateContent turns the returned bills into ChargeBean entries, posts an
 * AddTemporyAction of type type_add_tempory, and closes the screen. That event also makes every
 * subscribed screen with the same onEvent finish, including the list screen that opened this one.
 */
package com.meltavel.sc.charge.ui.bill;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RoomFeeSumBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryScaleBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeBillListFeeModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeBillFeePresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.AddTemporyAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP screen whose presenter supplies the scale list and the created bills, and which listens on
 * the event bus through onEvent.
 */
@BindEventBus
public class AddTemporaryActivity extends MvpBaseActivity<ChargeBillFeePresenterIml, ChargeBillListFeeModelIml> implements ChargeContract.ChargeBillFeeView {
    public RecyclerView scaleRecyclerView;
    public Button confirmButton;
    public BaseRecyclerAdapter scaleAdapter;
    /**
     * Items the user has checked, in tap order. A tap adds the same object that is held in
     * scaleItems, and removal goes through the equals of ItemsBean.
     */
    public ArrayList<TemporaryScaleBean.ItemsBean> selectedScales = new ArrayList<>();
    /**
     * Backing list given to the adapter. showTemporaryScale appends to it rather than replacing
     * it.
     */
    public ArrayList<TemporaryScaleBean.ItemsBean> scaleItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_temporary_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        confirmButton = findViewById(R.id.btn_confirm);

        FraToolBar fraToolBar = findViewById(R.id.toolbar);//toolbar组件
        fraToolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));//标题颜色
        fraToolBar.setLeftIcon(R.drawable.back_black);
        fraToolBar.setIvLeftVisable(true);
        fraToolBar.setTitle(getIntent().getStringExtra("mFeedName"));
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //请求收费标准接口
        mPresenter.getFeeTemporaryScaleList(ChargeManagerListActivity.curAreaId, getIntent().getStringExtra("mFeeId"));

        scaleRecyclerView = findViewById(R.id.rv_temporary);
        LinearLayoutManager layoutManager = new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false );
        scaleRecyclerView.setLayoutManager(layoutManager);

        //添加临时费用确定按钮
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("===tester"+ GsonUtil.toJson(selectedScales));
                // A request is built only when at least one scale is checked. Otherwise the user
                // gets a toast and nothing is sent.
                if (selectedScales.size() > 0) {
                    CreateTemporaryBean createTemporaryBean = new CreateTemporaryBean();
                    ArrayList<String> addressIds = new ArrayList();
                    // Always exactly one address: the mAddressId extra that
                    // AddTemporaryListActivity forwards from its own intent.
                    addressIds.add(getIntent().getStringExtra("mAddressId"));
                    ArrayList<String> scaleIds = new ArrayList();
                    for (TemporaryScaleBean.ItemsBean itemsBean : selectedScales) {
                        // Ids are sent as strings built by concatenation, so id 12 becomes "12".
                        scaleIds.add(itemsBean.getId() + "");
                    }
                    createTemporaryBean.setAddressIds(addressIds);
                    createTemporaryBean.setScaleIds(scaleIds);
                    // The area comes from a static field of ChargeManagerListActivity, so that
                    // screen must have set it earlier in the flow.
                    createTemporaryBean.setAreaId(ChargeManagerListActivity.curAreaId);

                    //请求：创建临时费用请求接口
                    mPresenter.getFeeTemporaryCreated(createTemporaryBean);
                } else {
                    ToastUtils.showToast(AddTemporaryActivity.this, "请选择收费标准");
                }

            }
        });
    }

    /**
     * Closes this screen when a type_add_tempory event arrives. This activity posts that event
     * itself after storing the created bills.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTemporyAction addTemporyAction) {
        if (addTemporyAction == null) return;
        if ("type_add_tempory".equals(addTemporyAction.getType())) {
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showOrderPreviewContent(PreviewOrderBean previewOrderBean) {

    }

    /**
     * Only the first element of the response is used, and its fee id, fee name and bill list drive
     * the merge.
     */
    @Override
    public void showTemporaryCreateContent(List<AddTemporaryBean> addTemporaryBean) {
        // The merge and the event run only when the response is non-empty and its first element
        // has at least one bill. Otherwise the screen just finishes without posting anything.
        if (addTemporaryBean.size() > 0 && addTemporaryBean.get(0).getBillList() != null && addTemporaryBean.get(0).getBillList().size() > 0) {
            List<ChargeBean> chargeBeans = new ArrayList<>();
            int position = -1;
            // Scans the map keys for one equal to the returned fee id. For example, with keys {3,
            // 7} and fee id 7, position ends as 7, and with no match it stays at -1.
            for (Integer index : CreatedBillActivity.mSelectTemporaryMap.keySet()) {
                if (index.equals(addTemporaryBean.get(0).getFeeId())) {
                    position = index;
                }
            }
            //已有相同费项id时追加到原有列表，否则新建列表
            if (position > 0) {
                chargeBeans = CreatedBillActivity.mSelectTemporaryMap.get(position);
                for (int i = 0; i < addTemporaryBean.get(0).getBillList().size(); i++) {
                    ChargeBean chargeBean = new ChargeBean();
                    // Each bill becomes a ChargeBean with its id as a string, the shared fee id
                    // and fee name, and that bill's paid amount.
                    chargeBean.setId(addTemporaryBean.get(0).getBillList().get(i).getId() + "");
                    chargeBean.setFeeId(addTemporaryBean.get(0).getFeeId());
                    chargeBean.setFeeName(addTemporaryBean.get(0).getFeeName());
                    chargeBean.setPaidAmount(addTemporaryBean.get(0).getBillList().get(i).getPaidAmount());
                    chargeBeans.add(chargeBean);
                }
                CreatedBillActivity.mSelectTemporaryMap.put(position, chargeBeans);
            } else {
                for (int i = 0; i < addTemporaryBean.get(0).getBillList().size(); i++) {
                    ChargeBean chargeBean = new ChargeBean();
                    chargeBean.setId(addTemporaryBean.get(0).getBillList().get(i).getId() + "");
                    chargeBean.setFeeId(addTemporaryBean.get(0).getFeeId());
                    chargeBean.setFeeName(addTemporaryBean.get(0).getFeeName());
                    chargeBean.setPaidAmount(addTemporaryBean.get(0).getBillList().get(i).getPaidAmount());
                    chargeBeans.add(chargeBean);
                }
                Integer feeId = addTemporaryBean.get(0).getFeeId();
                CreatedBillActivity.mSelectTemporaryMap.put(feeId, chargeBeans);
            }

            //发送添加临时费项完成的消息
            DataTransmissionProvider.getInstance().sendDelayMessage(new AddTemporyAction("type_add_tempory", new Object()));
        }
        // Runs on every reply, so the screen closes even when no bills came back.
        finish();
    }

    @Override
    public void showTemporaryList(TemporaryListBean temporaryListBean) {

    }

    @Override
    public void showTemporaryScale(final TemporaryScaleBean temporaryScaleBean) {
        // The adapter is built over scaleItems, so its rows show what has been appended to that
        // list.
        scaleItems.addAll(temporaryScaleBean.getItems());
        scaleAdapter = new BaseRecyclerAdapter<TemporaryScaleBean.ItemsBean>(this, scaleItems) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_activity_proper_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, final TemporaryScaleBean.ItemsBean item) {
                RelativeLayout mRlTemporaryCost = (RelativeLayout) holder.getView(R.id.rl_item);
                ImageView mCheckedIcon = holder.getImageView(R.id.iv_checked);
                TextView mTvCostType = holder.getTextView(R.id.tv_time);
                TextView mTvCostPrice = holder.getTextView(R.id.tv_price);
                mTvCostType.setText(item.getName());
                // The price is shown with a yuan sign in front of the value formatted by
                // MyDateUtils.getDoubleNum.
                mTvCostPrice.setText("￥" + MyDateUtils.getDoubleNum(item.getPrice()));
                TextView mTvTwicePrice = holder.getTextView(R.id.tv_current_price);
                // Scale rows show a single price, so the second price view is hidden.
                mTvTwicePrice.setVisibility(View.GONE);
                //选中多选框图标的切换
                if (item.isChecked()) {
                    mCheckedIcon.setBackgroundResource(R.drawable.iv_fee_checked);
                } else {
                    mCheckedIcon.setBackgroundResource(R.drawable.iv_fee_unchecked);
                }
                // A tap flips the item's flag and keeps selectedScales in step: it removes the
                // item when unchecking (only if present) and adds it when checking.
                // notifyDataSetChanged then rebinds all rows so the icons follow.
                mRlTemporaryCost.setOnClickListener(new View.OnClickListener() {//点击切换多选框图标的状态
                    @Override
                    public void onClick(View view) {
                        if (item.isChecked()) {//点击切换之前状态是选中的，执行该操作
                            item.setChecked(false);
                            if (selectedScales.contains(item)) {
                                selectedScales.remove(item);
                            }
                        } else {//点击切换之前状态是未选中的，执行该操作
                            item.setChecked(true);
                            selectedScales.add(item);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        scaleRecyclerView.setAdapter(scaleAdapter);
        // Selection is handled by the row listener inside bindData, so this item-click callback
        // does nothing.
        scaleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void showFeeListContent(RoomFeeSumBean roomFeeSumBean) {

    }

    @Override
    public void showError(ApiException e) {

    }
}
