/*
 * Response to creating orders from several items: the nested DataBean under data carries two
 * Strings, codeImgUrl and outTradeNo, with md5 beside it, on top of what BaseCommonBean declares.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * 公共类
 * 创建多条生成订单返回
 */
public class BillInfoChargeOrderRsp extends BaseCommonBean {

    /**
     * data : {"codeImgUrl":"","outTradeNo":""}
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
     * Both fields are null until set and are stored as given; nothing here checks that codeImgUrl
     * is a well-formed URL.
     */
    public static class DataBean {
        /**
         * codeImgUrl :
         * outTradeNo :
         */

        public String codeImgUrl;
        public String outTradeNo;

        public String getCodeImgUrl() {
            return codeImgUrl;
        }

        public void setCodeImgUrl(String codeImgUrl) {
            this.codeImgUrl = codeImgUrl;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }
    }
}
