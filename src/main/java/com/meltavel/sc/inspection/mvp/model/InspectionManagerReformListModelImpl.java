/*
 * Requests the rectification list as InspectionMangerReformListRsp, forwarding a caller-built map
 * of query values to ApiInterface after the app and project constants.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionMangerReformListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

/*
* 整改管理-整改列表
*/
public class InspectionManagerReformListModelImpl implements InspectionContract.InspectionManagerReformListModel {

    @Override
    public Observable<InspectionMangerReformListRsp> getInspectionTaskRecformManage(Map map) {
        // The raw Map is not type-checked, so whatever keys and values the caller puts in are
        // passed straight into the request.
        return RxService.createApi(ApiInterface.class)
                .getInspectionTaskRecformManage(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

}
