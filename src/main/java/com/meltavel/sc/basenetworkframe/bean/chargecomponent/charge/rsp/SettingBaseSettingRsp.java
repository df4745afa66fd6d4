/*
 * Wraps the tenant base settings in data, whose only field is billSourceType, kept as text.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.io.Serializable;

/**
 * Base settings of the tenant; billSourceType tells which bill system the houses use.
 */
public class SettingBaseSettingRsp extends BaseCommonBean {

    /**
     * Null until set, so callers check it before reading billSourceType.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        public String billSourceType;

        public String getBillSourceType() {
            return billSourceType;
        }

        public void setBillSourceType(String billSourceType) {
            this.billSourceType = billSourceType;
        }

    }
}
