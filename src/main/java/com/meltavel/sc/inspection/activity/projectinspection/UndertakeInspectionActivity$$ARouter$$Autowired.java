/*
 * Reads the boolean intent extra "adminType" into the activity's adminType field, keeping the
 * field's current value when the extra is absent. ARouter calls inject with the activity as target
 * before the activity reads the flag.
 */
package com.meltavel.sc.inspection.activity.projectinspection;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UndertakeInspectionActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        UndertakeInspectionActivity substitute = (UndertakeInspectionActivity)target;
        substitute.adminType = substitute.getIntent().getBooleanExtra("adminType", substitute.adminType);
    }
}
