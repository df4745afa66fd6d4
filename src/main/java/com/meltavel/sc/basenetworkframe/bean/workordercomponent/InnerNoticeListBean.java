package com.meltavel.sc.basenetworkframe.bean.workordercomponent;



/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class InnerNoticeListBean {


}
