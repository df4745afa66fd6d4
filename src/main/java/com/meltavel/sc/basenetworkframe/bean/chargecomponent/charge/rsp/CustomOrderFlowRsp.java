/*
 * Lists the money flows of one charge order as DataBean rows under data, each a flat record with a
 * getter and setter per field. Amount and createdAt are text rather than numbers or times, so any
 * sum, sort or date formatting has to parse them first. Positon is the only primitive, so it is
 * the one field that is never null.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.io.Serializable;
import java.util.List;

/**
 * Money flows (payments, refunds) of a charge order.
 */
public class CustomOrderFlowRsp extends BaseCommonBean {

    /**
     * Null until set; getData returns this same list, not a copy.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public String id;
        /**
         * Held as a String, so it keeps the exact text it was given, and arithmetic on it needs
         * parsing.
         */
        public String amount;
        public String createdAt;
        public String description;
        public String operationUser;
        public String payAccount;
        /**
         * The field and its accessors all use the spelling recieveAccount.
         */
        public String recieveAccount;
        public String payType;
        public String transactionNumber;
        public String transactionType;
        /**
         * An int that is 0 until set; the field and its accessors are all spelled positon.
         */
        public int positon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOperationUser() {
            return operationUser;
        }

        public void setOperationUser(String operationUser) {
            this.operationUser = operationUser;
        }

        public String getPayAccount() {
            return payAccount;
        }

        public void setPayAccount(String payAccount) {
            this.payAccount = payAccount;
        }

        public String getRecieveAccount() {
            return recieveAccount;
        }

        public void setRecieveAccount(String recieveAccount) {
            this.recieveAccount = recieveAccount;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public void setTransactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public int getPositon() {
            return positon;
        }

        public void setPositon(int positon) {
            this.positon = positon;
        }

    }
}
