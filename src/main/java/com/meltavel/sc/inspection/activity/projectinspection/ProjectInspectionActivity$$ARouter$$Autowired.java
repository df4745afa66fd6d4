/*
 * Copies the boolean "adminType" intent extra into a ProjectInspectionActivity when ARouter
 * injects it.
 */
package com.meltavel.sc.inspection.activity.projectinspection;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProjectInspectionActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProjectInspectionActivity substitute = (ProjectInspectionActivity)target;
    // The field is passed as its own default, so a missing extra leaves the initializer's false in
    // place.
    substitute.adminType = substitute.getIntent().getBooleanExtra("adminType", substitute.adminType );
  }
}
