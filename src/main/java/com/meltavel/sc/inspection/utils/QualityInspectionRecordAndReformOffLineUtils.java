/*
 * Keeps offline inspection records and reform items for the signed-in user. The static helpers
 * deduplicate and replace items in in-memory lists: a record is identified by its task category
 * plus project record id, and a reform item by its data id. Those helpers change the list they are
 * given in place and return that same list object. The instance methods read and write the
 * serialized lists as plain strings in shared preferences, under keys suffixed with the current
 * user's open id, so each user's data is stored separately.
 */
package com.meltavel.sc.inspection.utils;

import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

import java.util.List;

public class QualityInspectionRecordAndReformOffLineUtils {

    //单例模式（静态内部类）
    public static class SingletonHolder {
        public static final QualityInspectionRecordAndReformOffLineUtils INSTANCE = new QualityInspectionRecordAndReformOffLineUtils();
    }

    //静态内部类的特点是外部类装载的时候内部类不装载，内部类在使用的时候后被装载JVM就以保证了线程安全
    public static QualityInspectionRecordAndReformOffLineUtils getInstance() {
        // The holder class is loaded on the first call, so the instance is created lazily. The
        // fields hold only constant keys and all stored data lives in shared preferences, so any
        // instance, including one made with the public constructor, reads and writes the same
        // entries.
        return SingletonHolder.INSTANCE;
    }

    public QualityInspectionRecordAndReformOffLineUtils() {

    }

    /**
     * These are prefixes for the preference keys. With open id "u1", records are stored under
     * "TYPE_RECORD_u1" and reform items under "TYPE_REFORM_u1".
     */
    public final String recordKey = "TYPE_RECORD";
    public final String reformKey = "TYPE_REFORM";


    /**
     * @param list     List<QualityInspectionRecordOffLineRsp.Data>
     * @param bean     QualityInspectionRecordOffLineRsp.Data
     * @return         是否已存在此数据
     */
    public static boolean isExistRecordData(List<QualityInspectionRecordOffLineRsp.Data> list, QualityInspectionRecordOffLineRsp.Data bean) {
        // A linear scan in which a match needs both the category and the project record id to be
        // equal, each compared with equals called on the bean's value. An empty list returns
        // false.
        boolean data = false;
        for (QualityInspectionRecordOffLineRsp.Data inspectionRecordOffLineRsp : list) {
            QualityInspectionRecordOffLineRsp.Data.TaskInfo taskInfo = inspectionRecordOffLineRsp.getTaskInfo();
            if (bean.getTaskInfo().getCategory().equals(taskInfo.getCategory()) && bean.getTaskInfo().getProjectRecordId().equals(taskInfo.getProjectRecordId())) {
                data = true;
                break;
            }
        }

        return data;
    }


    /**
     * @param list     List<InspectionTaskReformDetailRsp.ReformDataBean>
     * @param bean     InspectionTaskReformDetailRsp.ReformDataBean
     * @return         是否已存在此数据
     */
    public static boolean isExistReformData(List<InspectionTaskReformDetailRsp.ReformDataBean> list, InspectionTaskReformDetailRsp.ReformDataBean bean) {
        // Matches on the data id alone; an empty list returns false.
        boolean data = false;
        for (InspectionTaskReformDetailRsp.ReformDataBean dataBean : list) {
            if (bean.getData().getId().equals(dataBean.getData().getId())) {
                data = true;
                break;
            }
        }
        return data;
    }


    /**
     * @param list     原来的list
     * @param bean     想要替换的对象
     * @return         list
     */
    public static List<QualityInspectionRecordOffLineRsp.Data> replaceData(List<QualityInspectionRecordOffLineRsp.Data> list, QualityInspectionRecordOffLineRsp.Data bean) {
        // Only the first match is replaced, and the loop breaks right after remove, so iteration
        // never continues over the changed list. The new bean is appended at the end, so [A, B, C]
        // with a bean matching B becomes [A, C, B']. When nothing matches, the bean is not added
        // at all.
        for (QualityInspectionRecordOffLineRsp.Data inspectionRecordOffLineRsp : list) {

            QualityInspectionRecordOffLineRsp.Data.TaskInfo taskInfo = inspectionRecordOffLineRsp.getTaskInfo();
            QualityInspectionRecordOffLineRsp.Data.TaskInfo taskInfoOne = bean.getTaskInfo();
            if (taskInfo.getCategory().equals(taskInfoOne.getCategory()) && taskInfo.getProjectRecordId().equals(taskInfoOne.getProjectRecordId())) {
                list.remove(inspectionRecordOffLineRsp);
                list.add(bean);
                break;
            }
        }
        return list;
    }


    /**
     * @param list     原来的list
     * @param bean     想要替换的对象
     * @return         list
     */
    public static List<InspectionTaskReformDetailRsp.ReformDataBean> replaceReformData(List<InspectionTaskReformDetailRsp.ReformDataBean> list, InspectionTaskReformDetailRsp.ReformDataBean bean) {
        // Uses the same remove-and-append rule, keyed on the data id; when nothing matches, the
        // list is unchanged.
        for (InspectionTaskReformDetailRsp.ReformDataBean reformDataBean : list) {
            if (reformDataBean.getData().getId().equals(bean.getData().getId())) {
                list.remove(reformDataBean);
                list.add(bean);
                break;
            }
        }
        return list;
    }


    /**
     * @param list     原来的list
     * @param bean     要集合中添加的对象
     * @return         list
     */
    public static List<QualityInspectionRecordOffLineRsp.Data> saveRecordData(List<QualityInspectionRecordOffLineRsp.Data> list, QualityInspectionRecordOffLineRsp.Data bean) {
        // An existing match is kept as it is rather than overwritten; replaceData is the helper
        // that updates it.
        if (!isExistRecordData(list, bean)) {
            list.add(bean);
        }
        return list;
    }

    /**
     * @param list     原来的list
     * @param bean     要集合中添加的对象
     * @return         list
     */
    public static List<InspectionTaskReformDetailRsp.ReformDataBean> saveReformData(List<InspectionTaskReformDetailRsp.ReformDataBean> list,InspectionTaskReformDetailRsp.ReformDataBean bean) {
        // Uses the same add-only-if-absent rule, keyed on the data id.
        if (!isExistReformData(list, bean)) {
            list.add(bean);
        }
        return list;
    }

    /**
     * @return  获取本地存储中的离线巡检信息
     */
    public String getOffLineInspectRecordData() {
        // Returns "" when nothing has been stored for the current user.
        return SharedPreferenceUtil.getString(recordKey + "_" + SharedPreferenceHelper.getUserOpenId(),"");
    }

    /**
     * @return  获取本地存储中的离线巡检整改信息
     */
    public String getOffLineInspectReformData() {
        return SharedPreferenceUtil.getString(reformKey+"_"+SharedPreferenceHelper.getUserOpenId(),"");
    }

    /**
     * Stores the string unchanged, overwriting any earlier value saved for this user.
     */
    public void saveOffLineInspecRecordtData(String datas){
        SharedPreferenceUtil.putString(recordKey+"_"+SharedPreferenceHelper.getUserOpenId(), datas);
    }

    public void saveOffLineInspecReformtData(String datas){
        SharedPreferenceUtil.putString(reformKey+"_"+SharedPreferenceHelper.getUserOpenId(), datas);
    }

}
