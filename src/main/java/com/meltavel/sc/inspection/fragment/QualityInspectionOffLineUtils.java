/*
 * Stores and reads offline inspection data as strings in shared preferences. Each key joins a type
 * string and the current user's open id, so every user keeps separate data for each type. The
 * static helpers add downloaded check, recheck and rectification entries to a caller's list only
 * when no entry with the same id is already there. The shared instance comes from a holder class,
 * but the constructor is public, and any instance reads and writes the same preference store.
 */
package com.meltavel.sc.inspection.fragment;

import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

import java.util.List;

public class QualityInspectionOffLineUtils {

    /**
     * Type prefixes for the save and get methods; for type TYPE_CHECK and open id u1, the stored
     * key is "TYPE_CHECK_u1".
     */
    public static final String TYPE_CHECK ="TYPE_CHECK";
    public static final String TYPE_RECHECK ="TYPE_RECHECK";
    public static final String TYPE_RECTIFI ="TYPE_RECTIFI";

    public QualityInspectionOffLineUtils() {}

    /**
     * The JVM creates INSTANCE only when InstanceHolder is first used, which is the first
     * getInstance call, and class initialization runs only once even across threads.
     */
    private static class InstanceHolder {
        private static final QualityInspectionOffLineUtils INSTANCE
                = new QualityInspectionOffLineUtils();

        public static QualityInspectionOffLineUtils get() {
            return INSTANCE;
        }
    }

    public static QualityInspectionOffLineUtils getInstance() {
        return InstanceHolder.get();
    }

    public static final String CHECK_COMPLETED = "CHECK_COMPLETED";
    public static final String RECHECK_COMPLETED = "RECHECK_COMPLETED";
    public static final String RECTIFI_COMPLETED = "RECTIFI_COMPLETED";

    /**
     * 保存离线数据
     */
    public  void saveOffLineInspectData(String type, String data) {
        // Saving under an existing key replaces the whole earlier value for that user and type; it
        // does not merge the two.
        SharedPreferenceUtil.putString(type + "_"
                + SharedPreferenceHelper.getUserOpenId(), data);
    }

    /**
     * 获取离线数据
     */
    public String getOffLineInspectData(String type) {
        // Returns "" when nothing is stored for this user and type, so callers must treat an empty
        // string as "no offline data".
        return
                SharedPreferenceUtil.getString(type + "_"
                        + SharedPreferenceHelper.getUserOpenId(), "");
    }

   /**
     * 检查是否存在相同的数据 根据id判断同一条数据(检查数据)
     * @return
     */
    public  static boolean isExistCheckData(List<DownloadCheckRsp.DataBean> mlist, DownloadCheckRsp.DataBean bean){
        //是否已经保存过
        boolean isHasSaved = false;
        for (DownloadCheckRsp.DataBean archiveListBean : mlist) {
            // Compares by calling equals on the id of the new bean, so a bean with a null id
            // throws NullPointerException. A list entry with a null id just fails to match. An
            // empty list gives false.
            if(bean.getId().equals(archiveListBean.getId())){
                isHasSaved = true;
                break;
            }
        }
        return isHasSaved;
    }

    /**
     * 检查是否存在相同的数据 根据id判断同一条数据(复查数据)
     * @return
     */
    public  static boolean isExistRecheckData(List<DownloadRecheckRsp.DataBean> mlist, DownloadRecheckRsp.DataBean bean){
        //是否已经保存过
        boolean isHasSaved = false;
        for (DownloadRecheckRsp.DataBean archiveListBean : mlist) {
            // Uses the same id rule as the check-data lookup: the first id match ends the scan.
            if(bean.getId().equals(archiveListBean.getId())){
                isHasSaved = true;
                break;
            }
        }
        return isHasSaved;
    }

    /**
     * 检查是否存在相同的数据 根据id判断同一条数据(整改数据)
     * @return
     */
    public  static boolean isExistRectifyData(List<DownloadRectificationRsp.DataBean> mlist, DownloadRectificationRsp.DataBean bean){
        //是否已经保存过
        boolean isHasSaved = false;
        for (DownloadRectificationRsp.DataBean archiveListBean : mlist) {
            // Uses the same id rule for rectification entries; the cost grows with the list size
            // for each lookup.
            if(bean.getId().equals(archiveListBean.getId())){
                isHasSaved = true;
                break;
            }
        }
        return isHasSaved;
    }

    /**
     * 保存检查数据
     */
    public static  List<DownloadCheckRsp.DataBean> saveCheckData(List<DownloadCheckRsp.DataBean> mlist, DownloadCheckRsp.DataBean bean){
        // Changes and returns the caller's own list. If an entry with the same id exists, the new
        // bean is dropped, so the first saved version stays.
        if(!isExistCheckData(mlist,bean)){
            mlist.add(bean);
        }
        return mlist;
    }

    /**
     * 保存复查任务数据
     */
    public static  List<DownloadRecheckRsp.DataBean> saveRecheckData(List<DownloadRecheckRsp.DataBean> mlist, DownloadRecheckRsp.DataBean bean){
        // Keeps the first entry for each id; a later recheck bean with a known id is ignored.
        if(!isExistRecheckData(mlist,bean)){
            mlist.add(bean);
        }
        return mlist;
    }

    /**
     * 保存整改数据
     */
    public static  List<DownloadRectificationRsp.DataBean> saveRectifyData(List<DownloadRectificationRsp.DataBean> mlist, DownloadRectificationRsp.DataBean bean){
        // Keeps the first entry for each id; a later rectification bean with a known id is
        // ignored.
        if(!isExistRectifyData(mlist,bean)){
            mlist.add(bean);
        }
        return mlist;
    }
}
