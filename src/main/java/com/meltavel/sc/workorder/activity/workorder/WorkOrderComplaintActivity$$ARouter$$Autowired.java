/*
 * Copies the launching Intent's "isMine" string extra into WorkOrderComplaintActivity's isMine
 * field when ARouter injects that activity.
 */
package com.meltavel.sc.workorder.activity.workorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorkOrderComplaintActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorkOrderComplaintActivity substitute = (WorkOrderComplaintActivity)target;
    // The field is left null when the caller put no "isMine" extra.
    substitute.isMine = substitute.getIntent().getStringExtra("isMine");
  }
}
