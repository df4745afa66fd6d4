/*
 * Holds a reply whose data is a list of DispatchUserBean entries; the getter returns the stored
 * list, which is null until set.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.DispatchUserBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class OrderHandlerUserRsp extends BaseCommonBean {

    /**
     * Reuses DispatchUserBean instead of a nested DataBean, so the entry fields come from that
     * class.
     */
    public List<DispatchUserBean> data;

    public List<DispatchUserBean> getData() {
        return data;
    }

    public void setData(List<DispatchUserBean> data) {
        this.data = data;
    }
}
