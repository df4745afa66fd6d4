/*
 * Backs the screen that adds, edits and upgrades alarm programs. It loads a program's detail, the
 * plan's upgrade grades and the enum options, and it creates, upgrades or deletes a program. Each
 * method gets an InspectionApi client from RxService with a fixed base address and the
 * "devicescomponent" name, forwards its arguments and composes the call with
 * RxUtil.handleRestfullResult. Create and upgrade send the same AlarmProgramCreateBean but key it
 * on different ids.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanProgramBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmProgramCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.Observable;

public class AlarmProgramAddModelImpl implements InspectionContract.AlarmProgramAddModel{
    @Override
    public Observable<Object> createAlarmProgram(AlarmProgramCreateBean alarmProgramCreateBean, String planId) {
        // The program body is posted under planId, so the plan must exist before its programs can
        // be created.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .createAlarmProgram(alarmProgramCreateBean,planId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> deleteAlarmProgram(String proGramId) {
        // Only the program id is sent, and the Object result carries no typed body.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .deleteAlarmProgram(proGramId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AlarmPlanProgramBean.ListDataBean> getPlanProgramDetail(String programId) {
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getPlanProgramDetail(programId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<List<AlarmPlanGradeListBean>> getPlanUpGradeList(String planId) {
        // The grade list is read by planId and comes back as the same bean list that the alarm
        // handling model returns for a job.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getPlanUpGradeList(planId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<List<PlugEnumBean>> getPlugEnum(String plugEnumId, String parentID) {
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getPlugEnum(plugEnumId,parentID).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> upgradeAlarmProgram(AlarmProgramCreateBean alarmProgramCreateBean, String alarmId) {
        // The bean type matches createAlarmProgram, but here it is keyed by alarmId, not planId.
        // Callers must pass the alarm's id.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .upgradeAlarmProgram(alarmProgramCreateBean,alarmId).compose(RxUtil.handleRestfullResult());
    }
}
