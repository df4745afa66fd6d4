/*
 * Fills the target activity's logId from the launching intent's "log_id" string extra when ARouter
 * injection runs, after first looking up the router's serialization service.
 */
package com.meltavel.sc.inspection.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InspectionDeviceLogDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InspectionDeviceLogDetailsActivity substitute = (InspectionDeviceLogDetailsActivity)target;
    substitute.logId = substitute.getIntent().getStringExtra("log_id");
  }
}
