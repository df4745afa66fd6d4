/*
 * Generated ARouter injector that fills CalledHistoryActivity's houseId from the launching
 * intent's "houseId" string extra. It runs when the activity calls
 * ARouter.getInstance().inject(this), and it also looks up the SerializationService.
 */
package com.meltavel.sc.charge.activity.billinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CalledHistoryActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CalledHistoryActivity substitute = (CalledHistoryActivity)target;
    // Reads the extra as a plain string, so houseId is null when the caller passed no "houseId".
    substitute.houseId = substitute.getIntent().getStringExtra("houseId");
  }
}
