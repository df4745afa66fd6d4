/*
 * Sets NoticeManageActivity.rnType from the "rn_type" intent extra when the activity calls
 * ARouter.getInstance().inject(this), which locates this class by the activity's name.
 */
package com.meltavel.sc.ui.reactnative;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeManageActivity$$ARouter$$Autowired implements  ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeManageActivity substitute = (NoticeManageActivity)target;
    // No extra in the intent leaves rnType null.
    substitute.rnType = substitute.getIntent().getStringExtra("rn_type");
  }
}
