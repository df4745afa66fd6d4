/*
 * Copies the "paramter" string extra from the launching intent into
 * AlarmProcessLogActivity.logParameter, and looks up ARouter's SerializationService; ARouter runs
 * this when the activity calls inject on itself.
 */
package com.meltavel.sc.inspection.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmProcessLogActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmProcessLogActivity substitute = (AlarmProcessLogActivity)target;
    substitute.logParameter = substitute.getIntent().getStringExtra("paramter");
  }
}
