/*
 * Carries an order id, a content text, a source and a list of image strings in one Serializable
 * object, with a getter and setter for each.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.ArrayList;

public class DetalWithTicketBean implements Serializable {

    public String orderId;
    public String content;
    public String source;
    public ArrayList<String> imageList;

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * getReason and setReason read and write the content field; there is no field named reason, so
     * both names refer to the same value.
     */
    public String getReason() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
