/*
 * Entry point for FMP inspection requests. A lazily created singleton holds the API host URLs and
 * forwards each call to InspectionEngine, passing itself so the engine can use these hosts and the
 * handlerThrowable inherited from BaseService.
 */
package com.meltavel.smart_sdk.service.fmp;

import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.service.BaseService;
import com.meltavel.smart_sdk.service.fmp.engine.InspectionEngine;

import java.util.List;

public class FMPService extends BaseService {
    public static FMPService instance;

    
    /**
     * Both hosts are built from SmartSdk's host URL when the instance is created, so a later
     * change to that URL does not reach this instance.
     */
    public String HOST_GP_NODE_API = SmartSdk.getInstance().getHostUrl() + "api/apps/fmp/json-rpc/";
    public String HOST_PRO_APP_API = SmartSdk.getInstance().getHostUrl() + "pro_app_api/";

    public static FMPService getInstance() {
        if (instance == null) {
            instance = new FMPService();
        }
        return instance;
    }



    public void getDeviceCategory(final ServiceCallback callback) {
        InspectionEngine.getInstance(this).getDeviceCategory(callback);
    }





    public void getIconByCategoryId(List<Long> categoryIds, ServiceCallback callback) {
        InspectionEngine.getInstance(this).getIconByCategoryId(categoryIds, callback);
    }



    public void getManageDeviceInfo(String deviceId, ServiceCallback callback) {
        InspectionEngine.getInstance(this).getManageDeviceInfo(deviceId, callback);
    }
}
