/*
 * Holds one record of five boolean switches in data plus an md5 string, each switch reached
 * through is/set accessors that only read or write its public field.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class PayTypeRsp extends BaseCommonBean {

    /**
     * Null until set, so check it before calling the is accessors on it.
     */
    public DataBean data;
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class DataBean {

        /**
         * Primitive booleans default to false, so a switch that was never set reads the same as
         * one set to false.
         */
        public boolean alipay;
        public boolean dingyuanPay;
        public boolean offline;
        public boolean transfer;
        public boolean wechatPay;

        public boolean isAlipay() {
            return alipay;
        }

        public boolean isDingyuanPay() {
            return dingyuanPay;
        }

        public boolean isOffline() {
            return offline;
        }

        public boolean isTransfer() {
            return transfer;
        }

        public boolean isWechatPay() {
            return wechatPay;
        }

        public void setAlipay(boolean alipay) {
            this.alipay = alipay;
        }

        public void setDingyuanPay(boolean dingyuanPay) {
            this.dingyuanPay = dingyuanPay;
        }

        public void setOffline(boolean offline) {
            this.offline = offline;
        }

        public void setTransfer(boolean transfer) {
            this.transfer = transfer;
        }

        public void setWechatPay(boolean wechatPay) {
            this.wechatPay = wechatPay;
        }
    }
}
