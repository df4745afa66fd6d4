/*
 * Keeps one lazily created WorkOrderEngine; the TSPService passed to getInstance or the
 * constructor is accepted but not stored.
 */
package com.meltavel.smart_sdk.service.tsp.engine;

import com.meltavel.smart_sdk.service.tsp.TSPService;

/** 
 * @Description 工程引擎层
 *
 */
public class WorkOrderEngine {

	public static WorkOrderEngine instance;
	
	public static WorkOrderEngine getInstance(TSPService service) {
		if (null == instance) {
			instance = new WorkOrderEngine(service);
		}
		return instance;
	} 
	
	public WorkOrderEngine(TSPService service) {
		super();
	}
	
	 
}
