/*
 * Carries one complaint's detail reply: DataBean holds the complaint's text fields, its attached
 * resources and a timeline. The timeline is a list of lists of TimeLineItemsBean. Each item
 * implements the adapter library's MultiItemEntity, so a multi-type list adapter reads getItemType
 * to choose each row's layout. Two classes share the name ResourcesListBean: the complaint's own
 * holds only a url, and the timeline item's adds bizType.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class WorkOrderComplaintDetailRsp extends BaseCommonBean {

    /**
     * Null until set; every reader of the detail goes through this one object.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String acceptContent;
        public String address;
        public String areaName;
        public String createSource;
        /**
         * A String, while a timeline item's operationTime is a long, so the two kinds of time need
         * different handling wherever both are shown.
         */
        public String createTime;
        public String createUserName;
        public String customerName;
        public String customerPhone;
        public String groupComplaintId;
        public String id;
        /**
         * Both isLeaveOrder and status arrive as Strings, not booleans or numbers, so any check on
         * them compares text.
         */
        public String isLeaveOrder;
        public String managerUserName;
        public String orderNumber;
        public String requireContent;
        /**
         * Holds DataBean.ResourcesListBean, the url-only class; its elements are a different type
         * from the timeline's resources, and neither converts to the other.
         */
        public List<ResourcesListBean> resourcesList;
        public String returnVisitDesc;
        public String status;
        /**
         * Each outer element is itself a list of TimeLineItemsBean, so an adapter that takes a
         * flat list needs the inner lists joined first.
         */
        public List<List<TimeLineItemsBean>> timeLineItems;
        public String typeName;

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

        public String getCreateSource() {
            return createSource;
        }

        public void setCreateSource(String createSource) {
            this.createSource = createSource;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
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

        public String getManagerUserName() {
            return managerUserName;
        }

        public void setManagerUserName(String managerUserName) {
            this.managerUserName = managerUserName;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getRequireContent() {
            return requireContent;
        }

        public void setRequireContent(String requireContent) {
            this.requireContent = requireContent;
        }

        public List<ResourcesListBean> getResourcesList() {
            return resourcesList;
        }

        public void setResourcesList(List<ResourcesListBean> resourcesList) {
            this.resourcesList = resourcesList;
        }

        public String getReturnVisitDesc() {
            return returnVisitDesc;
        }

        public void setReturnVisitDesc(String returnVisitDesc) {
            this.returnVisitDesc = returnVisitDesc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<List<TimeLineItemsBean>> getTimeLineItems() {
            return timeLineItems;
        }

        public void setTimeLineItems(List<List<TimeLineItemsBean>> timeLineItems) {
            this.timeLineItems = timeLineItems;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * The complaint-level resource, only a url. It has the same simple name as the timeline
         * item's class but is a separate type.
         */
        public static class ResourcesListBean {
            public String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }

        /**
         * A timeline entry. A multi-type adapter uses its getItemType value to pick the row
         * layout, so the adapter must register a layout for every value this field can hold.
         */
        public static class TimeLineItemsBean implements MultiItemEntity {
            /**
             * The constants' ordinals are the item type values: TYPE_1 is 0, TYPE_2 is 1, TYPE_3
             * is 2. Reordering or inserting constants changes what stored itemType numbers mean.
             */
            public enum item_type {
                TYPE_1,
                TYPE_2,
                TYPE_3
            }

            public String acceptStatus;
            /**
             * Starts at TYPE_1's ordinal, 0, for any item built through the constructor. Another
             * layout needs setItemType, e.g. setItemType(item_type.TYPE_2.ordinal()) stores 1.
             */
            public int itemType = item_type.TYPE_1.ordinal();
            public String operation;
            public String operationNotes;
            /**
             * A long, unlike DataBean's String createTime; 0 when never set.
             */
            public long operationTime;
            public String operationUserName;
            public String orderType;
            public String repairUserName;
            public String repairUserPhone;
            /**
             * Inside this class, ResourcesListBean resolves to the nested class declared below
             * (bizType plus url), not DataBean.ResourcesListBean, because the nearer member type
             * shadows the outer one.
             */
            public List<ResourcesListBean> resourcesList;


            public String getAcceptStatus() {
                return acceptStatus;
            }

            public void setAcceptStatus(String acceptStatus) {
                this.acceptStatus = acceptStatus;
            }

            /**
             * Returns the stored field rather than a constant, so each item can choose its own
             * layout.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getOperation() {
                return operation;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            public String getOperationNotes() {
                return operationNotes;
            }

            public void setOperationNotes(String operationNotes) {
                this.operationNotes = operationNotes;
            }

            public long getOperationTime() {
                return operationTime;
            }

            public void setOperationTime(long operationTime) {
                this.operationTime = operationTime;
            }

            public String getOperationUserName() {
                return operationUserName;
            }

            public void setOperationUserName(String operationUserName) {
                this.operationUserName = operationUserName;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getRepairUserName() {
                return repairUserName;
            }

            public void setRepairUserName(String repairUserName) {
                this.repairUserName = repairUserName;
            }

            public String getRepairUserPhone() {
                return repairUserPhone;
            }

            public void setRepairUserPhone(String repairUserPhone) {
                this.repairUserPhone = repairUserPhone;
            }

            public List<ResourcesListBean> getResourcesList() {
                return resourcesList;
            }

            public void setResourcesList(List<ResourcesListBean> resourcesList) {
                this.resourcesList = resourcesList;
            }

            /**
             * The timeline's resource type: a url plus its bizType.
             */
            public static class ResourcesListBean {
                public String bizType;
                public String url;

                public String getBizType() {
                    return bizType;
                }

                public void setBizType(String bizType) {
                    this.bizType = bizType;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

            }

        }

    }
}
