/*
 * Extends BaseCommonBean with one String field, message_list; any structure inside it must be
 * parsed from the text.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class DeviceAlarmRealRsp extends BaseCommonBean {
    private String message_list;

    public String getMessage_list() {
        return message_list;
    }
}
