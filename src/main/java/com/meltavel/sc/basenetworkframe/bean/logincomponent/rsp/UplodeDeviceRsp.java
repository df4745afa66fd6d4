package com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer of the device (push id) upload; only the envelope is read.
 */
public class UplodeDeviceRsp extends BaseCommonBean {
}
