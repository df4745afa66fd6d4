/*
 * Casts the target to the detail activity and copies the intent's "jpush_task_id" string extra
 * into its taskId field. ARouter runs this when the activity asks for injection, and it looks up
 * the serialization service first.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InspectionTodoListDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InspectionTodoListDetailActivity substitute = (InspectionTodoListDetailActivity)target;
    substitute.taskId = substitute.getIntent().getStringExtra("jpush_task_id");
  }
}
