/*
 * Carries one payment result, an md5 string and a DataBean of fourteen strings, and lets it cross
 * process or component boundaries through Android's Parcel. Writing goes through writeToParcel,
 * which writes md5 and then hands data to writeParcelable. Reading goes through CREATOR, which
 * calls the Parcel constructor; that constructor reads the same two values in the same order and
 * rebuilds the nested object with DataBean's own CREATOR. DataBean follows the same pattern with
 * its fourteen strings, so on each side the read order must match the write order field for field.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Payment response that can travel in a Parcel. Both md5 and data are written, so a copy rebuilt
 * from a Parcel keeps its payment data.
 */
public class CodePayRsp extends BaseCommonBean implements Parcelable{

    // md5 and data are carried through the parcel, in that order.
    public CodePayRsp(Parcel in) {
        // readString gives back null when null was written, so an unset md5 survives the round
        // trip as null.
        md5 = in.readString();
        // The class loader of DataBean is passed so that the class name written by writeParcelable
        // can be resolved to DataBean. A null data written on the other side comes back as null
        // here.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds the object, so
     * renaming it or making it non-public breaks unparceling.
     */
    public static final Creator<CodePayRsp> CREATOR = new Creator<CodePayRsp>() {
        @Override
        public CodePayRsp createFromParcel(Parcel in) {
            return new CodePayRsp(in);
        }

        @Override
        public CodePayRsp[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new CodePayRsp[size];
        }
    };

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

    @Override
    public int describeContents() {
        // Zero signals that the parcel carries no file descriptors; it holds only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads md5 and then data.
        dest.writeString(md5);
        // Passing flags through gives DataBean the same write flags; DataBean's writeToParcel does
        // not read them.
        dest.writeParcelable(data, flags);
    }

    /**
     * The payment fields, all kept as strings, including payAmount and wxTimestamp. Nothing here
     * parses or checks them as numbers.
     */
    public static class DataBean implements Parcelable {
        public String alipayStr;
        public String codeUrl;
        public String feeId;
        public String feeName;
        public String orderId;
        public String orderNumber;
        public String payAmount;
        public String wxAppId;
        public String wxMchId;
        public String wxNonceStr;
        public String wxOutTradeNo;
        public String wxPrepayId;
        public String wxSign;
        public String wxTimestamp;

        /**
         * Reads the fourteen strings in the exact order writeToParcel emits them. Inserting a
         * field in one list but not the other shifts every later value into the wrong field.
         */
        public DataBean(Parcel in) {
            alipayStr = in.readString();
            codeUrl = in.readString();
            feeId = in.readString();
            feeName = in.readString();
            orderId = in.readString();
            orderNumber = in.readString();
            payAmount = in.readString();
            wxAppId = in.readString();
            wxMchId = in.readString();
            wxNonceStr = in.readString();
            wxOutTradeNo = in.readString();
            wxPrepayId = in.readString();
            wxSign = in.readString();
            wxTimestamp = in.readString();
        }

        /**
         * The same lookup rule as the outer CREATOR applies: the nested class needs its own public
         * static CREATOR for readParcelable to rebuild it.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getAlipayStr() {
            return alipayStr;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public String getFeeId() {
            return feeId;
        }

        public String getFeeName() {
            return feeName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public String getWxMchId() {
            return wxMchId;
        }

        public String getWxNonceStr() {
            return wxNonceStr;
        }

        public String getWxOutTradeNo() {
            return wxOutTradeNo;
        }

        public String getWxPrepayId() {
            return wxPrepayId;
        }

        public String getWxSign() {
            return wxSign;
        }

        public String getWxTimestamp() {
            return wxTimestamp;
        }

        public void setAlipayStr(String alipayStr) {
            this.alipayStr = alipayStr;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }

        public void setWxMchId(String wxMchId) {
            this.wxMchId = wxMchId;
        }

        public void setWxNonceStr(String wxNonceStr) {
            this.wxNonceStr = wxNonceStr;
        }

        public void setWxOutTradeNo(String wxOutTradeNo) {
            this.wxOutTradeNo = wxOutTradeNo;
        }

        public void setWxPrepayId(String wxPrepayId) {
            this.wxPrepayId = wxPrepayId;
        }

        public void setWxSign(String wxSign) {
            this.wxSign = wxSign;
        }

        public void setWxTimestamp(String wxTimestamp) {
            this.wxTimestamp = wxTimestamp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format. Any new field must go at the same position in the
            // Parcel constructor.
            dest.writeString(alipayStr);
            dest.writeString(codeUrl);
            dest.writeString(feeId);
            dest.writeString(feeName);
            dest.writeString(orderId);
            dest.writeString(orderNumber);
            dest.writeString(payAmount);
            dest.writeString(wxAppId);
            dest.writeString(wxMchId);
            dest.writeString(wxNonceStr);
            dest.writeString(wxOutTradeNo);
            dest.writeString(wxPrepayId);
            dest.writeString(wxSign);
            dest.writeString(wxTimestamp);
        }
    }
}
