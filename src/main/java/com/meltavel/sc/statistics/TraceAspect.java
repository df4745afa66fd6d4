/*
 * Reports page views to the Umeng analytics SDK by weaving advice around the execution of
 * onResume() and onPause() methods that the pointcut expressions match under the ui package. Each
 * advice reads the join point's signature text, maps it to a page label by substring matching, and
 * brackets the page with MobclickAgent.onPageStart and onPageEnd. When the running object is an
 * Activity, it also forwards onResume and onPause for that Activity. Both advices share the single
 * pageInfo field, which is empty between calls, so nothing is reported for screens missing from
 * the mapping.
 */
package com.meltavel.sc.statistics;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * 功能：进行页面统计
 */
@Aspect
public class TraceAspect {
    private static final String TAG = "zsq_pro";
    /**
     * Label chosen by the current advice call. An empty string means "no page matched". Each
     * advice resets it after reporting, so the shared aspect instance never carries one screen's
     * label into another screen's call.
     */
    private String pageInfo = "";
    /**
     * Runs before the matched onResume() body, so the page timer starts before the screen's own
     * resume logic.
     */
    @Before("execution(* com.meltavel.sc.ui..onResume())")
    public void onActivityResume(JoinPoint joinPoint) throws Throwable {
        // The signature text carries the package and class, e.g. "void
        // com.meltavel.sc.ui....TravelRecordActivity.onResume()". Matching is by substring of
        // that whole text, and the first hit wins.
        String path = joinPoint.getSignature().toString();
        // Logs every matched signature, including screens that get no label, which helps when
        // adding a new entry to the chain below.
        YcLogUtil.e("呵呵哒:"+path);

        if (path.contains("TravelRecordActivity")) {
            pageInfo = "[A_QY_01]出入记录查询";
        } else if (path.contains("TravelRecordListActivity")) {
            pageInfo = "[A_QY_02]出入记录列表";
        } else if (path.contains("SelectAreaActivity")) {
            pageInfo = "[A_QY_03]管控区域选择";
        } else if (path.contains("WorkOrderWaitActivity")) {
            pageInfo = "[A_GD_02]工单待办列表";
        } else if (path.contains("WorkOrderManagementActivity")) {
            pageInfo = "[A_GD_06]工单管理列表";
        } else if (path.contains("JCameRaViewActivity")) {
            pageInfo = "[A_GD_01]工单拍照";
        } else if (path.contains("CreateTicketActivity")) {
            pageInfo = "[A_GD_03]创建工单";
        } else if (path.contains("TicketsDeatilActivity")) {
            pageInfo = "[A_GD_07]工单详情处理";
        } else if (path.contains("TicketProgressActivity")) {
            pageInfo = "[A_GD_09]工单操作记录";
        } else if (path.contains("VideoImageActivity")) {
            pageInfo = "[A_GD_10]查看工单图片";
        } else if (path.contains("TaskStatisticsActivity")) {
            pageInfo = "任务统计";
        } else if (path.contains("AreaChangeActivity")) {
            pageInfo = "切换小区";
        } else if (path.contains("EditUserInfoActivity")) {
            pageInfo = "修改用户资料";
        } else if (path.contains("BindDoneActivity")) {
            pageInfo = "[A_MJ_01]门禁实施流程";
        }else if (path.contains("SplashUIActivity")) {
            pageInfo = "启动app闪屏页";
        }else if (path.contains("OpenDoorActivity")) {
            pageInfo = "开门列表";
        }

        // Skips all reporting for unmatched screens; no page start and no Activity resume is sent
        // for them.
        if (!"".equals(pageInfo)) {
            YcLogUtil.e("呵呵哒:"+pageInfo);
            // Page labels from this call must equal the ones passed to onPageEnd in
            // onActivityAfter, or the SDK cannot pair start and end.
            MobclickAgent.onPageStart(pageInfo); //统计页面
            //Activity界面统计
            if (joinPoint.getThis() instanceof Activity) {
                Activity instance = (Activity) joinPoint.getThis();
                MobclickAgent.onResume(instance);
            }
            // Cleared so the next advice call starts from the "no match" state.
            pageInfo = "";
        }
    }

    @After("execution(* com.meltavel.sc.ui..onPause())")
    public void onActivityAfter(JoinPoint joinPoint) throws Throwable {
        // Uses the same substring chain and labels as onActivityResume; adding a screen to only
        // one chain would leave its page start or end unreported.
        String path = joinPoint.getSignature().toString();
        YcLogUtil.e("呵呵哒:"+path);
        if (path.contains("TravelRecordActivity")) {
            pageInfo = "[A_QY_01]出入记录查询";
        } else if (path.contains("TravelRecordListActivity")) {
            pageInfo = "[A_QY_02]出入记录列表";
        } else if (path.contains("SelectAreaActivity")) {
            pageInfo = "[A_QY_03]管控区域选择";
        } else if (path.contains("WorkOrderWaitActivity")) {
            pageInfo = "[A_GD_02]工单待办列表";
        } else if (path.contains("WorkOrderManagementActivity")) {
            pageInfo = "[A_GD_06]工单管理列表";
        } else if (path.contains("JCameRaViewActivity")) {
            pageInfo = "[A_GD_01]工单拍照";
        } else if (path.contains("CreateTicketActivity")) {
            pageInfo = "[A_GD_03]创建工单";
        } else if (path.contains("TicketsDeatilActivity")) {
            pageInfo = "[A_GD_07]工单详情处理";
        } else if (path.contains("TicketProgressActivity")) {
            pageInfo = "[A_GD_09]工单操作记录";
        } else if (path.contains("VideoImageActivity")) {
            pageInfo = "[A_GD_10]查看工单图片";
        } else if (path.contains("TaskStatisticsActivity")) {
            pageInfo = "任务统计";
        } else if (path.contains("AreaChangeActivity")) {
            pageInfo = "切换小区";
        } else if (path.contains("EditUserInfoActivity")) {
            pageInfo = "修改用户资料";
        } else if (path.contains("BindDoneActivity")) {
            pageInfo = "[A_MJ_01]门禁实施流程";
        }else if (path.contains("SplashUIActivity")) {
            pageInfo = "启动app闪屏页";
        }else if (path.contains("OpenDoorActivity")) {
            pageInfo = "开门列表";
        }

        if (!"".equals(pageInfo)) {
            YcLogUtil.e("呵呵哒:"+pageInfo);
            // Ends the page that onActivityResume started under the identical label, for example
            // "[A_QY_01]出入记录查询" for TravelRecordActivity.
            MobclickAgent.onPageEnd(pageInfo);

            if (joinPoint.getThis() instanceof Activity) {
                Activity instance = (Activity) joinPoint.getThis();
                // Reported only for Activity instances, mirroring MobclickAgent.onResume in the
                // resume advice.
                MobclickAgent.onPause(instance);
            }
            // Reset after reporting, the same as in the resume advice.
            pageInfo = "";
        }
    }

}
