/*
 * Copies the routing extras orderId, secrecyStatus, phoneNumber, areaId and companyType from the
 * launching Intent into the matching public fields of the detail-and-history activity when ARouter
 * injects it.
 */
package com.meltavel.sc.workorder.activity.workorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorkOrderGovernmentDetailAndHistoryActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorkOrderGovernmentDetailAndHistoryActivity substitute = (WorkOrderGovernmentDetailAndHistoryActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.secrecyStatus = substitute.getIntent().getStringExtra("secrecyStatus");
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
    substitute.areaId = substitute.getIntent().getStringExtra("areaId");
    // The int extra falls back to the field's current value, so an absent companyType leaves it
    // unchanged (0 unless already set); absent string extras become null.
    substitute.companyType = substitute.getIntent().getIntExtra("companyType", substitute.companyType);
  }
}
