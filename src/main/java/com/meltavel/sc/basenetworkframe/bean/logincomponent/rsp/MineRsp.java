/*
 * Holds the reply to the mine call: a single MineBean in data, in addition to what BaseCommonBean
 * carries. data stays null until it is set or filled.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer of "mine": the logged-in user with menus and companies.
 */
public class MineRsp extends BaseCommonBean {
    public MineBean data;

    public MineBean getData() {
        return data;
    }

    public void setData(MineBean data) {
        this.data = data;
    }
}
