/*
 * Keeps one check target's inspection result in memory: the target's identity and type, its pass
 * or fail status, local and uploaded photos, the problem details, scoring flags, a rectification
 * request, and the check items and positions tied to it. Every field is public and also has a
 * plain getter and setter, so code may read or write it either way and both reach the same state.
 * The class validates nothing and derives nothing.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;

import java.util.List;

public class QualityChooseBean {//图片数据缓存实体类


    public String checkTargetId;//检查目标id

    public String checkTargetName;//检查目标名字

    /**
     * 检查目标类型 1:设备 2:房屋
     */
    public String checkTargetType;

    /**
     * Status codes are kept as text, so compare them with equals against "1" or "2" rather than as
     * numbers; the field is null until set.
     */
    public String qualityStatus;//该检查目标的结果 1:合格 2:不合格

    /**
     * Local paths and network images sit in separate lists, and both start null, so check them
     * before iterating.
     */
    public List<String> localImages;//检查图片集合（本地图片）
    public List<String> netImages;//检查图片集合（网络图片）

    public String questionDes;//问题描述（不合格必填）
    public String position;//检查位置
    public String questionIds;//问题类型的id
    public String qualityItemId;//检查项ID
    /**
     * Starts as an empty string rather than null, so calling equals on it does not throw before a
     * value arrives, yet an unset bean matches neither 1 nor 2.
     */
    public String isScore = "";//是否需要打分（1:不需要 2:需要）
    /**
     * Also starts empty; the score is kept as text, and nothing here parses or checks it.
     */
    public String totleNum = ""; //综合评分

    public CheckTaskReq.ItemDetailRequestsBean.RectificationRecordRequestBean rectificationRecordRequest;//整改信息对象
    public List<CheckTaskReq.ItemDetailRequestsBean.CheckItemListBean> checkItemList;//检查项集合
    public List<QualityCheckItemsRsp.DataBean> checkPositionList;//检查位置集合

    public String isNeedRectification;//是否需要整改（1:不需要 2:需要）

    /**
     * False by default and changed only through setComplete or a direct write; no other field
     * updates it.
     */
    public boolean complete;


    /**
     * Each list getter returns the stored reference itself, so changes made through a returned
     * list show in this bean.
     */
    public List<CheckTaskReq.ItemDetailRequestsBean.CheckItemListBean> getCheckItemList() {
        return checkItemList;
    }

    public List<QualityCheckItemsRsp.DataBean> getCheckPositionList() {
        return checkPositionList;
    }

    public String getCheckTargetId() {
        return checkTargetId;
    }

    public String getCheckTargetName() {
        return checkTargetName;
    }

    public String getCheckTargetType() {
        return checkTargetType;
    }

    public String getIsNeedRectification() {
        return isNeedRectification;
    }

    public String getIsScore() {
        return isScore;
    }

    public List<String> getLocalImages() {
        return localImages;
    }

    public List<String> getNetImages() {
        return netImages;
    }

    public String getPosition() {
        return position;
    }

    public String getQualityItemId() {
        return qualityItemId;
    }

    public String getQualityStatus() {
        return qualityStatus;
    }

    public String getQuestionDes() {
        return questionDes;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public CheckTaskReq.ItemDetailRequestsBean.RectificationRecordRequestBean getRectificationRecordRequest() {
        return rectificationRecordRequest;
    }

    public String getTotleNum() {
        return totleNum;
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * Stores the caller's list reference, not a copy, so both sides see later edits to it.
     */
    public void setCheckItemList(List<CheckTaskReq.ItemDetailRequestsBean.CheckItemListBean> checkItemList) {
        this.checkItemList = checkItemList;
    }

    public void setCheckPositionList(List<QualityCheckItemsRsp.DataBean> checkPositionList) {
        this.checkPositionList = checkPositionList;
    }

    public void setCheckTargetId(String checkTargetId) {
        this.checkTargetId = checkTargetId;
    }

    public void setCheckTargetName(String checkTargetName) {
        this.checkTargetName = checkTargetName;
    }

    public void setCheckTargetType(String checkTargetType) {
        this.checkTargetType = checkTargetType;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setIsNeedRectification(String isNeedRectification) {
        this.isNeedRectification = isNeedRectification;
    }

    /**
     * Passing null here replaces the empty-string default, after which calling equals on the field
     * throws.
     */
    public void setIsScore(String isScore) {
        this.isScore = isScore;
    }

    public void setLocalImages(List<String> localImages) {
        this.localImages = localImages;
    }

    public void setNetImages(List<String> netImages) {
        this.netImages = netImages;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQualityItemId(String qualityItemId) {
        this.qualityItemId = qualityItemId;
    }

    public void setQualityStatus(String qualityStatus) {
        this.qualityStatus = qualityStatus;
    }

    public void setQuestionDes(String questionDes) {
        this.questionDes = questionDes;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public void setRectificationRecordRequest(CheckTaskReq.ItemDetailRequestsBean.RectificationRecordRequestBean rectificationRecordRequest) {
        this.rectificationRecordRequest = rectificationRecordRequest;
    }

    public void setTotleNum(String totleNum) {
        this.totleNum = totleNum;
    }
}
