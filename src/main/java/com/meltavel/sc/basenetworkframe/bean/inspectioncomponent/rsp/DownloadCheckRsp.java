/*
 * Holds a download-check record as a tree of mutable beans: an outer object with an md5 string and
 * one DataBean, which carries task fields, a natural ordering by endTime then recordNo, four image
 * groups for facilities, people, places and quality items, and a list of resource users. Every
 * field is public, and nearly every accessor only reads or writes its field. A quality item's
 * completion status is computed on demand: DataListBean.getCheckItemComplete passes its local
 * QualityChooseBean list to getResult. Several nested beans also carry select and fold flags
 * alongside the record data.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.QualityChooseBean;

import java.util.List;

/**
 * Outer holder pairing one DataBean with an md5 string. getResult is its only logic, and it reads
 * no instance state, which is why DataListBean can call it on a freshly built instance and get the
 * same answer any other instance would give.
 */
public class DownloadCheckRsp extends BaseCommonBean {

    /**
     * Stays null until assigned, because nothing in this class creates it, so callers reading
     * getData() must be ready for null.
     */
    public DataBean data;
    /**
     * Stored and returned exactly as given; this class never computes, hashes or compares it.
     */
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Stores the reference as passed, without copying, so later changes made to that DataBean show
     * through getData().
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Reduces a list of QualityChooseBean entries to one of three strings: "" when
     * ArrayUtil.isEmpty reports the list empty, "uncomplete" as soon as one entry's isComplete()
     * is false, and "complete" only when every entry passes. For entries whose isComplete values
     * are [true, false, true], the loop returns "uncomplete" at index 1 and never looks at index
     * 2. For [true, true] it returns "complete".
     */
    public String getResult(List<QualityChooseBean> localDownloadCheckBeanList){
        // The emptiness test must come first. Without it, an empty list would skip the loop and
        // report "complete" with nothing checked.
        if (!ArrayUtil.isEmpty(localDownloadCheckBeanList)){
            // Walks the list by index with get(i). A null element would throw when isComplete is
            // called on it, so every element must be a real QualityChooseBean.
            for (int i = 0; i < localDownloadCheckBeanList.size(); i ++){
                if (!localDownloadCheckBeanList.get(i).isComplete()){
                    return "uncomplete";
                }
            }
            // Reached only after every entry has reported complete.
            return "complete";
        }else {
            // The empty string means there is nothing to judge, and it is kept distinct from both
            // completion states so callers can tell the three cases apart.
            return "";
        }
    }
    /**
     * One record of the download check. It sorts by its natural ordering, so a list of these can
     * go straight into Collections.sort or a sorted collection. Apart from compareTo, it only
     * stores and returns fields.
     */
    public static class DataBean implements Comparable<DataBean> {
        /**
         * Orders by endTime and breaks ties by recordNo, both with String.compareTo. The order is
         * therefore by character code, not numeric or chronological, unless the strings share a
         * fixed-width layout. Example: "09:30" against "10:00" is negative because '0' < '1', but
         * "9:30" against "10:00" is positive because '9' > '1'. Both records need a non-null
         * endTime, and a non-null recordNo when the endTimes match, or a NullPointerException is
         * thrown.
         */
        @Override
        public int compareTo(DataBean o) {
            // The tie test needs the text to be identical. Example: two records ending "10:00"
            // with recordNo "A2" and "A10" compare positive, because at the second character '2' >
            // '1'.
            if (endTime.equals(o.getEndTime())){
                return recordNo.compareTo(o.getRecordNo());
            }
            // Sorters only use the sign of this value; its size is whatever String.compareTo
            // returns for the first differing character or the length difference.
            return endTime.compareTo(o.getEndTime());
        }

        /**
         * Each of the four image groups below is a separate nested tree, and each is null until
         * assigned, so callers check before walking into it.
         */
        public FacilityImagesBean facilityImages;
        public PersonImagesBean personImages;
        public PlaceImagesBean placeImages;
        public QualityItemImagesBean qualityItemImages;
        /**
         * The elements are ResourceUserList, declared as an inner (non-static) class. Each element
         * therefore holds a reference to a DataBean, and code outside DataBean creates one as
         * dataBean.new ResourceUserList().
         */
        public List<ResourceUserList> resourceUserList;
        /**
         * A primitive int, so it reads 0 rather than null when never set.
         */
        public int uploadImageNum;
        /**
         * The area fields are stored as given and take no part in ordering or any other logic
         * here.
         */
        public String areaId;
        public String areaLocation;
        public String areaName;
        public String checkUserOpenId;
        /**
         * All time fields are kept as raw strings, and this class never parses or validates any of
         * them. Only endTime affects behaviour, through compareTo.
         */
        public String createdTime;
        /**
         * The primary sort key. It must be non-null on both records whenever two records are
         * compared.
         */
        public String endTime;
        public String id;
        /**
         * Held as text rather than boolean, so any test of it is a string comparison done by the
         * caller.
         */
        public String isScore;
        public String qualityTaskId;
        public String qualityType;
        /**
         * The secondary sort key, consulted only when two endTime strings are equal.
         */
        public String recordNo;
        public String startTime;
        /**
         * Free text. Nothing here checks it against a fixed set of values.
         */
        public String status;
        public String targetTime;
        public String taskName;
        public String tenantId;
        public String time;
        /**
         * A string, not a number, so summing or comparing scores needs parsing first. As text, "9"
         * sorts after "10".
         */
        public String totalScore;
        public String updatedTime;
        //是否任务完成
        public String taskComplete = "";

        public String getAreaId() {
            return areaId;
        }

        public String getAreaLocation() {
            return areaLocation;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getCheckUserOpenId() {
            return checkUserOpenId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public FacilityImagesBean getFacilityImages() {
            return facilityImages;
        }

        public String getId() {
            return id;
        }

        public String getIsScore() {
            return isScore;
        }

        public PersonImagesBean getPersonImages() {
            return personImages;
        }

        public PlaceImagesBean getPlaceImages() {
            return placeImages;
        }

        public QualityItemImagesBean getQualityItemImages() {
            return qualityItemImages;
        }

        public String getQualityTaskId() {
            return qualityTaskId;
        }

        public String getQualityType() {
            return qualityType;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public List<ResourceUserList> getResourceUserList() {
            return resourceUserList;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTargetTime() {
            return targetTime;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTime() {
            return time;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }
        public int getUploadImageNum() {
            return uploadImageNum;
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

        public void setCheckUserOpenId(String checkUserOpenId) {
            this.checkUserOpenId = checkUserOpenId;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFacilityImages(FacilityImagesBean facilityImages) {
            this.facilityImages = facilityImages;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsScore(String isScore) {
            this.isScore = isScore;
        }

        public void setPersonImages(PersonImagesBean personImages) {
            this.personImages = personImages;
        }

        public void setPlaceImages(PlaceImagesBean placeImages) {
            this.placeImages = placeImages;
        }

        public void setQualityItemImages(QualityItemImagesBean qualityItemImages) {
            this.qualityItemImages = qualityItemImages;
        }

        public void setQualityTaskId(String qualityTaskId) {
            this.qualityTaskId = qualityTaskId;
        }

        public void setQualityType(String qualityType) {
            this.qualityType = qualityType;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public void setResourceUserList(List<ResourceUserList> resourceUserList) {
            this.resourceUserList = resourceUserList;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTargetTime(String targetTime) {
            this.targetTime = targetTime;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }
        public void setUploadImageNum(int uploadImageNum) {
            this.uploadImageNum = uploadImageNum;
        }
        /**
         * Returns "" rather than null until a setter runs, because the field starts as an empty
         * string. Passing null to setTaskComplete removes that guarantee.
         */
        public String getTaskComplete() {
            return taskComplete;
        }
        public void setTaskComplete(String taskComplete) {
            this.taskComplete = taskComplete;
        }

        /**
         * Wraps the quality check items as a list of DataListBean. dataList is null until
         * assigned.
         */
        public static class QualityItemImagesBean {
            public List<DataListBean> dataList;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            /**
             * One quality check item. It holds its scoring options in checkItemsDataList, its
             * selectable questions, and a local list of QualityChooseBean entries that drives the
             * item's completion status.
             */
            public static class DataListBean {
                public String benchmark;
                /**
                 * A plain string slot. Code that needs the derived status should call
                 * getCheckItemComplete, because reading this public field directly returns only
                 * whatever was last stored.
                 */
                public String checkItemComplete;
                public String classifyName;
                public String id;
                public String itemName;
                public String qualityType;
                public List<CheckItemsDataListBean> checkItemsDataList;
                /**
                 * Each question carries its own select flag, so the selected questions of an item
                 * are found by filtering this list on isSelect().
                 */
                public List<QuestionsBean> questions;
                //本地自定义
                public List<QualityChooseBean> localDownloadCheckBeanList;

                public String getBenchmark() {
                    return benchmark;
                }

                /**
                 * Builds a throwaway DownloadCheckRsp only to reach getResult, passing this item's
                 * local list. The answer is recomputed on every call and follows the list's
                 * current contents: "" for an empty list, otherwise "complete" or "uncomplete".
                 * Example: once the single incomplete QualityChooseBean in the list becomes
                 * complete, the next call changes from "uncomplete" to "complete" without any
                 * setter being called.
                 */
                public String getCheckItemComplete(){
                    return new DownloadCheckRsp().getResult(getLocalDownloadCheckBeanList());
                }

                public List<CheckItemsDataListBean> getCheckItemsDataList() {
                    return checkItemsDataList;
                }

                public String getClassifyName() {
                    return classifyName;
                }

                public String getId() {
                    return id;
                }

                public String getItemName() {
                    return itemName;
                }

                /**
                 * Returns the field's own reference, not a copy, so adding to or editing this list
                 * changes what later getCheckItemComplete calls report.
                 */
                public List<QualityChooseBean> getLocalDownloadCheckBeanList() {
                    return localDownloadCheckBeanList;
                }

                public String getQualityType() {
                    return qualityType;
                }

                public List<QuestionsBean> getQuestions() {
                    return questions;
                }

                public void setBenchmark(String benchmark) {
                    this.benchmark = benchmark;
                }

                /**
                 * Writes the field only. getCheckItemComplete keeps deriving its value from
                 * localDownloadCheckBeanList, so this call does not change what that getter
                 * returns.
                 */
                public void setCheckItemComplete(String checkItemComplete) {
                    this.checkItemComplete = checkItemComplete;
                }

                public void setCheckItemsDataList(List<CheckItemsDataListBean> checkItemsDataList) {
                    this.checkItemsDataList = checkItemsDataList;
                }

                public void setClassifyName(String classifyName) {
                    this.classifyName = classifyName;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                /**
                 * Replacing the list changes what getCheckItemComplete reports on its next call.
                 * An empty list makes it report "".
                 */
                public void setLocalDownloadCheckBeanList(List<QualityChooseBean> localDownloadCheckBeanList) {
                    this.localDownloadCheckBeanList = localDownloadCheckBeanList;
                }

                public void setQualityType(String qualityType) {
                    this.qualityType = qualityType;
                }

                public void setQuestions(List<QuestionsBean> questions) {
                    this.questions = questions;
                }

                /**
                 * One scoring option of a check item. Its points value is kept as text, so any
                 * arithmetic on it needs parsing by the caller.
                 */
                public static class CheckItemsDataListBean {
                    /**
                     * checkName : null
                     * id : null
                     * points : null
                     */

                    public String checkName;
                    public String id;
                    public String points;
                    //默认是空，为未打分
                    public String chooseResult = "";

                    public String getCheckName() {
                        return checkName;
                    }

                    /**
                     * Returns "" until setChooseResult runs, because the field is initialised to
                     * an empty string. Callers can test isEmpty() without a null check unless null
                     * was stored explicitly.
                     */
                    public String getChooseResult() {
                        return chooseResult;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getPoints() {
                        return points;
                    }

                    public void setCheckName(String checkName) {
                        this.checkName = checkName;
                    }

                    public void setChooseResult(String chooseResult) {
                        this.chooseResult = chooseResult;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setPoints(String points) {
                        this.points = points;
                    }
                }

                /**
                 * A selectable question of a check item. select is a primitive boolean, so every
                 * question starts unselected (false) until setSelect(true).
                 */
                public static class QuestionsBean {
                    public String id;
                    public String questionName;
                    //用于是否选中问题
                    public boolean select;

                    public String getId() {
                        return id;
                    }

                    public String getQuestionName() {
                        return questionName;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setQuestionName(String questionName) {
                        this.questionName = questionName;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }
                }
            }
        }

        /**
         * Places form a tree four levels deep. PlaceDataListBean holds ChildPlaceDataBeanX, which
         * holds ChildPlaceDataBean, which holds FouthPlaceDataBean. The last level's
         * childPlaceData is an untyped List<?>, so typed nesting stops there.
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
             * The top place level. The three upper levels declare the same fields but share no
             * common supertype, so code walking the tree repeats the same handling for each class.
             */
            public static class PlaceDataListBean {
                public List<ChildPlaceDataBeanX> childPlaceData;
                public String location;
                public String placeId;
                public String placeName;
                public String placeType;
                /**
                 * Kept as a plain string; this class neither reads nor checks its content.
                 */
                public String qrNo;
                //是否折叠
                public boolean flod;
                //是否点击勾选
                public boolean select;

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
                 * The fold and select flags belong to each node and start false. Setting select on
                 * a parent does not touch its children, so the caller has to apply any cascade to
                 * the child lists.
                 */
                public boolean isFlod() {
                    return flod;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setChildPlaceData(List<ChildPlaceDataBeanX> childPlaceData) {
                    this.childPlaceData = childPlaceData;
                }

                public void setFlod(boolean flod) {
                    this.flod = flod;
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

                public void setSelect(boolean select) {
                    this.select = select;
                }

                /**
                 * The second place level. It has the same fields and flags as the top level, and
                 * its children are ChildPlaceDataBean.
                 */
                public static class ChildPlaceDataBeanX {
                    public List<ChildPlaceDataBean> childPlaceData;
                    public String location;
                    public String placeId;
                    public String placeName;
                    public String placeType;
                    public String qrNo;
                    //是否折叠
                    public boolean flod;
                    //是否点击勾选
                    public boolean select;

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

                    /**
                     * Fold state here is independent of the parent PlaceDataListBean. Collapsing a
                     * parent does not change this value.
                     */
                    public boolean isFlod() {
                        return flod;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public void setChildPlaceData(List<ChildPlaceDataBean> childPlaceData) {
                        this.childPlaceData = childPlaceData;
                    }

                    public void setFlod(boolean flod) {
                        this.flod = flod;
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

                    public void setSelect(boolean select) {
                        this.select = select;
                    }

                    /**
                     * The third place level. Its children are FouthPlaceDataBean, the last level
                     * whose list is typed.
                     */
                    public static class ChildPlaceDataBean {
                        public List<FouthPlaceDataBean> childPlaceData;
                        public String location;
                        public String placeId;
                        public String placeName;
                        public String placeType;
                        public String qrNo;
                        //是否折叠
                        public boolean flod;
                        //是否点击勾选
                        public boolean select;

                        public List<FouthPlaceDataBean> getChildPlaceData() {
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
                         * Like the levels above, a fresh instance starts with both flags false.
                         */
                        public boolean isFlod() {
                            return flod;
                        }

                        public boolean isSelect() {
                            return select;
                        }

                        public void setChildPlaceData(List<FouthPlaceDataBean> childPlaceData) {
                            this.childPlaceData = childPlaceData;
                        }

                        public void setFlod(boolean flod) {
                            this.flod = flod;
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

                        public void setSelect(boolean select) {
                            this.select = select;
                        }

                        /**
                         * The deepest typed place level. Unlike the levels above, it has no fold
                         * flag, and its childPlaceData is List<?>, so its elements come back as
                         * Object.
                         */
                        public static class FouthPlaceDataBean {
                            public List<?> childPlaceData;
                            public String location;
                            public String placeId;
                            public String placeName;
                            public String placeType;
                            public String qrNo;
                            //是否点击勾选
                            public boolean select;

                            /**
                             * From a List<?>, elements can only be read as Object, and nothing but
                             * null can be added without a cast.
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

                            public boolean isSelect() {
                                return select;
                            }

                            /**
                             * Because of the wildcard parameter, this accepts a list of any
                             * element type.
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

                            public void setSelect(boolean select) {
                                this.select = select;
                            }
                        }
                    }
                }
            }
        }

        /**
         * People are grouped by department. Each DepartmentsBean holds its own people in
         * personDataList and its subgroups in departmentGroupList. Each subgroup in turn holds
         * people, while its own departmentGroupList is an untyped List<?>.
         */
        public static class PersonImagesBean {
            public List<DepartmentsBean> departments;

            public List<DepartmentsBean> getDepartments() {
                return departments;
            }

            public void setDepartments(List<DepartmentsBean> departments) {
                this.departments = departments;
            }

            /**
             * Fold state is read with isFold here and on rooms, but with isFlod on the place
             * beans, so code handling several trees calls the matching method per type.
             */
            public static class DepartmentsBean {
                public List<DepartmentGroupListBean> departmentGroupList;
                public List<PersonDataListBeanX> personDataList;
                public String departmentId;
                public String departmentName;
                /**
                 * Starts false and is not derived from the people lists below it.
                 */
                public boolean fold;

                public List<DepartmentGroupListBean> getDepartmentGroupList() {
                    return departmentGroupList;
                }

                public String getDepartmentId() {
                    return departmentId;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public List<PersonDataListBeanX> getPersonDataList() {
                    return personDataList;
                }

                public boolean isFold() {
                    return fold;
                }

                public void setDepartmentGroupList(List<DepartmentGroupListBean> departmentGroupList) {
                    this.departmentGroupList = departmentGroupList;
                }

                public void setDepartmentId(String departmentId) {
                    this.departmentId = departmentId;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }

                public void setFold(boolean fold) {
                    this.fold = fold;
                }

                public void setPersonDataList(List<PersonDataListBeanX> personDataList) {
                    this.personDataList = personDataList;
                }

                /**
                 * A person listed directly under a top-level department. It declares the same
                 * fields as PersonDataListBean under a subgroup but is a separate class, so
                 * entries from the two lists cannot share one typed list without conversion.
                 */
                public static class PersonDataListBeanX {
                    public String accountId;
                    public String accountName;
                    public String phone;
                    //是否点击勾选
                    public boolean select;

                    public String getAccountId() {
                        return accountId;
                    }

                    public String getAccountName() {
                        return accountName;
                    }

                    public String getPhone() {
                        return phone;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public void setAccountId(String accountId) {
                        this.accountId = accountId;
                    }

                    public void setAccountName(String accountName) {
                        this.accountName = accountName;
                    }

                    public void setPhone(String phone) {
                        this.phone = phone;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }
                }

                /**
                 * A department subgroup. Only its personDataList is typed; its nested
                 * departmentGroupList is List<?>.
                 */
                public static class DepartmentGroupListBean {
                    public List<?> departmentGroupList;
                    public List<PersonDataListBean> personDataList;
                    public String departmentId;
                    public String departmentName;
                    public boolean fold;

                    public List<?> getDepartmentGroupList() {
                        return departmentGroupList;
                    }

                    public String getDepartmentId() {
                        return departmentId;
                    }

                    public String getDepartmentName() {
                        return departmentName;
                    }

                    public List<PersonDataListBean> getPersonDataList() {
                        return personDataList;
                    }

                    public boolean isFold() {
                        return fold;
                    }

                    public void setDepartmentGroupList(List<?> departmentGroupList) {
                        this.departmentGroupList = departmentGroupList;
                    }

                    public void setDepartmentId(String departmentId) {
                        this.departmentId = departmentId;
                    }

                    public void setDepartmentName(String departmentName) {
                        this.departmentName = departmentName;
                    }

                    public void setFold(boolean fold) {
                        this.fold = fold;
                    }

                    public void setPersonDataList(List<PersonDataListBean> personDataList) {
                        this.personDataList = personDataList;
                    }

                    /**
                     * A person inside a subgroup. Its select flag is independent of any
                     * PersonDataListBeanX with the same accountId elsewhere, so keeping the two in
                     * step is up to the caller.
                     */
                    public static class PersonDataListBean {
                        public String accountId;
                        public String accountName;
                        public String phone;
                        //是否点击勾选
                        public boolean select;

                        public String getAccountId() {
                            return accountId;
                        }

                        public String getAccountName() {
                            return accountName;
                        }

                        public String getPhone() {
                            return phone;
                        }

                        public boolean isSelect() {
                            return select;
                        }

                        public void setAccountId(String accountId) {
                            this.accountId = accountId;
                        }

                        public void setAccountName(String accountName) {
                            this.accountName = accountName;
                        }

                        public void setPhone(String phone) {
                            this.phone = phone;
                        }

                        public void setSelect(boolean select) {
                            this.select = select;
                        }
                    }
                }
            }
        }

        /**
         * Facilities come in two lists: facilityDataList of FacilityDataListBean at this level,
         * and roomDataList, where each room carries its own facilities as RoomfacilityData. The
         * two facility classes declare the same fields but are distinct types.
         */
        public static class FacilityImagesBean {

            public List<RoomDataListBean> roomDataList;
            public List<FacilityDataListBean> facilityDataList;
            public List<FacilityDataListBean> getFacilityDataList() {
                return facilityDataList;
            }

            public List<RoomDataListBean> getRoomDataList() {
                return roomDataList;
            }

            public void setFacilityDataList(List<FacilityDataListBean> facilityDataList) {
                this.facilityDataList = facilityDataList;
            }

            public void setRoomDataList(List<RoomDataListBean> roomDataList) {
                this.roomDataList = roomDataList;
            }

            /**
             * A room and its facilities. select and fold start false and are not derived from the
             * facility entries.
             */
            public static class RoomDataListBean {
                public String address;
                public String facilityRoomId;
                public String roomName;
                public boolean select;
                //是否折叠
                public boolean fold;
                /**
                 * The element type RoomfacilityData is an inner class. Each element holds a
                 * reference to the RoomDataListBean it was created from, and outside code builds
                 * one as room.new RoomfacilityData().
                 */
                public List<RoomfacilityData> facilityDataList;

                public String getAddress() {
                    return address;
                }

                public List<RoomfacilityData> getFacilityDataList() {
                    return facilityDataList;
                }

                public String getFacilityRoomId() {
                    return facilityRoomId;
                }

                public String getRoomName() {
                    return roomName;
                }

                public boolean isFold() {
                    return fold;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setFacilityDataList(List<RoomfacilityData> facilityDataList) {
                    this.facilityDataList = facilityDataList;
                }

                public void setFacilityRoomId(String facilityRoomId) {
                    this.facilityRoomId = facilityRoomId;
                }

                public void setFold(boolean fold) {
                    this.fold = fold;
                }

                public void setRoomName(String roomName) {
                    this.roomName = roomName;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                /**
                 * Declared without static, unlike the sibling classes here, so an instance cannot
                 * be created without an enclosing RoomDataListBean.
                 */
                public class RoomfacilityData{
                    public String categoryName;
                    public String deviceModelName;
                    public String deviceStatus;
                    public String facilityId;
                    public String name;
                    public boolean select;
                    public String serialNumber;

                    public String getCategoryName() {
                        return categoryName;
                    }

                    public String getDeviceModelName() {
                        return deviceModelName;
                    }

                    public String getDeviceStatus() {
                        return deviceStatus;
                    }

                    public String getFacilityId() {
                        return facilityId;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getSerialNumber() {
                        return serialNumber;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public void setCategoryName(String categoryName) {
                        this.categoryName = categoryName;
                    }

                    public void setDeviceModelName(String deviceModelName) {
                        this.deviceModelName = deviceModelName;
                    }

                    public void setDeviceStatus(String deviceStatus) {
                        this.deviceStatus = deviceStatus;
                    }

                    public void setFacilityId(String facilityId) {
                        this.facilityId = facilityId;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }

                    public void setSerialNumber(String serialNumber) {
                        this.serialNumber = serialNumber;
                    }
                }

            }

            /**
             * A facility listed outside any room. It declares the same fields as RoomfacilityData
             * but is static, so it can be created on its own.
             */
            public static class FacilityDataListBean {
                public String categoryName;
                public String deviceModelName;
                public String deviceStatus;
                public String facilityId;
                public String name;
                //是否勾选
                public boolean select;
                public String serialNumber;

                public String getCategoryName() {
                    return categoryName;
                }

                public String getDeviceModelName() {
                    return deviceModelName;
                }

                public String getDeviceStatus() {
                    return deviceStatus;
                }

                public String getFacilityId() {
                    return facilityId;
                }

                public String getName() {
                    return name;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setDeviceModelName(String deviceModelName) {
                    this.deviceModelName = deviceModelName;
                }

                public void setDeviceStatus(String deviceStatus) {
                    this.deviceStatus = deviceStatus;
                }

                public void setFacilityId(String facilityId) {
                    this.facilityId = facilityId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public void setSerialNumber(String serialNumber) {
                    this.serialNumber = serialNumber;
                }
            }
        }

        /**
         * Also an inner (non-static) class of DataBean, so creating a resource user needs an
         * enclosing DataBean instance.
         */
        public class ResourceUserList {
            //部门
            public String departmentId;
            public String id;
            public String name;
            public String phone;
            /**
             * Held separately from id and from DataBean's checkUserOpenId; nothing in this class
             * relates them.
             */
            public String userOpenId;

            public String getDepartmentId() {
                return departmentId;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getUserOpenId() {
                return userOpenId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUserOpenId(String userOpenId) {
                this.userOpenId = userOpenId;
            }
        }
    }
}
