/*
 * Holds a reply whose data is a list of grab-sheet entries. Each entry carries a creation time, an
 * id, a can-grab flag and a nested GrabSheetDataBean with content, address, area, level and
 * status. Every value, the flag included, is a String that is stored and returned unchanged, with
 * no conversion or checking here.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessGrapSheetListRsp extends BaseCommonBean {

    /**
     * getData returns this same list object, not a copy, so edits to it change the reply. A null
     * list and an empty list are different values here.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String createTime;
        public GrabSheetDataBean grabSheetData;
        public String grabSheetId;
        /**
         * Kept as text rather than a boolean, so deciding whether an entry can be grabbed means
         * comparing Strings. The field is null until set.
         */
        public String isCanGrab;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public GrabSheetDataBean getGrabSheetData() {
            return grabSheetData;
        }

        public void setGrabSheetData(GrabSheetDataBean grabSheetData) {
            this.grabSheetData = grabSheetData;
        }

        public String getGrabSheetId() {
            return grabSheetId;
        }

        public void setGrabSheetId(String grabSheetId) {
            this.grabSheetId = grabSheetId;
        }

        public String getIsCanGrab() {
            return isCanGrab;
        }

        public void setIsCanGrab(String isCanGrab) {
            this.isCanGrab = isCanGrab;
        }

        /**
         * Nested details of one grab sheet, all Strings. levelName here is a separate field from
         * OrderBaseInfoBean.levelName, and the two classes share no code.
         */
        public static class GrabSheetDataBean {
            public String acceptContent;
            public String address;
            public String areaName;
            public String levelName;
            public String status;

            public String getAcceptContent() {
                return acceptContent;
            }

            public void setAcceptContent(String acceptContent) {
                this.acceptContent = acceptContent;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

        }

    }
}
