/*
 * Wraps the requests behind attendance clocking as RxJava Observables. These cover monthly totals,
 * nearby clock addresses, record lists, record detail and the clock action itself, plus an image
 * upload. Each call gets an ApiInterface from RxService.createApi and composes its Observable with
 * RxUtil.handleRestfullResult. All but the upload send BaseConstant.currentApp5 and
 * BaseConstant.IS_PROJECT_MODEL first. The upload builds a multipart form and sends
 * BaseConstant.currentApp0 with BaseConstant.NO. The class has no fields, so none of its calls
 * depend on another having run first.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceAddressListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceClockRecordTotalRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.UnFinishedAttendanceRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class OAAttendanceModelImpl implements AppContract.OAAttendanceModel {


    /**
     * monthStartTime, monthEndTime and statisticsType are passed in that order as separate
     * arguments after the two BaseConstant values; their format is not checked here.
     */
    @Override
    public Observable<AttendanceClockRecordTotalRsp> getClockRecordTotal(String appKey, boolean isProjectModel, String monthStartTime, String monthEndTime, String statisticsType) {
        return RxService.createApi(ApiInterface.class)
                .getClockRecordTotal(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,monthStartTime,monthEndTime,statisticsType)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Passes addressName, addressAv, latitude and longitude as strings in that order; swapping
     * latitude and longitude would send them to the wrong positions.
     */
    @Override
    public Observable<AttendanceAddressListRsp> getClockList(String appKey, boolean isProjectModel, String addressName, String addressAv, String latitude, String longitude) {
        return RxService.createApi(ApiInterface.class)
                .getClockList(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,addressName,addressAv,latitude,longitude)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the caller's map unchanged and yields an AttendanceRecordListRsp.
     */
    @Override
    public Observable<AttendanceRecordListRsp> getClockRecordList(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .getClockRecordList(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Yields a BaseCommonObjectBean and sends the map unchanged.
     */
    @Override
    public Observable<BaseCommonObjectBean> putClockRecordClock(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .putClockRecordClock(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * A null file throws before any request is built, because it is read when the form parts are
     * created.
     */
    @Override
    public Observable<BaseCommonStringBean> postUploadImage(File post) {
        // FORM type gives a multipart/form-data body whose parts are taken out below.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file part is given the content type multipart/form-data, not a type derived from the
        // file itself.
        RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), post);
        // The file's own name becomes the filename of the "resource" part.
        builder.addFormDataPart("resource", post.getName(), imageFile);
        // These two enum values are sent as their toString text in the "objectType" and
        // "usageType" fields.
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.USER.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.USER_AVATAR.toString());

        // Only the list of parts is passed on, so the API call receives the three fields in the
        // order they were added: resource, objectType, usageType.
        List<MultipartBody.Part> parts = builder.build().parts();
        // Sends BaseConstant.currentApp0 and BaseConstant.NO instead of the currentApp5 and
        // IS_PROJECT_MODEL pair that the other methods use.
        return RxService.createApi(ApiInterface.class)
                .postUpload(BaseConstant.currentApp0, BaseConstant.NO,parts)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * id and clockStatus follow the two BaseConstant values in that order, and the response is an
     * UnFinishedAttendanceRsp.
     */
    @Override
    public Observable<UnFinishedAttendanceRsp> getClockRecordDetail(String appKey, boolean isProjectModel, String id, String clockStatus) {
        return RxService.createApi(ApiInterface.class)
                .getClockRecordDetail(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,id,clockStatus)
                .compose(RxUtil.handleRestfullResult());
    }
}
