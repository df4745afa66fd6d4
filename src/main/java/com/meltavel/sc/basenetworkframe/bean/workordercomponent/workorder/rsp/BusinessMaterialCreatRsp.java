package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessMaterialCreatRsp extends BaseCommonBean {


}
