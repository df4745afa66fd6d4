/*
 * The answer of UMSApi.getMessageList: a count and the page's MessageBean items. A missing total
 * reads as 0, and missing items stay null.
 */
package com.meltavel.smart_sdk.networkframe.bean.umsbean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's messages.
 */
public class MessageListBean implements Serializable {
    public int total;
    public List<MessageBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MessageBean> getItems() {
        return items;
    }

    public void setItems(List<MessageBean> items) {
        this.items = items;
    }
}
