/*
 * Models the reply for a task's rectification list as nested plain holders: the outer object keeps
 * a list of ReformDataBean entries, and each entry pairs an md5 string with one Data record. A
 * Data record describes one rectification item: its area, time stamps, the people doing the
 * rectification, image lists, a list of Coordinates and a CheckItem with its scoring rules. No
 * method computes or validates anything. Every getter returns the field as stored and every setter
 * overwrites it, so whatever fills these objects, a parser or a caller, is responsible for their
 * consistency.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 任务整改--任务信息列表API返回的数据实体
 */
public class InspectionTaskReformDetailRsp {


    /*数据列表*/
    public List<ReformDataBean> reformDataBeans;

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through it changes
     * this object; it is null until setReformDataBeans or a parser assigns it.
     */
    public List<ReformDataBean> getReformDataBeans() {
        return reformDataBeans;
    }

    public void setReformDataBeans(List<ReformDataBean> reformDataBeans) {
        this.reformDataBeans = reformDataBeans;
    }

    /**
     * Each entry extends BaseCommonBean, while the outer reply has no superclass of its own, so
     * whatever the base provides applies to every list element rather than once per reply.
     */
    public static class ReformDataBean extends BaseCommonBean {

        /**
         * Null until assigned, so callers reading nested values such as data.checkItem must check
         * each level.
         */
        public Data data;
        /**
         * md5 is carried as an opaque string; nothing in this class computes it or compares it
         * against data.
         */
        public String md5;

        public Data getData() {
            return data;
        }

        public String getMd5() {
            return md5;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        /**
         * One rectification record. The fields are public, so code may read or write them directly
         * or through the accessors, and both paths touch the same storage.
         */
        public static class Data {

            public String areaId;
            public String areaName;
            /**
             * Defaults to false when never set, just as every primitive field in this record
             * starts at zero.
             */
            public boolean autoFinishReform;
            public String category;
            /**
             * CheckItem keeps its own standardScore, separate from the standardScore on this
             * record, and nothing here keeps the two equal.
             */
            public CheckItem checkItem;
            public String checkSituation;
            public String content;
            public String contentId;
            /**
             * The long time fields finishTime, locationTime, reformFinishTime and startTime stay 0
             * until set, so this class alone cannot tell an unset time from a real value of 0.
             */
            public long finishTime;
            public String id;
            /**
             * inspectionId is an int here, while InspectionTaskrecordDetailRsp.Data.DataList
             * stores its inspectionId as a String, so values moved between the two need
             * converting.
             */
            public int inspectionId;
            public String inspectionName;
            public long locationTime;
            public long reformFinishTime;
            public String reformSituation;
            public String reformStatus;
            public String reformorName;
            public String reformorOpenId;
            public String reformorPhone;
            /**
             * scope is an int in this record, a float in InspectionTaskrecordDetailRsp.Data and a
             * String in InspectionTaskrecordListRsp, so the value cannot be copied across these
             * types unchanged.
             */
            public int scope;
            public int standardScore;
            public long startTime;
            public String taskId;
            public String taskName;
            /**
             * The three lists stay null until assigned, so a missing list and an empty list are
             * different states for callers.
             */
            public List<Coordinates> coordinates;
            public List<String> inspectionImages;
            public List<String> reformImages;
            /**
             * addressName is a separate field from the address strings inside coordinates, and
             * neither is derived from the other.
             */
            public String addressName;

            public String getAddressName() {
                return addressName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public boolean isAutoFinishReform() {
                return autoFinishReform;
            }

            public String getCategory() {
                return category;
            }

            public CheckItem getCheckItem() {
                return checkItem;
            }

            public String getCheckSituation() {
                return checkSituation;
            }

            public String getContent() {
                return content;
            }

            public String getContentId() {
                return contentId;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public String getId() {
                return id;
            }

            public int getInspectionId() {
                return inspectionId;
            }

            public String getInspectionName() {
                return inspectionName;
            }

            public long getLocationTime() {
                return locationTime;
            }

            public long getReformFinishTime() {
                return reformFinishTime;
            }

            public String getReformSituation() {
                return reformSituation;
            }

            public String getReformStatus() {
                return reformStatus;
            }

            public String getReformorName() {
                return reformorName;
            }

            public String getReformorOpenId() {
                return reformorOpenId;
            }

            public String getReformorPhone() {
                return reformorPhone;
            }

            public int getScope() {
                return scope;
            }

            public int getStandardScore() {
                return standardScore;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            /**
             * Returns the stored list reference, so edits made through it show up in this record.
             */
            public List<Coordinates> getCoordinates() {
                return coordinates;
            }

            public List<String> getInspectionImages() {
                return inspectionImages;
            }

            public List<String> getReformImages() {
                return reformImages;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setAutoFinishReform(boolean autoFinishReform) {
                this.autoFinishReform = autoFinishReform;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCheckItem(CheckItem checkItem) {
                this.checkItem = checkItem;
            }

            public void setCheckSituation(String checkSituation) {
                this.checkSituation = checkSituation;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInspectionId(int inspectionId) {
                this.inspectionId = inspectionId;
            }

            public void setInspectionName(String inspectionName) {
                this.inspectionName = inspectionName;
            }

            public void setLocationTime(long locationTime) {
                this.locationTime = locationTime;
            }

            public void setReformFinishTime(long reformFinishTime) {
                this.reformFinishTime = reformFinishTime;
            }

            public void setReformSituation(String reformSituation) {
                this.reformSituation = reformSituation;
            }

            public void setReformStatus(String reformStatus) {
                this.reformStatus = reformStatus;
            }

            public void setReformorName(String reformorName) {
                this.reformorName = reformorName;
            }

            public void setReformorOpenId(String reformorOpenId) {
                this.reformorOpenId = reformorOpenId;
            }

            public void setReformorPhone(String reformorPhone) {
                this.reformorPhone = reformorPhone;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public void setStandardScore(int standardScore) {
                this.standardScore = standardScore;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setCoordinates(List<Coordinates> coordinates) {
                this.coordinates = coordinates;
            }

            public void setInspectionImages(List<String> inspectionImages) {
                this.inspectionImages = inspectionImages;
            }

            public void setReformImages(List<String> reformImages) {
                this.reformImages = reformImages;
            }

            /**
             * Location entry holding a free-form address and a coordinate string. The coordinate
             * text is not parsed or checked here. This type is distinct from the same-named class
             * in InspectionTaskrecordDetailRsp even though the fields match.
             */
            public static class Coordinates {
                public String address;
                public String coordinate;

                public String getAddress() {
                    return address;
                }

                public String getCoordinate() {
                    return coordinate;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setCoordinate(String coordinate) {
                    this.coordinate = coordinate;
                }
            }

            /**
             * Scoring rules for the checked item. id and standardScore are ints that default to 0,
             * while status, scoringRubric, standardReview and checkMethod stay null until set.
             */
            public static class CheckItem {

                public int id;
                public String status;
                public String scoringRubric;
                public String standardReview;
                public int standardScore;
                public String checkMethod;

                public int getId() {
                    return id;
                }

                public String getStatus() {
                    return status;
                }

                public String getScoringRubric() {
                    return scoringRubric;
                }

                public String getStandardReview() {
                    return standardReview;
                }

                public int getStandardScore() {
                    return standardScore;
                }

                public String getCheckMethod() {
                    return checkMethod;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setScoringRubric(String scoringRubric) {
                    this.scoringRubric = scoringRubric;
                }

                public void setStandardReview(String standardReview) {
                    this.standardReview = standardReview;
                }

                public void setStandardScore(int standardScore) {
                    this.standardScore = standardScore;
                }

                public void setCheckMethod(String checkMethod) {
                    this.checkMethod = checkMethod;
                }
            }
        }
    }
}
