/*
 * Holds a response whose data is a single DataBean record plus an md5 string, layered over the
 * fields of BaseCommonBean. The record is a flat set of public string fields with getters and
 * setters, a few image lists, a client-side status field, and a place tree nested four typed
 * levels deep under placeImages. Records implement Comparable, ordering first by endTime and then
 * by recordNo, so a collection of them can be sorted with the standard sort utilities. Apart from
 * compareTo, every method here reads or writes exactly one field.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DownloadRecheckRsp extends BaseCommonBean{

    /**
     * A single record, not a list. It stays null until setData is called or the public field is
     * assigned directly.
     */
    public DataBean data;
    /**
     * Held as an opaque string; nothing in this class computes it or checks it against data.
     */
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * One record. Every scalar field is a String, including times and statuses, so any numeric or
     * date meaning is left to callers. The only ordering applied here is the text ordering in
     * compareTo.
     */
    public static class DataBean implements Comparable<DataBean>{

        public String areaId;
        public String areaLocation;
        public String areaName;
        public String checkTargetId;
        public String checkTargetName;
        public String checkTargetType;
        /**
         * Times are stored as text. String order matches time order only when all values share one
         * fixed-width layout with the largest unit first; otherwise sorting follows characters,
         * not times.
         */
        public String createdTime;
        /**
         * Primary sort key in compareTo. A null value here makes compareTo throw
         * NullPointerException.
         */
        public String endTime;
        public String id;
        public String qualityItemId;
        public String qualityItemName;
        public String qualityStatus;
        public String qualityType;
        public String questionDes;
        public String questionIdsDes;
        public String recheckDes;
        public String recheckUserName;
        public String recheckUserOpenId;
        /**
         * Secondary sort key, consulted by compareTo only when two endTimes are equal.
         */
        public String recordNo;
        public String rectificationDes;
        public String rectificationId;
        public String rectificationUserName;
        public String rectificationUserOpenId;
        public String reportUserName;
        public String reportUserOpenId;
        public String sourceId;
        public String sourceType;
        public String startTime;
        public String status;
        public String taskRecordId;
        public String tenantId;
        public String updatedTime;

        /**
         * The only field with an initial value, so a new DataBean reports an empty string here
         * rather than null. The setter can replace it with any value, including null.
         */
        public String localRecheckStatus = "";

        /**
         * Root of the place tree. PlaceImagesBean holds a list of top-level places, and each place
         * nests its children through ChildPlaceDataBeanX, ChildPlaceDataBean and
         * fouthPlaceDataBean in turn.
         */
        public PlaceImagesBean placeImages; //地点树返回数据
        public List<String> questionImages;
        /**
         * Declared with a wildcard element type, unlike the other image lists, so its elements
         * read back as Object and callers must check or cast each one.
         */
        public List<?> recheckImages;
        public List<String> rectificationImages;
        public String position;

        /**
         * Separate from the three named image lists. Nothing in this class fills it or derives it
         * from them, so it holds only what setImageList or a direct assignment puts there.
         */
        public List<String> imageList;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaLocation() {
            return areaLocation;
        }

        public String getAreaName() {
            return areaName;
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

        public String getCreatedTime() {
            return createdTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public String getLocalRecheckStatus() {
            return localRecheckStatus;
        }

        /**
         * Returns the tree root as stored, possibly null. Walking the tree needs a null check at
         * each level, because any childPlaceData list may also be null.
         */
        public PlaceImagesBean getPlaceImages() {
            return placeImages;
        }

        public String getPosition() {
            return position;
        }

        public String getQualityItemId() {
            return qualityItemId;
        }

        public String getQualityItemName() {
            return qualityItemName;
        }

        public String getQualityStatus() {
            return qualityStatus;
        }

        public String getQualityType() {
            return qualityType;
        }

        public String getQuestionDes() {
            return questionDes;
        }

        public String getQuestionIdsDes() {
            return questionIdsDes;
        }

        public List<String> getQuestionImages() {
            return questionImages;
        }

        public String getRecheckDes() {
            return recheckDes;
        }

        public List<?> getRecheckImages() {
            return recheckImages;
        }

        public String getRecheckUserName() {
            return recheckUserName;
        }

        public String getRecheckUserOpenId() {
            return recheckUserOpenId;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public String getRectificationDes() {
            return rectificationDes;
        }

        public String getRectificationId() {
            return rectificationId;
        }

        public List<String> getRectificationImages() {
            return rectificationImages;
        }

        public String getRectificationUserName() {
            return rectificationUserName;
        }

        public String getRectificationUserOpenId() {
            return rectificationUserOpenId;
        }

        public String getReportUserName() {
            return reportUserName;
        }

        public String getReportUserOpenId() {
            return reportUserOpenId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTaskRecordId() {
            return taskRecordId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaLocation(String areaLocation) {
            this.areaLocation = areaLocation;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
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

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public void setLocalRecheckStatus(String localRecheckStatus) {
            this.localRecheckStatus = localRecheckStatus;
        }

        public void setPlaceImages(PlaceImagesBean placeImages) {
            this.placeImages = placeImages;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setQualityItemId(String qualityItemId) {
            this.qualityItemId = qualityItemId;
        }

        public void setQualityItemName(String qualityItemName) {
            this.qualityItemName = qualityItemName;
        }

        public void setQualityStatus(String qualityStatus) {
            this.qualityStatus = qualityStatus;
        }

        public void setQualityType(String qualityType) {
            this.qualityType = qualityType;
        }

        public void setQuestionDes(String questionDes) {
            this.questionDes = questionDes;
        }

        public void setQuestionIdsDes(String questionIdsDes) {
            this.questionIdsDes = questionIdsDes;
        }

        public void setQuestionImages(List<String> questionImages) {
            this.questionImages = questionImages;
        }

        public void setRecheckDes(String recheckDes) {
            this.recheckDes = recheckDes;
        }

        public void setRecheckImages(List<?> recheckImages) {
            this.recheckImages = recheckImages;
        }

        public void setRecheckUserName(String recheckUserName) {
            this.recheckUserName = recheckUserName;
        }

        public void setRecheckUserOpenId(String recheckUserOpenId) {
            this.recheckUserOpenId = recheckUserOpenId;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public void setRectificationDes(String rectificationDes) {
            this.rectificationDes = rectificationDes;
        }

        public void setRectificationId(String rectificationId) {
            this.rectificationId = rectificationId;
        }

        public void setRectificationImages(List<String> rectificationImages) {
            this.rectificationImages = rectificationImages;
        }

        public void setRectificationUserName(String rectificationUserName) {
            this.rectificationUserName = rectificationUserName;
        }

        public void setRectificationUserOpenId(String rectificationUserOpenId) {
            this.rectificationUserOpenId = rectificationUserOpenId;
        }

        public void setReportUserName(String reportUserName) {
            this.reportUserName = reportUserName;
        }

        public void setReportUserOpenId(String reportUserOpenId) {
            this.reportUserOpenId = reportUserOpenId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTaskRecordId(String taskRecordId) {
            this.taskRecordId = taskRecordId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        /**
         * Orders by endTime and falls back to recordNo only when the endTimes are equal. Both
         * comparisons use String.compareTo, so the order is by character code, not by number or
         * date. Example: endTimes "B" and "A" give a positive result, which puts "A" first. With
         * equal endTimes, recordNos "R2" and "R10" compare '2' against '1', which puts "R10"
         * first.
         */
        @Override
        public int compareTo(DataBean o) {
            // If the other record's endTime is null, equals returns false and the else branch then
            // throws NullPointerException. When the endTimes match, a null recordNo on either
            // record also throws.
            if (this.endTime.equals(o.getEndTime())){
                return recordNo.compareTo(o.getRecordNo());
            }else {
                // The result's sign follows endTime alone here, so recordNo never overrides a
                // differing endTime.
                return endTime.compareTo(o.getEndTime());
            }
        }

        /**
         * Wrapper whose only field is the list of top-level places; the tree has no nodes when
         * that list is null or empty.
         */
        public static class PlaceImagesBean {

            public List<PlaceDataListBean> placeDataList;

            /**
             * Returns the stored list itself, not a copy, so changes a caller makes to it show up
             * in this bean.
             */
            public List<PlaceDataListBean> getPlaceDataList() {
                return placeDataList;
            }

            public void setPlaceDataList(List<PlaceDataListBean> placeDataList) {
                this.placeDataList = placeDataList;
            }

            /**
             * Top level of the tree. All four node classes share the same five string fields and
             * differ only in the element type of childPlaceData, which fixes the class used one
             * level down.
             */
            public static class PlaceDataListBean {
                public String location;
                public String placeId;
                public String placeName;
                public String placeType;
                public String qrNo;

                /**
                 * Children at the second level, each a ChildPlaceDataBeanX.
                 */
                public List<ChildPlaceDataBeanX> childPlaceData;



                public List<ChildPlaceDataBeanX> getChildPlaceData() {
                    return childPlaceData;
                }

                public String getLocation() {
                    return location;
                }

                public String getPlaceId() {
                    return placeId;
                }

                public String getPlaceName() {
                    return placeName;
                }

                public String getPlaceType() {
                    return placeType;
                }

                public String getQrNo() {
                    return qrNo;
                }

                public void setChildPlaceData(List<ChildPlaceDataBeanX> childPlaceData) {
                    this.childPlaceData = childPlaceData;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public void setPlaceId(String placeId) {
                    this.placeId = placeId;
                }

                public void setPlaceName(String placeName) {
                    this.placeName = placeName;
                }

                public void setPlaceType(String placeType) {
                    this.placeType = placeType;
                }

                public void setQrNo(String qrNo) {
                    this.qrNo = qrNo;
                }

                /**
                 * Second level; its children are ChildPlaceDataBean nodes.
                 */
                public static class ChildPlaceDataBeanX {
                    public String location;
                    public String placeId;
                    public String placeName;
                    public String placeType;
                    public String qrNo;

                    public List<ChildPlaceDataBean> childPlaceData;

                    public List<ChildPlaceDataBean> getChildPlaceData() {
                        return childPlaceData;
                    }

                    public String getLocation() {
                        return location;
                    }

                    public String getPlaceId() {
                        return placeId;
                    }

                    public String getPlaceName() {
                        return placeName;
                    }

                    public String getPlaceType() {
                        return placeType;
                    }

                    public String getQrNo() {
                        return qrNo;
                    }

                    public void setChildPlaceData(List<ChildPlaceDataBean> childPlaceData) {
                        this.childPlaceData = childPlaceData;
                    }

                    public void setLocation(String location) {
                        this.location = location;
                    }

                    public void setPlaceId(String placeId) {
                        this.placeId = placeId;
                    }

                    public void setPlaceName(String placeName) {
                        this.placeName = placeName;
                    }

                    public void setPlaceType(String placeType) {
                        this.placeType = placeType;
                    }

                    public void setQrNo(String qrNo) {
                        this.qrNo = qrNo;
                    }

                    /**
                     * Third level; its children are fouthPlaceDataBean nodes.
                     */
                    public static class ChildPlaceDataBean {
                        public String location;
                        public String placeId;
                        public String placeName;
                        public String placeType;
                        public String qrNo;
                        public List<fouthPlaceDataBean> childPlaceData;

                        public List<fouthPlaceDataBean> getChildPlaceData() {
                            return childPlaceData;
                        }

                        public String getLocation() {
                            return location;
                        }

                        public String getPlaceId() {
                            return placeId;
                        }

                        public String getPlaceName() {
                            return placeName;
                        }

                        public String getPlaceType() {
                            return placeType;
                        }

                        public String getQrNo() {
                            return qrNo;
                        }

                        public void setChildPlaceData(List<fouthPlaceDataBean> childPlaceData) {
                            this.childPlaceData = childPlaceData;
                        }

                        public void setLocation(String location) {
                            this.location = location;
                        }

                        public void setPlaceId(String placeId) {
                            this.placeId = placeId;
                        }

                        public void setPlaceName(String placeName) {
                            this.placeName = placeName;
                        }

                        public void setPlaceType(String placeType) {
                            this.placeType = placeType;
                        }

                        public void setQrNo(String qrNo) {
                            this.qrNo = qrNo;
                        }

                        /**
                         * Fourth and last typed level. Code that walks the tree through these
                         * classes gets typed access to at most four levels; anything deeper
                         * arrives in the untyped childPlaceData list.
                         */
                        public static class fouthPlaceDataBean {
                            public String location;
                            public String placeId;
                            public String placeName;
                            public String placeType;
                            public String qrNo;
                            /**
                             * The wildcard list ends the typed nesting. Its elements are read as
                             * Object, and no class here describes their shape.
                             */
                            public List<?> childPlaceData;


                            public List<?> getChildPlaceData() {
                                return childPlaceData;
                            }

                            public String getLocation() {
                                return location;
                            }

                            public String getPlaceId() {
                                return placeId;
                            }

                            public String getPlaceName() {
                                return placeName;
                            }

                            public String getPlaceType() {
                                return placeType;
                            }

                            public String getQrNo() {
                                return qrNo;
                            }

                            /**
                             * Accepts a list of any element type, because the field itself carries
                             * no element type.
                             */
                            public void setChildPlaceData(List<?> childPlaceData) {
                                this.childPlaceData = childPlaceData;
                            }

                            public void setLocation(String location) {
                                this.location = location;
                            }

                            public void setPlaceId(String placeId) {
                                this.placeId = placeId;
                            }

                            public void setPlaceName(String placeName) {
                                this.placeName = placeName;
                            }

                            public void setPlaceType(String placeType) {
                                this.placeType = placeType;
                            }

                            public void setQrNo(String qrNo) {
                                this.qrNo = qrNo;
                            }

                        }
                    }
                }
            }
        }
    }
}
