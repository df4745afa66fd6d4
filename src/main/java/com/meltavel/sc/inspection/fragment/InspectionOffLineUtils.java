/*
 * Keeps per-user offline copies of patrol task details in shared preferences as two separate JSON
 * arrays: a regular list and an "UNDERTAKE-" list. The get and save pairs read and write raw JSON
 * under a key built from the current user's open id, which each call first writes into the static
 * SharedPreferenceHelper.INSPECTION_TASK_OFFLINE field. The two saveSingle methods load the stored
 * array and rewrite one downloaded task's items in place, giving them form-ready fields and
 * counts. They append the task and write the whole array back only when no stored task has the
 * same id. Both return the merged list whether or not anything was written.
 */
package com.meltavel.sc.inspection.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class InspectionOffLineUtils {
    public InspectionOffLineUtils() {}

    /**
     * Holder idiom: the instance is built when getInstance first touches this nested class, and
     * class initialization runs only once.
     */
    public static class InstanceHolder {
        private final static InspectionOffLineUtils instance = new InspectionOffLineUtils();
    }

    public static InspectionOffLineUtils getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Replaces the whole stored regular list with json. The key is the user's open id, so each
     * user keeps a separate copy, and the shared static key field is left holding that id.
     */
    public static void saveOffLineInspectData(String json){
        SharedPreferenceHelper.INSPECTION_TASK_OFFLINE = SharedPreferenceHelper.getUserOpenId();
        SharedPreferenceUtil.putString(SharedPreferenceHelper.INSPECTION_TASK_OFFLINE, json);
    }

    public static String getOffLineInspectData(){
        SharedPreferenceHelper.INSPECTION_TASK_OFFLINE = SharedPreferenceHelper.getUserOpenId();
        return SharedPreferenceUtil.getString(SharedPreferenceHelper.INSPECTION_TASK_OFFLINE,"");
    }

    /**
     * The "UNDERTAKE-" prefix keeps this list apart from the regular list stored under the same
     * user's bare open id.
     */
    public static void saveOffLineUndertakeInspectData(String json){
        SharedPreferenceHelper.INSPECTION_TASK_OFFLINE = SharedPreferenceHelper.getUserOpenId();
        SharedPreferenceUtil.putString("UNDERTAKE-"+SharedPreferenceHelper.INSPECTION_TASK_OFFLINE, json);
    }

    /**
     * Returns an empty string when nothing has been saved for this user yet.
     */
    public static String getOffLineUndertakeInspectData(){
        SharedPreferenceHelper.INSPECTION_TASK_OFFLINE = SharedPreferenceHelper.getUserOpenId();
        return SharedPreferenceUtil.getString("UNDERTAKE-"+SharedPreferenceHelper.INSPECTION_TASK_OFFLINE,"");
    }

    /**
     * Only the "UNDERTAKE-" list is read and written here; saveSingleOffLineInspectData repeats
     * the same steps against the regular list.
     */
    public static List<PatrolTaskOfflineDetailRsp.DataBean> saveSingleOffLineUndertakeInspectData(PatrolTaskOfflineDetailRsp data){
        List<PatrolTaskOfflineDetailRsp.DataBean> dataBeans = new ArrayList<>();
        String datas = InspectionOffLineUtils.getInstance().getOffLineUndertakeInspectData();
        List<PatrolTaskOfflineDetailRsp.DataBean> dataBeansOfDatas = JSON.parseArray(datas, PatrolTaskOfflineDetailRsp.DataBean.class);
        // Stored tasks seed the result only when the saved text parsed into a non-empty list;
        // otherwise the merge starts from an empty list.
        if (!Lists.isEmpty(dataBeansOfDatas)) {
            dataBeans.addAll(JSON.parseArray(datas, PatrolTaskOfflineDetailRsp.DataBean.class));
        }
        // With no task to add, the stored list is returned and nothing is written.
        if (data == null){return dataBeans;}
        int completionProgress = 0;
        int numberOfProblem;
        // An item counts as completed only when it has a record detail, and the counters below are
        // computed from those items alone.
        if (!ArrayUtil.isEmpty(data.getData().getItems())) {
            numberOfProblem = 0;
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX bean : data.getData().getItems()) {
                //巡检项目完成额为空，代表没有完成该巡检项目
                if (bean.getRecordDetail() != null) {
                    PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.RecordDetailBean bean1 = bean.getRecordDetail();
                    bean.setImages(bean1.getImages());
                    if (!ArrayUtil.isEmpty(bean1.getItems())) {
                        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemBean : bean1.getItems()) {
                            // The record's items carry their data in patrolItem-prefixed fields;
                            // copying them into the plain fields gives them the same shape as the
                            // items of a task being filled in.
                            itemBean.setId(itemBean.getPatrolItemId());
                            itemBean.setItemType(itemBean.getPatrolItemType());
                            itemBean.setItemValue(itemBean.getPatrolItemValue());
                            itemBean.setName(itemBean.getPatrolItemName());
                            itemBean.setRecordType(itemBean.getPatrolItemRecordType());
                            if ("RADIO".equals(itemBean.getItemType())) {
                                // itemValue holds the JSON list of radio options. normalId becomes
                                // the index of the chosen value in it, or -1 when the value is not
                                // among them; for example, options ["A","B"] with value "B" give
                                // 1.
                                List<String> itemValue = GsonUtil.changeGsonToList(itemBean.getItemValue(), String.class);
                                itemBean.setNormalId(itemValue.indexOf(itemBean.getValue()));
                                // Only these three literal answers count as normal; any other
                                // value, null included, is marked "NO".
                                if ("是".equals(itemBean.getValue()) || "正常".equals(itemBean.getValue()) || "合格".equals(itemBean.getValue())) {
                                    itemBean.setNormalValue("YES");
                                } else {
                                    itemBean.setNormalValue("NO");
                                }
                            }

                        }
                        // The record's item list replaces the task item's own list only when the
                        // record has items.
                        bean.setItems(bean1.getItems());
                    }
                    bean.setNormal(bean1.getNormal());
                    bean.setUpdata(2);
                    // The stored completion time is read as a numeric string and reformatted; a
                    // non-numeric value makes Long.parseLong throw, and the whole save stops
                    // before anything is written.
                    if (!TextUtils.isEmpty(bean1.getCompletedTime())) {
                        bean.setCompletedTime(MyDateUtils.formatDateLongToString(Long.parseLong(bean1.getCompletedTime()), "yyyy-MM-dd HH:mm:ss"));
                    }

                    //完成的项目数
                    completionProgress++;
                    //问题数
                    if ("NO".equals(bean.getNormal())) {
                        // A problem is a completed item whose normal flag, just copied from its
                        // record, is "NO".
                        numberOfProblem++;
                    }
                }
                // For an order whose isDeal is "Yes" and that has resources, the resource urls are
                // gathered into the local resource list. This runs for every item, completed or
                // not.
                if(bean.getOrderInfo()!=null&&bean.getOrderInfo().getIsDeal().equals("Yes")&&
                        !ArrayUtil.isEmpty(bean.getOrderInfo().getResourceList())){
                    ArrayList<String> list = new ArrayList<>();
                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean.ResourcesEntity detail : bean.getOrderInfo().getResourceList()) {
                        list.add(detail.url);
                    }
                    bean.getOrderInfo().setLocalResourceList(list);
                }
            }
        }else{
            numberOfProblem = 0;
        }
        // Worked example: five items, two with record details of which one is "NO", give status
        // PATROLLING, completed 2, errors 1 and total 5. With no record details the status is
        // NOT_PATROL.
        if (completionProgress > 0) {
            data.getData().setTaskStatus(BeanEnum.TaskStatusEnum.PATROLLING.toString());
        }else{
            data.getData().setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
        }
        data.getData().setCompletedItemCount(completionProgress);
        data.getData().setErrorItemCount(numberOfProblem);
        // Without items the total keeps the count already on the task, so such a task reports zero
        // completed items alongside its previous total.
        if(data.getData().getItems()!=null&&data.getData().getItems().size()>0) {
            data.getData().setTotalItemCount(data.getData().getItems().size());
        }else {
            data.getData().setTotalItemCount(data.getData().getTotalItemCount());
        }
        // Tasks are matched by id. When the id is already stored, nothing is written and the
        // returned list holds the stored copy, not the newly processed data.
        boolean whether = false;
        for (PatrolTaskOfflineDetailRsp.DataBean bean : dataBeans) {
            if (bean.getId().equals(data.getData().getId())) {//如果已经存在该项任务了
                whether = true;
            }
        }
        if (!whether) {
            dataBeans.add(data.getData());
            // The whole list, old entries included, is serialized and replaces the stored
            // undertake array in one write.
            saveOffLineUndertakeInspectData(JSON.toJSONString(dataBeans));
        }
        return dataBeans;
    }

    /**
     * Same steps as the undertake variant, but it reads and writes the regular list under the bare
     * open id.
     */
    public static List<PatrolTaskOfflineDetailRsp.DataBean> saveSingleOffLineInspectData(PatrolTaskOfflineDetailRsp data){
        List<PatrolTaskOfflineDetailRsp.DataBean> dataBeans = new ArrayList<>();
        String datas = InspectionOffLineUtils.getInstance().getOffLineInspectData();
        List<PatrolTaskOfflineDetailRsp.DataBean> dataBeansOfDatas = JSON.parseArray(datas, PatrolTaskOfflineDetailRsp.DataBean.class);
        // As in the undertake method, stored tasks seed the result only when the saved text parsed
        // into a non-empty list.
        if (!Lists.isEmpty(dataBeansOfDatas)) {
            dataBeans.addAll(JSON.parseArray(datas, PatrolTaskOfflineDetailRsp.DataBean.class));
        }
        if (data == null){return dataBeans;}
        int completionProgress = 0;
        int numberOfProblem ;
        if (!ArrayUtil.isEmpty(data.getData().getItems())) {
            numberOfProblem = 0;
            // Only items with a record detail are counted as completed or checked for problems.
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX bean : data.getData().getItems()) {
                //巡检项目完成额为空，代表没有完成该巡检项目
                if (bean.getRecordDetail() != null) {
                    PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.RecordDetailBean bean1 = bean.getRecordDetail();
                    bean.setImages(bean1.getImages());
                    if (!ArrayUtil.isEmpty(bean1.getItems())) {
                        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemBean : bean1.getItems()) {
                            itemBean.setId(itemBean.getPatrolItemId());
                            itemBean.setItemType(itemBean.getPatrolItemType());
                            itemBean.setItemValue(itemBean.getPatrolItemValue());
                            itemBean.setName(itemBean.getPatrolItemName());
                            itemBean.setRecordType(itemBean.getPatrolItemRecordType());
                            if ("RADIO".equals(itemBean.getItemType())) {
                                List<String> itemValue = GsonUtil.changeGsonToList(itemBean.getItemValue(), String.class);
                                // Radio answers are mapped as in the undertake method: the
                                // option's index goes into normalId, and "YES" is set only for the
                                // three normal answers.
                                itemBean.setNormalId(itemValue.indexOf(itemBean.getValue()));
                                if ("是".equals(itemBean.getValue()) || "正常".equals(itemBean.getValue()) || "合格".equals(itemBean.getValue())) {
                                    itemBean.setNormalValue("YES");
                                } else {
                                    itemBean.setNormalValue("NO");
                                }
                            }

                        }
                        bean.setItems(bean1.getItems());
                    }
                    bean.setNormal(bean1.getNormal());
                    bean.setUpdata(2);
                    if (!TextUtils.isEmpty(bean1.getCompletedTime())) {
                        // A non-numeric completion time throws here and ends the save before the
                        // list is written.
                        bean.setCompletedTime(MyDateUtils.formatDateLongToString(Long.parseLong(bean1.getCompletedTime()), "yyyy-MM-dd HH:mm:ss"));
                    }

                    //完成的项目数
                    completionProgress++;
                    //问题数
                    if ("NO".equals(bean.getNormal())) {
                        numberOfProblem++;
                    }
                }
                // Resource urls of a handled order are copied into the local resource list whether
                // or not the item was completed.
                if(bean.getOrderInfo()!=null&&bean.getOrderInfo().getIsDeal().equals("Yes")&&
                        !ArrayUtil.isEmpty(bean.getOrderInfo().getResourceList())){
                    ArrayList<String> list = new ArrayList<>();
                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean.ResourcesEntity detail : bean.getOrderInfo().getResourceList()) {
                        list.add(detail.url);
                    }
                    bean.getOrderInfo().setLocalResourceList(list);
                }
            }
        }else{
            numberOfProblem = 0;
        }
        // Status depends only on whether at least one item has a record detail.
        if (completionProgress > 0) {
            data.getData().setTaskStatus(BeanEnum.TaskStatusEnum.PATROLLING.toString());
        }else{
            data.getData().setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
        }
        data.getData().setCompletedItemCount(completionProgress);
        data.getData().setErrorItemCount(numberOfProblem);
        // The total falls back to the task's existing count when the item list is null or empty.
        if(data.getData().getItems()!=null&&data.getData().getItems().size()>0) {
            data.getData().setTotalItemCount(data.getData().getItems().size());
        }else {
            data.getData().setTotalItemCount(data.getData().getTotalItemCount());
        }
        boolean whether = false;
        for (PatrolTaskOfflineDetailRsp.DataBean bean : dataBeans) {
            // A task already present by id is left as stored and the new data is not added.
            if (bean.getId().equals(data.getData().getId())) {//如果已经存在该项任务了
                whether = true;
            }
        }
        if (!whether) {
            dataBeans.add(data.getData());
            // The merged list is written back as one JSON array under the regular key.
            saveOffLineInspectData(JSON.toJSONString(dataBeans));
        }
        return dataBeans;
    }
}
