/*
 * Carries the complaint list reply: listData holds one summary row per complaint, with customer,
 * place, type, status and date fields. A row shares id, groupComplaintId, isLeaveOrder and status
 * with WorkOrderComplaintDetailRsp.DataBean. It names its date createDate where the detail says
 * createTime, and it carries no content, resources or timeline.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class WorkOrderComplaintRsp extends BaseCommonBean {

    /**
     * Null until set; a null list and an empty list are separate cases that callers must each
     * handle.
     */
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * Every field is a String, so ids, flags and status are compared as text; nothing here parses
     * or checks them.
     */
    public static class ListDataBean {
        public String address;
        public String areaName;
        public String createDate;
        public String customerName;
        public String customerPhone;
        public String groupComplaintId;
        public String id;
        public String isLeaveOrder;
        public String status;
        public String typeName;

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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getGroupComplaintId() {
            return groupComplaintId;
        }

        public void setGroupComplaintId(String groupComplaintId) {
            this.groupComplaintId = groupComplaintId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsLeaveOrder() {
            return isLeaveOrder;
        }

        public void setIsLeaveOrder(String isLeaveOrder) {
            this.isLeaveOrder = isLeaveOrder;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

    }
}
