/*
 * Loads one paid bill's detail for the history screen from either of two endpoints, and both
 * success paths deliver it as a BusinessQueryPayOrderRep through showGetBusinessQueryPayOrder.
 * getBusinessQueryPayOrder passes the model result through as is. getBillAppDetail rebuilds a
 * BillAppDetailRsp into that shape field by field, so the view renders both sources with one
 * callback. An ApiException is shown on the view, and other errors are only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryPayOrderRep;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.utils.EnumsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class BillHistoryDetailPresenterImpl extends ChargeContract.BillHistoryDetailPresenter{
    @Override
    public void onStart() {

    }

    @Override
    public void getBusinessQueryPayOrder(Map map) {
        mRxManager.add(mModel.getBusinessQueryPayOrder(map).subscribe(new Action1<BusinessQueryPayOrderRep>() {
            @Override
            public void call(BusinessQueryPayOrderRep businessQueryPayOrderRep) {
                mView.showGetBusinessQueryPayOrder(businessQueryPayOrderRep);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getBillAppDetail(Map map) {
        mRxManager.add(mModel.getBillAppDetail(map).subscribe(new Action1<BillAppDetailRsp>() {
            @Override
            public void call(BillAppDetailRsp rep) {
                // The response shell is built first and carries the server's success flag and
                // error message, so the view gets them even when the data is missing.
                BusinessQueryPayOrderRep repData = new BusinessQueryPayOrderRep();
                repData.setSuccess(rep.isSuccess());
                repData.setErrorMsg(rep.getErrorMsg());
                BusinessQueryPayOrderRep.Data data = new BusinessQueryPayOrderRep.Data();
                // Data is attached before it is filled, so the early return below still delivers a
                // non-null, empty Data object.
                repData.setData(data);
                BillAppDetailRsp.DataBean dataBean = rep.getData();
                if (dataBean == null) {
                    mView.showGetBusinessQueryPayOrder(repData);
                    return;
                }
                data.setIdreceipt(dataBean.getKeyNo());
                data.setPayon(dataBean.getTotal());
                // Every bill converted here gets the fixed LEHOME type, whatever the response
                // holds.
                data.setType(BeanEnum.ChargeBillInfoType.LEHOME.toString());
                data.setCurday(MyDateUtils.formatDateLongToString(dataBean.getDealTime(),"yyyy-MM-dd HH:mm:ss"));
                // The raw pay-method name is mapped onto ChargePayMethodType, and a name with no
                // matching constant falls back to OTHER. A null name leaves the field unset
                // instead of becoming OTHER.
                if(dataBean.getPayMethodType()!=null){
                    data.setPayMethodType(EnumsUtils.getIfPresent(BeanEnum.ChargePayMethodType.class,dataBean.getPayMethodType()).or(BeanEnum.ChargePayMethodType.OTHER).getValue());
                }
                data.setPayMode(dataBean.getPayMode());
                // Pay-way type follows the same rule: unknown names become OTHER, and null stays
                // unset.
                if(dataBean.getPayWayType()!=null){
                    data.setPayWayType(EnumsUtils.getIfPresent(BeanEnum.ChargePayWayType.class,dataBean.getPayWayType()).or(BeanEnum.ChargePayWayType.OTHER).getValue());
                }
                data.setOperator(dataBean.getOperator());
                // Items are set only when the list has entries; otherwise setItem is never called.
                if(Lists.notEmpty(dataBean.getList())){
                    List<BusinessQueryPayOrderRep.Data.Item> datas = new ArrayList<>();
                    // Each source row becomes one Item in the same order, so three fee lines yield
                    // three items.
                    for(BillAppDetailRsp.DataBean.ListBean listBean:dataBean.getList()){
                        BusinessQueryPayOrderRep.Data.Item item = new BusinessQueryPayOrderRep.Data.Item();
                        item.setObjname(listBean.getGroupFeeItemName());
                        item.setStartime(listBean.getFeeStartDate());
                        item.setEndtime(listBean.getFeeDeadLineDate());
                        // The fee total is formatted with two decimals, so 12.5 becomes "12.50"
                        // and 7 becomes "7.00".
                        item.setCurpay(String.format("%.2f",Double.valueOf(listBean.getFeeTotal())));
                        item.setLread(listBean.getLastReading());
                        item.setNread(listBean.getCurrentReading());
                        datas.add(item);
                    }
                    data.setItem(datas);
                }
                mView.showGetBusinessQueryPayOrder(repData);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
