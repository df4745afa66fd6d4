/*
 * Reads the "paramter" intent string extra into AlarmMsgHandleActivity.alarmParam when ARouter
 * injects that activity, after fetching ARouter's SerializationService.
 */
package com.meltavel.sc.inspection.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmMsgHandleActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmMsgHandleActivity substitute = (AlarmMsgHandleActivity)target;
    substitute.alarmParam = substitute.getIntent().getStringExtra("paramter");
    
  }
}
