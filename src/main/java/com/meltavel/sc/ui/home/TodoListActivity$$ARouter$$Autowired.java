package com.meltavel.sc.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TodoListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TodoListActivity substitute = (TodoListActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
    // The current field value is the default, so a missing "ticketNumber" leaves it at the int
    // default 0.
    substitute.ticketNumber = substitute.getIntent().getIntExtra("ticketNumber", substitute.ticketNumber);
    substitute.bppNumber = substitute.getIntent().getIntExtra("bppNumber", substitute.bppNumber);
    substitute.patrolNumber = substitute.getIntent().getIntExtra("patrolNumber", substitute.patrolNumber);
  }
}
