/*
 * Copies the string extras "msgCategory", "msgId" and "templateId" from the launch Intent into the
 * matching fields of a MessageDynamicViewActivity when ARouter injects it, after looking up a
 * SerializationService. The cast means inject only accepts that activity.
 */
package com.meltavel.sc.homecomponent.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageDynamicViewActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MessageDynamicViewActivity messageDynamicViewActivity = (MessageDynamicViewActivity) obj;
        // An absent extra leaves its field null; initData later replaces an empty templateId with
        // a fixed default.
        messageDynamicViewActivity.msgCategory = messageDynamicViewActivity.getIntent().getStringExtra("msgCategory");
        messageDynamicViewActivity.msgId = messageDynamicViewActivity.getIntent().getStringExtra("msgId");
        messageDynamicViewActivity.templateId = messageDynamicViewActivity.getIntent().getStringExtra("templateId");
    }
}
