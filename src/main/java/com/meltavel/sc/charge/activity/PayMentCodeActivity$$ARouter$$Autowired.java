/*
 * When ARouter's inject is called, reads the mItemBeanStr and payType string extras from the
 * target activity's launch intent into its fields.
 */
package com.meltavel.sc.charge.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayMentCodeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayMentCodeActivity substitute = (PayMentCodeActivity)target;
    substitute.mItemBeanStr = substitute.getIntent().getStringExtra("mItemBeanStr");
    substitute.payType = substitute.getIntent().getStringExtra("payType");
  }
}
