/*
 * Holds the state of one on/off switch as a String status inside data.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Describe: 开关查询--响应
 */
public class SwitchQueryRsp extends BaseCommonBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * status "YES" when the switch is on.
     */
    public static class DataBean {
        /**
         * Compare using "YES".equals(status), so that a null status counts as off instead of
         * throwing.
         */
        public String status;

        public String getStatus() {
            return status;
        }
    }
}
