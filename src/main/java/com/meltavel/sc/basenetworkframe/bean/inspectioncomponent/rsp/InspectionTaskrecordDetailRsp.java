/*
 * Models the reply for one inspection point's detail as a Data record plus an md5 string, on top
 * of BaseCommonBean. Data holds the point's category, inspector type, project record id, a float
 * scope and a post, along with three lists: DataList entries for individual check results,
 * Coordinates for location, and Inspectors for people. Every member is a plain field with
 * accessors that read or overwrite it. The only value the class sets itself is the score default
 * of -1 in DataList, which lets a reader tell a result whose score was never set from one scored
 * 0.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 巡检点详情返回数据实体
 */
public class InspectionTaskrecordDetailRsp extends BaseCommonBean {
    /**
     * Null until assigned, so code walking into data.dataList must guard each step.
     */
    public Data data;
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

    public static class Data {

        public String category;
        public String inspectorType;
        /**
         * projectRecordId is an int here but a String in InspectionTaskrecordListRsp.ListData, so
         * ids passed between the two need converting.
         */
        public int projectRecordId;
        /**
         * Stored as a float, unlike the int and String scope fields in the other inspection
         * replies.
         */
        public float scope;
        public String postId;
        public String postName;
        /**
         * The three lists are stored and returned by reference without copying, and each stays
         * null until set.
         */
        public List<DataList> dataList;
        public List<Coordinates> coordinates;
        public List<Inspectors> inspectors;

        public String getCategory() {
            return category;
        }

        public String getInspectorType() {
            return inspectorType;
        }

        public int getProjectRecordId() {
            return projectRecordId;
        }

        public float getScope() {
            return scope;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setInspectorType(String inspectorType) {
            this.inspectorType = inspectorType;
        }

        public void setProjectRecordId(int projectRecordId) {
            this.projectRecordId = projectRecordId;
        }

        public void setScope(float scope) {
            this.scope = scope;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

        public List<Coordinates> getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(List<Coordinates> coordinates) {
            this.coordinates = coordinates;
        }

        public List<Inspectors> getInspectors() {
            return inspectors;
        }

        public void setInspectors(List<Inspectors> inspectors) {
            this.inspectors = inspectors;
        }

        /**
         * Same shape as the Coordinates type in InspectionTaskReformDetailRsp but a separate
         * class, so an instance of one cannot be assigned to the other.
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
         * One check result; checkTime defaults to 0 and inspectionId is kept as a String.
         */
        public static class DataList {

            public long checkTime;
            public String inspectionId;
            public String inspectionName;
            public String inspectorName;
            public String inspectorOpenId;
            /**
             * Starts at -1 instead of 0, so a record whose score is never written reports -1,
             * while setScore(0) stores a real zero.
             */
            public float score = -1;

            public long getCheckTime() {
                return checkTime;
            }

            public String getInspectionId() {
                return inspectionId;
            }

            public String getInspectionName() {
                return inspectionName;
            }

            public String getInspectorName() {
                return inspectorName;
            }

            public String getInspectorOpenId() {
                return inspectorOpenId;
            }

            public float getScore() {
                return score;
            }

            public void setCheckTime(long checkTime) {
                this.checkTime = checkTime;
            }

            public void setInspectionId(String inspectionId) {
                this.inspectionId = inspectionId;
            }

            public void setInspectionName(String inspectionName) {
                this.inspectionName = inspectionName;
            }

            public void setInspectorName(String inspectorName) {
                this.inspectorName = inspectorName;
            }

            public void setInspectorOpenId(String inspectorOpenId) {
                this.inspectorOpenId = inspectorOpenId;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }

        /**
         * Contact entry per inspector, with phone and username kept as plain strings and no format
         * check.
         */
        public static class Inspectors {
            public String phone;
            public String username;

            public String getPhone() {
                return phone;
            }

            public String getUsername() {
                return username;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
