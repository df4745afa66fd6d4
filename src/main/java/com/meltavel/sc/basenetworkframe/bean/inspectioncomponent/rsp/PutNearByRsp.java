/*
 * Wraps a response whose only payload is one string, read through getData; nothing here assigns
 * data, so it stays null unless filled from outside.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.io.Serializable;

public class PutNearByRsp extends BaseCommonBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
