package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
<<<<<<< HEAD
 * Answer of a remote (2G) door opening: data is true when the door opened.
=======
 * Answer to a remote (2G) open: data is whether the door opened.
>>>>>>> main
 */
public class OpenDoorEntity extends BaseCommonBean {
    public boolean data;
}
