/*
 * Carries the values needed to close a ticket: the content, the order id, the signature, a score
 * and the attachments. All of them are public fields with plain accessors and no checks.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述:    结单需要传递的参数
 */
public class OverTicketBean implements Serializable {
    public String content;
    public String orderId;
    public String payUserSign;

    /**
     * The score is kept as a String; numeric use needs parsing, and nothing here limits its range
     * or format.
     */
    public String score;
    /**
     * Typed as ArrayList, so the setter rejects other List implementations at compile time; null
     * until set.
     */
    public ArrayList<ResourcesEntity> resources;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayUserSign() {
        return payUserSign;
    }

    public void setPayUserSign(String payUserSign) {
        this.payUserSign = payUserSign;
    }

    public ArrayList<ResourcesEntity> getResources() {
        return resources;
    }

    public void setResources(ArrayList<ResourcesEntity> resources) {
        this.resources = resources;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
