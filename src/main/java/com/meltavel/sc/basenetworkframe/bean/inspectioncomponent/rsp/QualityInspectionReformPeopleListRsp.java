/*
 * Response whose payload type Data declares no fields, so a Data object carries nothing beyond
 * being present or null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class QualityInspectionReformPeopleListRsp extends BaseCommonBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
    }
}
