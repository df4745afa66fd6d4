/*
 * Reply to the device maintenance call; it adds nothing to BaseCommonBean.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class DeviceMaintenanceRsp extends BaseCommonBean {
}
