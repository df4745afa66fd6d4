/*
 * When ARouter injects a ChargeManagerListActivity, it looks up ARouter's SerializationService,
 * then copies the launching intent's "roleType" string extra into the activity's roleType.
 */
package com.meltavel.sc.charge.ui.bill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChargeManagerListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a ChargeManagerListActivity, or the cast throws.
    ChargeManagerListActivity substitute = (ChargeManagerListActivity)target;
    substitute.roleType = substitute.getIntent().getStringExtra("roleType");
  }
}
