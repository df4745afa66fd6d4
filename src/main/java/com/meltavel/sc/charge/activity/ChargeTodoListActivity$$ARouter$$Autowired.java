/*
 * Fills a ChargeTodoListActivity's roleType from the launching intent's "roleType" string extra
 * and looks up ARouter's SerializationService. Because roleType is static, the value is shared by
 * every instance of that activity.
 */
package com.meltavel.sc.charge.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChargeTodoListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChargeTodoListActivity substitute = (ChargeTodoListActivity)target;
    substitute.roleType = substitute.getIntent().getStringExtra("roleType");
  }
}
