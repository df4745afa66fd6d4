/*
 * Copies the launching intent's "curAreaId" string extra into the activity's public curAreaId
 * field when ARouter injects that activity.
 */
package com.meltavel.sc.inspection.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InspectionDeviceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InspectionDeviceListActivity substitute = (InspectionDeviceListActivity)target;
    // A missing extra yields null, which loadAreaList treats as empty and then picks a cached or
    // first area.
    substitute.curAreaId = substitute.getIntent().getStringExtra("curAreaId");
  }
}
