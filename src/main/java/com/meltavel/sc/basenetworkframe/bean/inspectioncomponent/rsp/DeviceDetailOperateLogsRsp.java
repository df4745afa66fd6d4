package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer of the device's operation log (alarm list) call; no screen reads more than the envelope.
 */
public class DeviceDetailOperateLogsRsp extends BaseCommonBean {
}
