/*
 * Holds the full detail reply for one business order as a tree of nested beans. The tree covers
 * base order info, acceptance info with its service fee and fee items, type settings, return visit
 * info, a timeline of operations and a material list. Each nested type is plain data with getters
 * and setters and no logic, so any level can be null on its own and callers walk down the tree
 * checking each step. Timeline entries implement the adapter library's MultiItemEntity, so a
 * multi-type list can show them row by row by their item type.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.ResourceBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessDetailRsp extends BaseCommonBean {

    /**
     * Root of the tree and null until set; every read of nested order data starts with a check
     * here.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the sections of one order. Each section field is independent of the others, so a
     * filled base info section says nothing about whether acceptance, return visit or the timeline
     * are present.
     */
    public static class DataBean {
        /**
         * Acceptance section with who accepted, timing, attached resources, a sign resource and
         * the service fee. It stays null until set.
         */
        public AcceptedBaseInfoBean acceptedBaseInfo;
        public BusinessTypeSettingsInfoBean businessTypeSettingsInfo;
        public String id;
        /**
         * Kept as a String, not a boolean, so any test of it compares text. Null is a separate
         * case from every text value.
         */
        public String isModifyType;
        /**
         * Inside DataBean this simple name resolves to the MaterialFeeItemListBean declared
         * further down in DataBean, not to the same-named class nested in
         * BusinessOrderServiceFeeBean. The fields match, but the two list types cannot be assigned
         * to each other.
         */
        public List<MaterialFeeItemListBean> materialFeeItemList;
        public OrderBaseInfoBean orderBaseInfo;
        public ReturnVisitBaseInfoBean returnVisitBaseInfo;
        public String taskItemId;
        /**
         * Each element reports its own row type through getItemType, so the list order here is the
         * display order and each entry picks its own layout.
         */
        public List<TimeLineItemsBean> timeLineItems;
        /**
         * Material rows of type BusinessAcceptOrderMaterial, each holding a name, model and total
         * as Strings.
         */
        public List<BusinessAcceptOrderMaterial> wuList;
        /**
         * passSend and patrolTask are primitive booleans, so a value that is never set reads false
         * and cannot be told from an explicit false.
         */
        public boolean passSend;
        public boolean patrolTask;
        /**
         * Only a getter is declared for this field, so writes go to the public field itself. It is
         * separate from TimeLineItemsBean.acceptStatus; each timeline entry keeps its own value,
         * and nothing here keeps them in step.
         */
        public String acceptStatus;

        public String getAcceptStatus() {
            return acceptStatus;
        }

        public AcceptedBaseInfoBean getAcceptedBaseInfo() {
            return acceptedBaseInfo;
        }

        public void setAcceptedBaseInfo(AcceptedBaseInfoBean acceptedBaseInfo) {
            this.acceptedBaseInfo = acceptedBaseInfo;
        }

        public BusinessTypeSettingsInfoBean getBusinessTypeSettingsInfo() {
            return businessTypeSettingsInfo;
        }

        public void setBusinessTypeSettingsInfo(BusinessTypeSettingsInfoBean businessTypeSettingsInfo) {
            this.businessTypeSettingsInfo = businessTypeSettingsInfo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsModifyType() {
            return isModifyType;
        }

        public void setIsModifyType(String isModifyType) {
            this.isModifyType = isModifyType;
        }

        public List<MaterialFeeItemListBean> getMaterialFeeItemList() {
            return materialFeeItemList;
        }

        public void setMaterialFeeItemList(List<MaterialFeeItemListBean> materialFeeItemList) {
            this.materialFeeItemList = materialFeeItemList;
        }

        public OrderBaseInfoBean getOrderBaseInfo() {
            return orderBaseInfo;
        }

        public void setOrderBaseInfo(OrderBaseInfoBean orderBaseInfo) {
            this.orderBaseInfo = orderBaseInfo;
        }

        public ReturnVisitBaseInfoBean getReturnVisitBaseInfo() {
            return returnVisitBaseInfo;
        }

        public void setReturnVisitBaseInfo(ReturnVisitBaseInfoBean returnVisitBaseInfo) {
            this.returnVisitBaseInfo = returnVisitBaseInfo;
        }

        public String getTaskItemId() {
            return taskItemId;
        }

        public void setTaskItemId(String taskItemId) {
            this.taskItemId = taskItemId;
        }

        public List<TimeLineItemsBean> getTimeLineItems() {
            return timeLineItems;
        }

        public void setTimeLineItems(List<TimeLineItemsBean> timeLineItems) {
            this.timeLineItems = timeLineItems;
        }

        public List<BusinessAcceptOrderMaterial> getWuList() {
            return wuList;
        }

        public void setWuList(List<BusinessAcceptOrderMaterial> wuList) {
            this.wuList = wuList;
        }

        public boolean isPassSend() {
            return passSend;
        }

        public void setPassSend(boolean passSend) {
            this.passSend = passSend;
        }

        public boolean isPatrolTask() {
            return patrolTask;
        }

        public void setPatrolTask(boolean patrolTask) {
            this.patrolTask = patrolTask;
        }

        /**
         * Acceptance details. The start, end and use times are Strings kept exactly as received,
         * and nothing here parses them or checks that they agree with each other.
         */
        public static class AcceptedBaseInfoBean {
            public String acceptedNotes;
            public String acceptedUserName;
            public String acceptedUserPhone;
            public BusinessOrderServiceFeeBean businessOrderServiceFee;
            public String chargeType;
            public String endTime;
            /**
             * A list of ResourceBean entries, the same type signResource holds as one entry on its
             * own, outside any list.
             */
            public List<ResourceBean> resourcesList;
            public ResourceBean signResource;
            public String startTime;
            public String useTime;

            public String getAcceptedNotes() {
                return acceptedNotes;
            }

            public void setAcceptedNotes(String acceptedNotes) {
                this.acceptedNotes = acceptedNotes;
            }

            public String getAcceptedUserName() {
                return acceptedUserName;
            }

            /**
             * acceptedUserPhone has only this getter and no setter, so it is written through the
             * public field, unlike acceptedUserName beside it.
             */
            public String getAcceptedUserPhone() {
                return acceptedUserPhone;
            }

            public void setAcceptedUserName(String acceptedUserName) {
                this.acceptedUserName = acceptedUserName;
            }

            public BusinessOrderServiceFeeBean getBusinessOrderServiceFee() {
                return businessOrderServiceFee;
            }

            public void setBusinessOrderServiceFee(BusinessOrderServiceFeeBean businessOrderServiceFee) {
                this.businessOrderServiceFee = businessOrderServiceFee;
            }

            public String getChargeType() {
                return chargeType;
            }

            public void setChargeType(String chargeType) {
                this.chargeType = chargeType;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public List<ResourceBean> getResourcesList() {
                return resourcesList;
            }

            public void setResourcesList(List<ResourceBean> resourcesList) {
                this.resourcesList = resourcesList;
            }

            public ResourceBean getSignResource() {
                return signResource;
            }

            public void setSignResource(ResourceBean signResource) {
                this.signResource = signResource;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getUseTime() {
                return useTime;
            }

            public void setUseTime(String useTime) {
                this.useTime = useTime;
            }

            /**
             * Fee order attached to the acceptance. total is a String and is never compared with
             * the item costs, so a total of "30" next to items costing "10" and "15" is held
             * unchanged.
             */
            public static class BusinessOrderServiceFeeBean {
                public String feeOrderNumber;
                /**
                 * Here the simple name resolves to the class nested right below, the innermost
                 * declaration, which shadows DataBean.MaterialFeeItemListBean within this class.
                 */
                public List<MaterialFeeItemListBean> materialFeeItemList;
                public String status;
                public String total;
                public String tradeNo;

                public String getFeeOrderNumber() {
                    return feeOrderNumber;
                }

                public void setFeeOrderNumber(String feeOrderNumber) {
                    this.feeOrderNumber = feeOrderNumber;
                }

                public List<MaterialFeeItemListBean> getMaterialFeeItemList() {
                    return materialFeeItemList;
                }

                public void setMaterialFeeItemList(List<MaterialFeeItemListBean> materialFeeItemList) {
                    this.materialFeeItemList = materialFeeItemList;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getTradeNo() {
                    return tradeNo;
                }

                public void setTradeNo(String tradeNo) {
                    this.tradeNo = tradeNo;
                }

                /**
                 * Has the same three String fields as DataBean.MaterialFeeItemListBean but is a
                 * distinct type. Moving items between the two lists means copying cost, material
                 * and materialCost one field at a time.
                 */
                public static class MaterialFeeItemListBean {
                    /**
                     * Costs are Strings, so adding them up needs parsing, and null or non-numeric
                     * text has to be handled there.
                     */
                    public String cost;
                    public String material;
                    public String materialCost;

                    public String getCost() {
                        return cost;
                    }

                    public void setCost(String cost) {
                        this.cost = cost;
                    }

                    public String getMaterial() {
                        return material;
                    }

                    public void setMaterial(String material) {
                        this.material = material;
                    }

                    public String getMaterialCost() {
                        return materialCost;
                    }

                    public void setMaterialCost(String materialCost) {
                        this.materialCost = materialCost;
                    }

                }

            }

        }

        /**
         * One material row in wuList. total is text, so "2" and "2.0" are different Strings and
         * compare unequal even though they read the same.
         */
        public static class BusinessAcceptOrderMaterial {
            public String materialName;
            public String model;
            public String total;

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

        }

        /**
         * This is the item type used by DataBean.materialFeeItemList, not by
         * BusinessOrderServiceFeeBean.materialFeeItemList.
         */
        public static class MaterialFeeItemListBean {
            public String cost;
            public String material;
            public String materialCost;

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public String getMaterial() {
                return material;
            }

            public void setMaterial(String material) {
                this.material = material;
            }

            public String getMaterialCost() {
                return materialCost;
            }

            public void setMaterialCost(String materialCost) {
                this.materialCost = materialCost;
            }

        }

        /**
         * Base order section. Its operateUserName and resourcesList have getters but no setters,
         * so they are written through their public fields. Every other field below has both a
         * getter and a setter.
         */
        public static class OrderBaseInfoBean {
            public String operateUserName;
            /**
             * Separate from AcceptedBaseInfoBean.resourcesList. Both hold ResourceBean entries,
             * one list on the order section and one on the acceptance section, and neither is
             * copied from the other here.
             */
            public List<ResourceBean> resourcesList;

            public String getOperateUserName() {
                return operateUserName;
            }

            public List<ResourceBean> getResourcesList() {
                return resourcesList;
            }

            public String address;
            public String areaId;
            public String audioName;
            public String audioUrl;
            public String businessOrderId;
            public String communityName;
            /**
             * contactNumber, contacts, customerName and phone are four independent fields, and
             * nothing here keeps them in step or picks one over another.
             */
            public String contactNumber;
            public String contacts;
            public String createSource;
            public String createTime;
            public String customerName;
            public String isPublic;
            public String levelId;
            public String levelName;
            public String notes;
            public String orderNumber;
            public String orderType;
            public String phone;
            public String receptionModeName;
            /**
             * The only long in this section, while createTime and visitTime are Strings. It reads
             * 0 until set and cannot be compared with those times without first converting one
             * side.
             */
            public long requiredCompletedTime;
            public String status;
            public String topTypeId;
            public String typeName;
            public String visitType;
            public String visitTime;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAudioName() {
                return audioName;
            }

            public void setAudioName(String audioName) {
                this.audioName = audioName;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public String getBusinessOrderId() {
                return businessOrderId;
            }

            public void setBusinessOrderId(String businessOrderId) {
                this.businessOrderId = businessOrderId;
            }

            public String getCommunityName() {
                return communityName;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public void setContactNumber(String contactNumber) {
                this.contactNumber = contactNumber;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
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

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getIsPublic() {
                return isPublic;
            }

            public void setIsPublic(String isPublic) {
                this.isPublic = isPublic;
            }

            public String getLevelId() {
                return levelId;
            }

            public void setLevelId(String levelId) {
                this.levelId = levelId;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getReceptionModeName() {
                return receptionModeName;
            }

            public void setReceptionModeName(String receptionModeName) {
                this.receptionModeName = receptionModeName;
            }

            public long getRequiredCompletedTime() {
                return requiredCompletedTime;
            }

            public void setRequiredCompletedTime(long requiredCompletedTime) {
                this.requiredCompletedTime = requiredCompletedTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTopTypeId() {
                return topTypeId;
            }

            public void setTopTypeId(String topTypeId) {
                this.topTypeId = topTypeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getVisitType() {
                return visitType;
            }

            public void setVisitType(String visitType) {
                this.visitType = visitType;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

        }

        /**
         * Return visit section. resolve is a primitive boolean that reads false until set, so a
         * missing value looks the same as an unresolved one.
         */
        public static class ReturnVisitBaseInfoBean {
            public String notes;
            public String satisfactionMode;
            public boolean resolve;

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public String getSatisfactionMode() {
                return satisfactionMode;
            }

            public void setSatisfactionMode(String satisfactionMode) {
                this.satisfactionMode = satisfactionMode;
            }

            public boolean isResolve() {
                return resolve;
            }

            public void setResolve(boolean resolve) {
                this.resolve = resolve;
            }

        }

        /**
         * Implements MultiItemEntity, whose getItemType a multi-item adapter calls to choose each
         * row's layout. The value stored in itemType alone decides which layout an entry gets.
         */
        public static class TimeLineItemsBean implements MultiItemEntity {
            public String acceptStatus;
            public String closeReason;
            /**
             * Reads 0 until set, so every entry whose type is never assigned lands on the type-0
             * layout.
             */
            public int itemType;
            public String operation;
            public String operationNotes;
            /**
             * Held as a long that reads 0 when unset, unlike the String time fields elsewhere in
             * this reply, so the two forms need converting before any comparison.
             */
            public long operationTime;
            public String operationUserName;
            public String repairUserName;
            public String repairUserPhone;
            /**
             * Elements are ResourcesListBeanXX, a different type from the ResourceBean used in the
             * acceptance and order sections, so entries from those lists are not interchangeable
             * with these.
             */
            public List<ResourcesListBeanXX> resourcesList;

            public String getAcceptStatus() {
                return acceptStatus;
            }

            public void setAcceptStatus(String acceptStatus) {
                this.acceptStatus = acceptStatus;
            }

            public String getCloseReason() {
                return closeReason;
            }

            public void setCloseReason(String closeReason) {
                this.closeReason = closeReason;
            }

            /**
             * This override is what the adapter reads for the row type, so changing it or the
             * itemType field changes which layout every timeline row uses.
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

            public List<ResourcesListBeanXX> getResourcesList() {
                return resourcesList;
            }

            public void setResourcesList(List<ResourcesListBeanXX> resourcesList) {
                this.resourcesList = resourcesList;
            }

            /**
             * One attached resource of a timeline entry. thumbnails is a single String, not a
             * list, and bizType is kept as text.
             */
            public static class ResourcesListBeanXX {
                public String thumbnails;
                public String url;
                public String bizType;

                public String getThumbnails() {
                    return thumbnails;
                }

                public void setThumbnails(String thumbnails) {
                    this.thumbnails = thumbnails;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getBizType() {
                    return bizType;
                }

                public void setBizType(String bizType) {
                    this.bizType = bizType;
                }

            }

        }

        /**
         * Three switches held as Strings, so each test compares text. Null is a state of its own,
         * apart from any text value, and has to be handled separately.
         */
        public static class BusinessTypeSettingsInfoBean {
            public String isReturnVisit;
            public String isCharge;
            public String isSign;

            public String getIsReturnVisit() {
                return isReturnVisit;
            }

            public void setIsReturnVisit(String isReturnVisit) {
                this.isReturnVisit = isReturnVisit;
            }

            public String getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(String isCharge) {
                this.isCharge = isCharge;
            }

            public String getIsSign() {
                return isSign;
            }

            public void setIsSign(String isSign) {
                this.isSign = isSign;
            }

        }

    }
}
