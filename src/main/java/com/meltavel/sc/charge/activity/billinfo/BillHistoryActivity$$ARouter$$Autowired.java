/*
 * Fills the four route parameter fields of a BillHistoryActivity from the string extras of its
 * launching intent. BillHistoryActivity calls this through ARouter.inject in initView.
 */
package com.meltavel.sc.charge.activity.billinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BillHistoryActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on each inject, though the four fields here are plain strings read straight from
    // the intent.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillHistoryActivity substitute = (BillHistoryActivity)target;
    substitute.houseId = substitute.getIntent().getStringExtra("houseId");
    substitute.houseHoldId = substitute.getIntent().getStringExtra("houseHoldId");
    substitute.billSourceType = substitute.getIntent().getStringExtra("billSourceType");
    substitute.areaId = substitute.getIntent().getStringExtra("areaId");
  }
}
