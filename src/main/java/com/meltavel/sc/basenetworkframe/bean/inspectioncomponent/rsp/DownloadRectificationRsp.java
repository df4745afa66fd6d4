/*
 * Holds one response of the inspection rectification download as a plain data bean, extending
 * BaseCommonBean with an md5 string and a single DataBean record. The record carries flat string
 * fields, three lists of image strings and a place tree nested four typed levels deep under
 * PlaceImagesBean. No method computes, checks or converts anything except DataBean.compareTo,
 * which gives records a natural order. Every field is public and also has a getter and setter, so
 * direct field access and the accessors read and write the same storage.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DownloadRectificationRsp extends BaseCommonBean {

    /**
     * Stored and returned exactly as given; nothing in this class computes it or compares it
     * against data.
     */
    public String md5;
    /**
     * A single record, not a list, and null until set, so callers reading getData() must handle
     * null.
     */
    public DataBean data;


    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Stores the caller's object itself, so later changes to that DataBean are visible through
     * getData().
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Because it implements Comparable, Collections.sort, Arrays.sort and sorted collections order
     * these records through compareTo below. All other members only hold values.
     */
    public static class DataBean implements Comparable<DataBean>{

        public String areaId;
        public String areaLocation;
        public String areaName;
        public String checkTargetId;
        public String checkTargetName;
        public String checkTargetType;
        public String endTime;
        public String id;
        /**
         * Root of the place hierarchy: PlaceImagesBean holds a list of PlaceDataListBean, whose
         * children are ChildPlaceDataBeanX, then ChildPlaceDataBean, then fouthPlaceDataBean. Any
         * level may be null, so walking the tree needs a null check at every step.
         */
        public PlaceImagesBean placeImages;
        public String position;
        public String qualityItemId;
        public String qualityItemName;
        public String qualityStatus;
        public String qualityType;
        public String questionDes;
        public String questionIdsDes;
        public String recheckUserName;
        public String recheckUserOpenId;
        public String recordNo;
        public String rectificationDes;
        public String rectificationType;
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
        /**
         * questionImages, rectificationImages and imageList are three separate lists with no link
         * between them here; setting one never fills the others.
         */
        public List<String> questionImages;
        public List<String> rectificationImages;
        public List<String> imageList;
        /**
         * The only field with an initial value, so getLocalRectifyStatus() returns a non-null
         * string until a caller explicitly sets null.
         */
        public String localRectifyStatus = "";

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

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this bean.
         */
        public List<String> getImageList() {
            return imageList;
        }

        public String getLocalRectifyStatus() {
            return localRectifyStatus;
        }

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

        public List<String> getRectificationImages() {
            return rectificationImages;
        }

        public String getRectificationType() {
            return rectificationType;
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

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show up
         * in this bean.
         */
        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public void setLocalRectifyStatus(String localRectifyStatus) {
            this.localRectifyStatus = localRectifyStatus;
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

        public void setRectificationImages(List<String> rectificationImages) {
            this.rectificationImages = rectificationImages;
        }

        public void setRectificationType(String rectificationType) {
            this.rectificationType = rectificationType;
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

        // Orders by end time, then by record number when end times match
        @Override
        public int compareTo(DataBean o) {

            // this.endTime must be non-null or this call throws NullPointerException. If o's end
            // time is null, equals returns false and the compareTo in the else branch then throws,
            // so in practice both end times must be set before sorting.
            if(this.endTime.equals(o.getEndTime())){
                // Tie-break on recordNo, which must be non-null on both records. Comparison is by
                // character code: for "R10" against "R9", the second characters are '1' and '9',
                // so the result is negative and "R10" sorts before "R9".
                return  this.recordNo.compareTo(o.getRecordNo());
            }else{
                // Plain String ordering, character by character. It follows time order only when
                // all endTime values share one fixed-width layout with the most significant part
                // first. For example, "10" sorts before "9" because '1' is less than '9'.
                return  this.endTime.compareTo(o.getEndTime());
            }
        }

        /**
         * Wrapper whose only content is the top-level list of places; a null or empty list means
         * there are no places at all.
         */
        public static class PlaceImagesBean {
            public List<PlaceDataListBean> placeDataList;

            public List<PlaceDataListBean> getPlaceDataList() {
                return placeDataList;
            }

            public void setPlaceDataList(List<PlaceDataListBean> placeDataList) {
                this.placeDataList = placeDataList;
            }

            /**
             * First level of the place tree. This level and the three below each carry the same
             * six fields (location, placeId, placeName, placeType, qrNo, childPlaceData). Only the
             * element type of childPlaceData changes from level to level.
             */
            public static class PlaceDataListBean {

                /**
                 * Children of this place, typed as the second level; null or empty means this
                 * place has no children.
                 */
                public List<ChildPlaceDataBeanX> childPlaceData;
                public String location;
                public String placeId;
                public String placeName;
                public String placeType;
                /**
                 * Kept as a plain string; nothing here parses or validates it.
                 */
                public String qrNo;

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

                /**
                 * Stores the given list reference, so the caller and this bean share one list.
                 */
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
                 * Second level of the place tree, reached through
                 * PlaceDataListBean.childPlaceData. Its own children are typed as
                 * ChildPlaceDataBean.
                 */
                public static class ChildPlaceDataBeanX {

                    /**
                     * Points one level deeper; null or empty ends the branch at this level.
                     */
                    public List<ChildPlaceDataBean> childPlaceData;
                    public String location;
                    public String placeId;
                    public String placeName;
                    public String placeType;
                    public String qrNo;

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
                     * Third level of the place tree. Its children are typed as fouthPlaceDataBean,
                     * the last level with a concrete class.
                     */
                    public static class ChildPlaceDataBean {

                        /**
                         * Children at the fourth and last typed level; null or empty ends the
                         * branch here.
                         */
                        public List<fouthPlaceDataBean> childPlaceData;
                        public String location;
                        public String placeId;
                        public String placeName;
                        public String placeType;
                        public String qrNo;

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
                         * Fourth and deepest typed level of the place tree. Below it,
                         * childPlaceData has no declared element type.
                         */
                        public static class fouthPlaceDataBean {

                            /**
                             * Declared with a wildcard, so elements are seen only as Object and
                             * need a cast to use. Through this type, callers can add nothing but
                             * null to the list.
                             */
                            public List<?> childPlaceData;
                            public String location;
                            public String placeId;
                            public String placeName;
                            public String placeType;
                            public String qrNo;

                            /**
                             * Returns List<?>, so code that knows the real element type must cast
                             * each element itself. A wrong guess fails only when the element is
                             * used.
                             */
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
                             * Accepts a list of any element type, since nothing fixes what lies
                             * below the fourth level.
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
