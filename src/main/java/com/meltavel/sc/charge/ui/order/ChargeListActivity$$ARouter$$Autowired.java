/*
 * Fills ChargeListActivity's fields when ARouter injects it, copying the "roleType" string extra
 * from the launch intent into the static roleType field.
 */
package com.meltavel.sc.charge.ui.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChargeListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChargeListActivity substitute = (ChargeListActivity)target;
    // Null when the intent has no such extra.
    substitute.roleType = substitute.getIntent().getStringExtra("roleType");
  }
}
