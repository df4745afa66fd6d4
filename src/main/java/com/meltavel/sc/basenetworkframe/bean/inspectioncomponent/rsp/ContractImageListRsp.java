/*
 * Extends BaseCommonBean with data as a plain list of strings, which stays null if never filled.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class ContractImageListRsp extends BaseCommonBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
