/*
 * Fills the target activity's routed field from its launch intent when the router's inject call
 * runs, and looks up the router's serialization service first.
 */
package com.meltavel.sc.inspection.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InspectionQRActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InspectionQRActivity substitute = (InspectionQRActivity)target;
    // Reads the "className" string extra; if the intent lacks it, the field becomes null.
    substitute.className = substitute.getIntent().getStringExtra("className");
  }
}
