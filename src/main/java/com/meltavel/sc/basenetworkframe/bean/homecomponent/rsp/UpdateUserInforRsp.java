/*
 * Holds the stored user as a MineBean in data; there is no setter, so it is filled through the
 * public field.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;

/**
 * Answer of a profile update (business-authentication/api/mine/detail): the user as now stored.
 */
public class UpdateUserInforRsp extends BaseCommonBean {

    public MineBean data;

    public MineBean getData() {
        return data;
    }
}
