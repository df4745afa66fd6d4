/*
 * Holds a payment response whose Data payload carries an order number, a uuid, an expiry value and
 * a QR code, all stored as plain Strings behind accessors that only read or assign them.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/*
获取支付二维码
 */
public class BusinessAppPayRsp extends BaseCommonBean {

    public Data data;
    public String md5;

    public Data getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class Data {

        /**
         * expTime is kept as text with no parsing, so whether it has passed is not decided
         * anywhere in this class.
         */
        public String expTime;
        public String orderNo;
        public String qrCode;
        public String uuid;

        public String getExpTime() {
            return expTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getUuid() {
            return uuid;
        }

        public void setExpTime(String expTime) {
            this.expTime = expTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
