package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer of a remote (2G) door opening: data is true when the door opened.
 */
public class OpenDoorEntity extends BaseCommonBean {
    public boolean data;
}
