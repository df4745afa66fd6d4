/*
 * Models an inspection record for work done offline: one record from the server in data and a list
 * of records kept on the device in offLineDatas, each nesting the inspector, the task, and
 * inspections that hold content groups of check items. Fields that come only from the server have
 * getters alone. The fields that change on the device have setters: item results, scores, images,
 * reformer, upload flags, finish time, finished total and address. Nothing here computes or
 * cross-checks those values, so totals and scores hold whatever the caller last set.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class QualityInspectionRecordOffLineRsp extends BaseCommonBean {
    private Data data;
    /**
     * Unlike data, this list has a setter, so the device side can attach its own records; it is
     * null until set.
     */
    private List<Data> offLineDatas;

    public Data getData() {
        return data;
    }

    public List<Data> getOffLineDatas() {
        return offLineDatas;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up here.
     */
    public void setOffLineDatas(List<Data> offLineDatas) {
        this.offLineDatas = offLineDatas;
    }

    /**
     * One record made of three parts, any of which may be null when the payload omits it.
     */
    public static class Data {
        private List<Data.Inspections> inspections;
        private Inspector inspector;
        private Data.TaskInfo taskInfo;

        public List<Data.Inspections> getInspections() {
            return inspections;
        }

        public Inspector getInspector() {
            return inspector;
        }

        public Data.TaskInfo getTaskInfo() {
            return taskInfo;
        }

        /**
         * Who carried out the inspection; read-only, with both values as plain strings.
         */
        public static class Inspector {
            private String username;
            private String phone;

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }
        }

        /**
         * One inspection with its content groups; finishTime, itemNum, score and upLoad can be
         * changed after loading, and the rest are read-only.
         */
        public static class Inspections {
            private List<Data.Inspections.ContentList> contentList;
            /**
             * Defaults to 0 until loaded or set; nothing here checks it against the task's
             * startTime or endTime.
             */
            private long finishTime;
            private String inspectionId;
            private String inspectionName;
            /**
             * Stored as given and never derived from contentList: two groups of three items hold
             * six items, but itemNum keeps whatever was loaded or set.
             */
            private int itemNum;
            /**
             * A float held apart from the item scores; it is not summed from them here.
             */
            private float score;
            /**
             * Defaults to false, so a record built on the device counts as not uploaded until
             * setUpLoad(true) is called.
             */
            private boolean upLoad;

            public List<Data.Inspections.ContentList> getContentList() {
                return contentList;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public String getInspectionId() {
                return inspectionId;
            }

            public String getInspectionName() {
                return inspectionName;
            }

            public int getItemNum() {
                return itemNum;
            }

            public void setItemNum(int itemNum) {
                this.itemNum = itemNum;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public boolean isUpLoad() {
                return upLoad;
            }

            public void setUpLoad(boolean upLoad) {
                this.upLoad = upLoad;
            }

            /**
             * A group of check items under one content heading; read-only, with a possibly null
             * item list.
             */
            public static class ContentList {
                private List<Data.Inspections.ContentList.ItemList> itemList;
                private String content;

                public List<Data.Inspections.ContentList.ItemList> getItemList() {
                    return itemList;
                }

                public String getContent() {
                    return content;
                }

                /**
                 * One check item. checkMethod, detailId, scoringRubric, standardReview and
                 * standardScore are read-only, and the result fields (situation, time, images,
                 * problem count, reformer, scores and flags) have setters.
                 */
                public static class ItemList {
                    private String checkMethod;
                    private String checkSituation;
                    private long checkTime;
                    private String detailId;
                    /**
                     * Image references as strings; setImages replaces the whole list reference
                     * rather than merging into the old one.
                     */
                    private List<String> images;
                    private int problemCount;
                    private String reformerName;
                    private String reformerOpenId;
                    /**
                     * Float score next to the int standardScore, so a standard of 10 with a score
                     * of 7.5 can both be held; nothing enforces score <= standardScore.
                     */
                    private float score;
                    private String scoringRubric;
                    private String standardReview;
                    private int standardScore;
                    /**
                     * A second float score, independent of score: setting one never changes the
                     * other.
                     */
                    private float temporaryScord;
                    /**
                     * These four flags default to false when the payload omits them or the object
                     * is built on the device.
                     */
                    private boolean autoFinishReform;
                    private boolean fit;
                    private boolean reform;
                    private boolean upLoadImage;

                    public String getCheckMethod() {
                        return checkMethod;
                    }

                    public String getCheckSituation() {
                        return checkSituation;
                    }

                    public void setCheckSituation(String checkSituation) {
                        this.checkSituation = checkSituation;
                    }

                    public long getCheckTime() {
                        return checkTime;
                    }

                    public void setCheckTime(long checkTime) {
                        this.checkTime = checkTime;
                    }

                    public String getDetailId() {
                        return detailId;
                    }

                    public List<String> getImages() {
                        return images;
                    }

                    public void setImages(List<String> images) {
                        this.images = images;
                    }

                    public int getProblemCount() {
                        return problemCount;
                    }

                    public void setProblemCount(int problemCount) {
                        this.problemCount = problemCount;
                    }

                    public String getReformerName() {
                        return reformerName;
                    }

                    public void setReformerName(String reformerName) {
                        this.reformerName = reformerName;
                    }

                    public String getReformerOpenId() {
                        return reformerOpenId;
                    }

                    public void setReformerOpenId(String reformerOpenId) {
                        this.reformerOpenId = reformerOpenId;
                    }

                    public float getScore() {
                        return score;
                    }

                    public void setScore(float score) {
                        this.score = score;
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

                    public float getTemporaryScord() {
                        return temporaryScord;
                    }

                    public void setTemporaryScord(float temporaryScord) {
                        this.temporaryScord = temporaryScord;
                    }

                    public boolean isAutoFinishReform() {
                        return autoFinishReform;
                    }

                    public void setAutoFinishReform(boolean autoFinishReform) {
                        this.autoFinishReform = autoFinishReform;
                    }

                    public boolean isFit() {
                        return fit;
                    }

                    public void setFit(boolean fit) {
                        this.fit = fit;
                    }

                    public boolean isReform() {
                        return reform;
                    }

                    public void setReform(boolean reform) {
                        this.reform = reform;
                    }

                    public boolean isUpLoadImage() {
                        return upLoadImage;
                    }

                    public void setUpLoadImage(boolean upLoadImage) {
                        this.upLoadImage = upLoadImage;
                    }
                }
            }
        }

        /**
         * Task details for the record; only finishTotal and addressName can be changed, and the
         * other values stay as loaded.
         */
        public static class TaskInfo {
            private String areaName;
            private String category;
            /**
             * endTime and startTime are longs defaulting to 0, with no check that start comes
             * before end.
             */
            private long endTime;
            private int finishTotal;
            private String frequency;
            private String inspectorType;
            private String projectRecordId;
            private long startTime;
            private String taskName;
            private String addressName;
            private String areaId;

            public String getAreaName() {
                return areaName;
            }

            public String getCategory() {
                return category;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getFinishTotal() {
                return finishTotal;
            }

            public void setFinishTotal(int finishTotal) {
                this.finishTotal = finishTotal;
            }

            public String getFrequency() {
                return frequency;
            }

            public String getInspectorType() {
                return inspectorType;
            }

            public String getProjectRecordId() {
                return projectRecordId;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getAddressName() {
                return addressName;
            }

            /**
             * A person entry nested in TaskInfo; id, userOpenId, name, phone and avatar have
             * setters, while areaIdList and postPosition are read-only.
             */
            public static class PeopleBean {
                private String areaIdList;
                private String avatar;
                private int id;
                private String name;
                private String phone;
                /**
                 * A list of strings, unlike areaIdList, which is a single string.
                 */
                private List<String> postPosition;
                private String userOpenId;

                public String getAreaIdList() {
                    return areaIdList;
                }

                public String getAvatar() {
                    return avatar;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public List<String> getPostPosition() {
                    return postPosition;
                }

                public String getUserOpenId() {
                    return userOpenId;
                }

                public void setUserOpenId(String userOpenId) {
                    this.userOpenId = userOpenId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
