/*
 * Turns work order status codes and source codes from BeanEnum into Chinese display labels.
 * getNewStateCompetence picks a status label, which also depends on whether the order is
 * dispatched immediately, and keeps it in the static resultText as well as returning it.
 * setWorkOrderCreatSource writes a source label, behind a fixed prefix, straight into the given
 * TextView.
 */
package com.meltavel.sc.componentservice.constant;

import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.BeanEnum;

/** 通过执行状态返回执行状态名，通过工单类型返回类型名
 *
 * 工单状态：created:已创建，sent:已派单，accepting:处理中，accepted:已结单，returnVisited:已完成，closed:已关闭，
 *
 */
public class StateCompetence {
    /**
     * Static and shared, so every call from any caller overwrites it with that call's result.
     */
    public static String resultText;

    /**
     * @param newstate 传递进来的工单状态
     * @param isimmediate 工单是否是立即派单
     * @return 相对应的状态
     */
    public static String getNewStateCompetence(String newstate, boolean isimmediate) {
        // Cleared first, so an empty or unmatched status returns "" rather than the previous
        // label. A null status throws at isEmpty.
        resultText = "";

        if (!newstate.isEmpty()) {
            // Matching is exact and case-sensitive against each enum constant's toString. For
            // immediate orders the label names the next action: Sent with isimmediate true gives
            // "立即处理" instead of "已派单".
            if (newstate.equals(BeanEnum.WorkOrderEnum.Created.toString())) {
                if (isimmediate) {
                    resultText = "立即派单";
                } else {
                    resultText = "未派单";
                }

            } else if (newstate.equals(BeanEnum.WorkOrderEnum.Sent.toString())) {
                if (isimmediate) {
                    resultText = "立即处理";
                } else {
                    resultText = "已派单";
                }
            } else if (newstate.equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
                if (isimmediate) {
                    resultText = "立即结单";
                } else {
                    resultText = "处理中";
                }
            } else if (newstate.equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {
                if (isimmediate) {
                    resultText = "回访";
                } else {
                    resultText = "已结单";
                }
            } else if (newstate.equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {
                // ReturnVisited and Closed ignore isimmediate.
                resultText = "已完成";
            } else if (newstate.equals(BeanEnum.WorkOrderEnum.Closed.toString())) {
                resultText = "已关闭";
            }

        }

        return resultText;

    }

    public static void setWorkOrderCreatSource(TextView tv, String resource) {
        // If no source matches, s stays empty and the TextView shows only the prefix. resource
        // must not be null.
        String s="";
        if (resource.equals(BeanEnum.WorkOrderSourceEnum.WG_PC_PRO.toString())){
            s = "物管PC";
        }else if (resource.equals(BeanEnum.WorkOrderSourceEnum.WG_APP_PRO.toString())){
            s = "物管APP专业版";
        }else if (resource.equals(BeanEnum.WorkOrderSourceEnum.WG_PC_FREE.toString())){
            s = "物管PC免费版";
        }
        else if (resource.equals(BeanEnum.WorkOrderSourceEnum.WG_APP_FREE.toString())){
            s = "物管APP免费版";
        }else if (resource.equals(BeanEnum.WorkOrderSourceEnum.WG_PC.toString())||resource.equals(BeanEnum.WorkOrderSourceEnum.WG_APP.toString())){
            s = "物管APP";
        }else if (resource.equals(BeanEnum.WorkOrderSourceEnum.SQBJ_APP.toString())){
            s = "邻里通APP";
        }else if (resource.equals(BeanEnum.WorkOrderSourceEnum.PHONE400.toString())){
            s = "400电话";
        }
        tv.setText("工单来源："+s);

    }
}
