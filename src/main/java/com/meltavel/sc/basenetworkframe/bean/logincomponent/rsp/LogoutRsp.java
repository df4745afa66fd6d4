package com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer of the logout call; only the envelope is read.
 */
public class LogoutRsp extends BaseCommonBean {
}
