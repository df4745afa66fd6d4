/*
 * Looks up the router's serialization service, then copies the intent extra keyed "paramter" into
 * the target activity's alarmParameter field.
 */
package com.meltavel.sc.inspection.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmMsgUpActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    AlarmMsgUpActivity substitute = (AlarmMsgUpActivity)target;
    // The cast requires target to be an AlarmMsgUpActivity; if the extra is absent, alarmParameter
    // ends up null.
    substitute.alarmParameter = substitute.getIntent().getStringExtra("paramter");
  }
}
