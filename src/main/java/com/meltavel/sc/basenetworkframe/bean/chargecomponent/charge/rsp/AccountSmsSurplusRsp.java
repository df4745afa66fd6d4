/*
 * Response for the remaining SMS count: the payload sits in a nested DataBean under data, beside
 * an md5 string, on top of whatever BaseCommonBean declares.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * 收费组件 短信剩余数量
 */
public class AccountSmsSurplusRsp extends BaseCommonBean {

    /**
     * data : {"amount":200}
     * md5 :
     */

    public DataBean data;
    public String md5;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * amount is a primitive long, so it reads 0 when never set, the same as a real zero count.
     */
    public static class DataBean {
        /**
         * amount : 200
         */

        public long amount;

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }
    }
}
