package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer of the device's patrol task item detail call; no screen reads more than the envelope.
 */
public class DeviceDetailPatrolTaskItemsDetailRsp extends BaseCommonBean {
}
