/*
 * Fills AnnouncementManageActivity.rnType from its launch intent when the activity calls
 * ARouter.getInstance().inject(this), which reaches this class by the activity's name plus the
 * $$ARouter$$Autowired suffix.
 */
package com.meltavel.sc.ui.reactnative;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnnouncementManageActivity$$ARouter$$Autowired implements  ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnnouncementManageActivity substitute = (AnnouncementManageActivity)target;
    // rnType stays null when the intent has no "rn_type" extra.
    substitute.rnType = substitute.getIntent().getStringExtra("rn_type");
  }
}
