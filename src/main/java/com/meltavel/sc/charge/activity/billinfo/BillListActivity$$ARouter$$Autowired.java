/*
 * Copies the launching Intent's string extras into BillListActivity's public fields when ARouter
 * injects that activity, and also looks up ARouter's SerializationService. Each field takes the
 * extra named in its annotation, and a missing extra leaves the field null.
 */
package com.meltavel.sc.charge.activity.billinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BillListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillListActivity substitute = (BillListActivity)target;
    substitute.houseId = substitute.getIntent().getStringExtra("houseId");
    // The extra key is houseHoldId with a capital H, although the field is householdId.
    substitute.householdId = substitute.getIntent().getStringExtra("houseHoldId");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.areaId = substitute.getIntent().getStringExtra("areaId");
    substitute.billSourceType = substitute.getIntent().getStringExtra("billSourceType");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.ownerName = substitute.getIntent().getStringExtra("ownerName");
    substitute.payMoney = substitute.getIntent().getStringExtra("payMoney");
  }
}
