package com.meltavel.sc.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 推送service
 */

public class PushService extends JCommonService {
}
