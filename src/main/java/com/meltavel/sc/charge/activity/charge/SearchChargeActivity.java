/*
 * Hosts the charge-search screen within the charge MVP setup. It uses the same presenter and model
 * pair as the charge list and acts as that contract's list view, as a pull-to-refresh listener and
 * as a click listener. initView runs init and then initData. Both of those, every presenter
 * callback, the refresh handler and the click handler all have empty bodies, so results delivered
 * here leave the screen unchanged.
 */
package com.meltavel.sc.charge.activity.charge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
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
import com.meltavel.sc.componentservice.base.MvpBaseActivity;

public class SearchChargeActivity extends MvpBaseActivity
        <MyChargeListPresenterIml, MyChargeListModelIml>
        implements ChargeContract.MyChargeListView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_search_charge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init runs before initData, so anything initData depends on has to be prepared in init.
        init();
        initData();
    }

    @Override
    public Context getContext() {
        return null;
    }

    public void init() {

    }

    public void initData() {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp projectsListRsp) {

    }

    @Override
    public void showPostCodePay(CodePayRsp codePayRsp) {

    }

    @Override
    public void showPostCashPay(CashPayRsp cashPayRsp) {

    }

    @Override
    public void showGetUnChargeOrderList(UnChargeOrderRsp chargeOrderRsp) {

    }

    @Override
    public void showPutCancleChargeOrder(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showGetPayType(PayTypeRsp payType_Order) {

    }

    /**
     * Request failures reach the screen here. It is the only view method that receives an
     * ApiException rather than a response bean.
     */
    @Override
    public void showError(ApiException exception) {

    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onClick(View v) {
    }

}
