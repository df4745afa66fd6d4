/*
 * Carries one charge plan task in data, typed as the row class of ChargeSchemeTaskListRsp, so a
 * task read alone has exactly the fields of a list row, and any change to ListData reaches both
 * answers.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * One task of the annual charge plan, read again after it changed.
 */
public class ChargeSchemeTaskListItemRsp extends BaseCommonBean {

    public ChargeSchemeTaskListRsp.ListData data;

    public ChargeSchemeTaskListRsp.ListData getData() {
        return data;
    }

    public void setData(ChargeSchemeTaskListRsp.ListData data) {
        this.data = data;
    }

}
