/*
 * Holds a reply of entries under listData. Each entry names a creator, an image id, an order id
 * and a task completion time, all kept as strings.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class DynamicOrderRelationListRsp extends BaseCommonBean {

    /**
     * Named listData rather than data, so readers must call getListData; it stays null until set.
     */
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public static class ListDataBean {
        public String creatorName;
        /**
         * Holds only an id, not image content.
         */
        public String imageId;
        public String orderId;
        /**
         * Kept as text as received; this bean does no parsing or time-zone handling.
         */
        public String taskCompletionTime;

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTaskCompletionTime() {
            return taskCompletionTime;
        }

        public void setTaskCompletionTime(String taskCompletionTime) {
            this.taskCompletionTime = taskCompletionTime;
        }

    }
}
