/*
 * Holds one order detail response: a single DataBean with the order's own fields plus lists of
 * process nodes, record nodes and status nodes, file attachments and a return-visit record. All
 * members are public fields mirrored by plain getters and setters that store and return references
 * unchanged, so a list obtained from a getter is the bean's own list. ProcessNodeVoListBean and
 * OrderRecordNodeVoListBean implement the adapter library's MultiItemEntity, so a multi-type list
 * adapter can take them directly and choose a layout from getItemType. FileBean is shared by the
 * order's attachments and by each record node's attachments.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.StatusBean;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderGovernmentDetailBean extends BaseCommonBean {

    /**
     * Kept as received text next to data; nothing in this class computes it or compares against
     * it.
     */
    public String md5;
    /**
     * A single object rather than a list, and null until set, so callers must check it before
     * reading any order field.
     */
    public DataBean data;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The order detail itself. Status-like values such as orderStatus, priority, isDeadLineRed and
     * isDeadLineTimeOut are raw ints, and their meaning is decided by the code that reads them.
     */
    public static class DataBean {
        public List<ProcessNodeVoListBean> processNodeVoList;
        public List<OrderRecordNodeVoListBean> orderRecordNodeVoList;
        public ReturnVisitInformationVoBean returnVisitInformationVo;
        public String systemNumber;
        public String deadlineTime;
        /**
         * Primitive int flag that reads 0 until set, so an unset value looks the same as an
         * explicit 0; the same holds for isDeadLineTimeOut, orderStatus and priority.
         */
        public int isDeadLineRed;
        public List<OrderStatusNodeVoListBean> orderStatusNodeVoList;
        public String villageId;
        public String reflectPerson;
        public String orderNumber;
        public String eventDescription;
        public String orderId;
        public String reflectLocation;
        /**
         * Times and deadlines are kept as strings exactly as supplied; no parsing or time-zone
         * handling happens in this class.
         */
        public String callTime;
        public String cityLevelDeadline;
        public String cityLevelDispatchTime;
        public String phoneNumber;
        public String signedOssUrl;
        public int orderStatus;
        public String dispatchType;
        public String orderCategory;
        public int priority;
        public String title;
        public int isDeadLineTimeOut;
        /**
         * Declared as ArrayList rather than List, so setOrderFile only accepts an ArrayList, and a
         * caller holding another List type has to copy it into one first.
         */
        public ArrayList<FileBean> orderFile;

        public List<ProcessNodeVoListBean> getProcessNodeVoList() {
            return processNodeVoList;
        }

        public void setProcessNodeVoList(List<ProcessNodeVoListBean> processNodeVoList) {
            this.processNodeVoList = processNodeVoList;
        }

        public List<OrderRecordNodeVoListBean> getOrderRecordNodeVoList() {
            return orderRecordNodeVoList;
        }

        public void setOrderRecordNodeVoList(List<OrderRecordNodeVoListBean> orderRecordNodeVoList) {
            this.orderRecordNodeVoList = orderRecordNodeVoList;
        }

        public ReturnVisitInformationVoBean getReturnVisitInformationVo() {
            return returnVisitInformationVo;
        }

        public void setReturnVisitInformationVo(ReturnVisitInformationVoBean returnVisitInformationVo) {
            this.returnVisitInformationVo = returnVisitInformationVo;
        }

        public String getSystemNumber() {
            return systemNumber;
        }

        public void setSystemNumber(String systemNumber) {
            this.systemNumber = systemNumber;
        }

        public String getDeadlineTime() {
            return deadlineTime;
        }

        public void setDeadlineTime(String deadlineTime) {
            this.deadlineTime = deadlineTime;
        }

        public int getIsDeadLineRed() {
            return isDeadLineRed;
        }

        public void setIsDeadLineRed(int isDeadLineRed) {
            this.isDeadLineRed = isDeadLineRed;
        }

        public List<OrderStatusNodeVoListBean> getOrderStatusNodeVoList() {
            return orderStatusNodeVoList;
        }

        public void setOrderStatusNodeVoList(List<OrderStatusNodeVoListBean> orderStatusNodeVoList) {
            this.orderStatusNodeVoList = orderStatusNodeVoList;
        }

        public String getVillageId() {
            return villageId;
        }

        public void setVillageId(String villageId) {
            this.villageId = villageId;
        }

        public String getReflectPerson() {
            return reflectPerson;
        }

        public void setReflectPerson(String reflectPerson) {
            this.reflectPerson = reflectPerson;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getEventDescription() {
            return eventDescription;
        }

        public void setEventDescription(String eventDescription) {
            this.eventDescription = eventDescription;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getReflectLocation() {
            return reflectLocation;
        }

        public void setReflectLocation(String reflectLocation) {
            this.reflectLocation = reflectLocation;
        }

        public String getCallTime() {
            return callTime;
        }

        public void setCallTime(String callTime) {
            this.callTime = callTime;
        }

        public String getCityLevelDeadline() {
            return cityLevelDeadline;
        }

        public void setCityLevelDeadline(String cityLevelDeadline) {
            this.cityLevelDeadline = cityLevelDeadline;
        }

        public String getCityLevelDispatchTime() {
            return cityLevelDispatchTime;
        }

        public void setCityLevelDispatchTime(String cityLevelDispatchTime) {
            this.cityLevelDispatchTime = cityLevelDispatchTime;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getSignedOssUrl() {
            return signedOssUrl;
        }

        public void setSignedOssUrl(String signedOssUrl) {
            this.signedOssUrl = signedOssUrl;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDispatchType() {
            return dispatchType;
        }

        public void setDispatchType(String dispatchType) {
            this.dispatchType = dispatchType;
        }

        public String getOrderCategory() {
            return orderCategory;
        }

        public void setOrderCategory(String orderCategory) {
            this.orderCategory = orderCategory;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIsDeadLineTimeOut() {
            return isDeadLineTimeOut;
        }

        public void setIsDeadLineTimeOut(int isDeadLineTimeOut) {
            this.isDeadLineTimeOut = isDeadLineTimeOut;
        }

        public ArrayList<FileBean> getOrderFile() {
            return orderFile;
        }

        public void setOrderFile(ArrayList<FileBean> orderFile) {
            this.orderFile = orderFile;
        }

        /**
         * One step of the process flow. Because it implements MultiItemEntity, the adapter calls
         * getItemType on each element to pick its row layout.
         */
        public static class ProcessNodeVoListBean implements MultiItemEntity {

            public String suggestHandleTime;
            public String processNodeId;
            public int nodeStatus;
            /**
             * Stored as given; this class never sorts the list by it, so any ordering by nodeSort
             * is up to the caller.
             */
            public int nodeSort;
            public String nodeName;
            /**
             * Nested object that may be null, so check it before reading timeUint or timeNumber.
             */
            public NodeHandleTimeBean nodeHandleTime;
            public String nodeWorkItem;
            /**
             * Defaults to the ordinal of TYPE_1 in StatusBean.item_type, so each new node reports
             * that view type until setItemType changes it. Because the value is an ordinal,
             * reordering that enum's constants would change the default and the layout it selects.
             */
            public int itemType = StatusBean.item_type.TYPE_1.ordinal();

            @Override
            public int getItemType() {
                return itemType;
            }

            /**
             * Overrides the default for one element; any int is accepted without being checked
             * against StatusBean.item_type.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getSuggestHandleTime() {
                return suggestHandleTime;
            }

            public void setSuggestHandleTime(String suggestHandleTime) {
                this.suggestHandleTime = suggestHandleTime;
            }

            public String getProcessNodeId() {
                return processNodeId;
            }

            public void setProcessNodeId(String processNodeId) {
                this.processNodeId = processNodeId;
            }

            public int getNodeStatus() {
                return nodeStatus;
            }

            public void setNodeStatus(int nodeStatus) {
                this.nodeStatus = nodeStatus;
            }

            public int getNodeSort() {
                return nodeSort;
            }

            public void setNodeSort(int nodeSort) {
                this.nodeSort = nodeSort;
            }

            public String getNodeName() {
                return nodeName;
            }

            public void setNodeName(String nodeName) {
                this.nodeName = nodeName;
            }

            public NodeHandleTimeBean getNodeHandleTime() {
                return nodeHandleTime;
            }

            public void setNodeHandleTime(NodeHandleTimeBean nodeHandleTime) {
                this.nodeHandleTime = nodeHandleTime;
            }

            public String getNodeWorkItem() {
                return nodeWorkItem;
            }

            public void setNodeWorkItem(String nodeWorkItem) {
                this.nodeWorkItem = nodeWorkItem;
            }

            /**
             * Handling time as a pair: timeUint is an int and timeNumber is a string, both stored
             * as given with no conversion between them.
             */
            public static class NodeHandleTimeBean {

                public int timeUint;
                public String timeNumber;

                public int getTimeUint() {
                    return timeUint;
                }

                public void setTimeUint(int timeUint) {
                    this.timeUint = timeUint;
                }

                public String getTimeNumber() {
                    return timeNumber;
                }

                public void setTimeNumber(String timeNumber) {
                    this.timeNumber = timeNumber;
                }
            }
        }

        /**
         * One entry of the order's handling record. It is also a MultiItemEntity with the same
         * TYPE_1 default, so records and process nodes report the same view type unless one is
         * changed.
         */
        public static class OrderRecordNodeVoListBean implements MultiItemEntity {
            public String targetUserId;
            /**
             * Unlike nodeStatus on process nodes this status is a string, so comparisons against
             * it need equals rather than int checks.
             */
            public String recordNodeStatus;
            /**
             * Attachments for this record, using the same FileBean as the order's orderFile. It is
             * declared as ArrayList, so the setter only takes that type.
             */
            public ArrayList<FileBean> fileVo;
            public String handleTime;
            public String targetPerson;
            public String handlerBehavior;
            public int nodeSort;
            public String handlerName;
            public String uploadContent;
            /**
             * Same default as in ProcessNodeVoListBean: the TYPE_1 ordinal, which setItemType can
             * change for each element.
             */
            public int itemType = StatusBean.item_type.TYPE_1.ordinal();

            public String getTargetUserId() {
                return targetUserId;
            }

            public void setTargetUserId(String targetUserId) {
                this.targetUserId = targetUserId;
            }

            public String getRecordNodeStatus() {
                return recordNodeStatus;
            }

            public void setRecordNodeStatus(String recordNodeStatus) {
                this.recordNodeStatus = recordNodeStatus;
            }

            public ArrayList<FileBean> getFileVo() {
                return fileVo;
            }

            public void setFileVo(ArrayList<FileBean> fileVo) {
                this.fileVo = fileVo;
            }

            public String getHandleTime() {
                return handleTime;
            }

            public void setHandleTime(String handleTime) {
                this.handleTime = handleTime;
            }

            public String getTargetPerson() {
                return targetPerson;
            }

            public void setTargetPerson(String targetPerson) {
                this.targetPerson = targetPerson;
            }

            public String getHandlerBehavior() {
                return handlerBehavior;
            }

            public void setHandlerBehavior(String handlerBehavior) {
                this.handlerBehavior = handlerBehavior;
            }

            public int getNodeSort() {
                return nodeSort;
            }

            public void setNodeSort(int nodeSort) {
                this.nodeSort = nodeSort;
            }

            public String getHandlerName() {
                return handlerName;
            }

            public void setHandlerName(String handlerName) {
                this.handlerName = handlerName;
            }

            public String getUploadContent() {
                return uploadContent;
            }

            public void setUploadContent(String uploadContent) {
                this.uploadContent = uploadContent;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }

        /**
         * Return-visit result. satisfaction and isSolve are ints that read 0 until set, while
         * serviceEvaluation stays null until set.
         */
        public static class ReturnVisitInformationVoBean {
            public int satisfaction;
            public String serviceEvaluation;
            public int isSolve;

            public int getSatisfaction() {
                return satisfaction;
            }

            public void setSatisfaction(int satisfaction) {
                this.satisfaction = satisfaction;
            }

            public String getServiceEvaluation() {
                return serviceEvaluation;
            }

            public void setServiceEvaluation(String serviceEvaluation) {
                this.serviceEvaluation = serviceEvaluation;
            }

            public int getIsSolve() {
                return isSolve;
            }

            public void setIsSolve(int isSolve) {
                this.isSolve = isSolve;
            }
        }

        /**
         * One stage of the order's status timeline. isTimeOut and isArrived are int flags, and
         * departureTime is kept as a raw string.
         */
        public static class OrderStatusNodeVoListBean {
            public int nodeSort;
            public String nodeName;
            public int isTimeOut;
            public String departureTime;
            public int isArrived;

            public int getNodeSort() {
                return nodeSort;
            }

            public void setNodeSort(int nodeSort) {
                this.nodeSort = nodeSort;
            }

            public String getNodeName() {
                return nodeName;
            }

            public void setNodeName(String nodeName) {
                this.nodeName = nodeName;
            }

            public int getIsTimeOut() {
                return isTimeOut;
            }

            public void setIsTimeOut(int isTimeOut) {
                this.isTimeOut = isTimeOut;
            }

            public String getDepartureTime() {
                return departureTime;
            }

            public void setDepartureTime(String departureTime) {
                this.departureTime = departureTime;
            }

            public int getIsArrived() {
                return isArrived;
            }

            public void setIsArrived(int isArrived) {
                this.isArrived = isArrived;
            }
        }

        public static class FileBean {
            public String ossUrl;
            /**
             * The field is named isShowIcon, while its accessors isShowIcon() and setShowIcon()
             * follow JavaBeans naming for a property called showIcon. A mapper that works by field
             * name will therefore use a different key from one that works through the accessors.
             */
            public boolean isShowIcon;
            public String fileName;

            public String getOssUrl() {
                return ossUrl;
            }

            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
            }

            public boolean isShowIcon() {
                return isShowIcon;
            }

            public void setShowIcon(boolean showIcon) {
                // The parameter is named showIcon, so the field can be assigned without a this.
                // prefix.
                isShowIcon = showIcon;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }
        }
    }
}
