/*
 * Copies the "rn_type" intent extra into NoticeListActivity.rnType when that activity calls
 * ARouter.getInstance().inject(this), which finds this class by the activity's name and suffix.
 */
package com.meltavel.sc.ui.reactnative;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeListActivity$$ARouter$$Autowired implements  ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeListActivity substitute = (NoticeListActivity)target;
    // The field is null if the extra is absent.
    substitute.rnType = substitute.getIntent().getStringExtra("rn_type");
  }
}
