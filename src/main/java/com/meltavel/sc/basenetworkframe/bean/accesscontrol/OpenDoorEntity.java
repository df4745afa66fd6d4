/*
 * Adds one boolean to the shared BaseCommonBean response fields; an unset value reads false.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer to a remote (2G) open: data is whether the door opened.
 */
public class OpenDoorEntity extends BaseCommonBean {
    public boolean data;
}
