/*
 * Lazily creates one shared TSPService whose ops API base address is the SDK host URL followed by
 * pro_app_api/.
 */
package com.meltavel.smart_sdk.service.tsp;

import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.service.BaseService;

/** 
 * @Description  运维服务
 *
 */
public class TSPService extends BaseService {
	
	public static TSPService instance;
	
	public String HOST_PRO_APP_API;//运维服务
	
	public TSPService(){
		// This is built once per instance, so it keeps the host SmartSdk returned when getInstance
		// first ran.
		HOST_PRO_APP_API = SmartSdk.getInstance().getHostUrl() + "pro_app_api/";//运维服务Host
	}
	
	public static TSPService getInstance() {
		if (null == instance) {
			instance = new TSPService();
		}
		return instance;
	} 
}
