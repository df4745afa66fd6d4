/*
 * Holds the response for one patrol task fetched for offline use, as plain mutable beans. The
 * outer object pairs an md5 string with a DataBean for the task. The DataBean carries task-level
 * counts, times and flags plus a list of ItemsBeanX points, and each point nests ItemsBean check
 * entries, an OrderInfoBean for a related work order and a RecordDetailBean for the recorded
 * result. Two accessors do more than read a field: DataBean.getTaskId falls back to id, and
 * ItemsBeanX reaches its upLoad field through getUpdata and setUpdata. All fields are public, so
 * callers can bypass the setters, and each getter returns the stored reference itself.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer wrapper whose md5 and data fields start as null until assigned, so a response that carries
 * no task leaves getData() returning null and callers reading getData().items have two possible
 * nulls to check.
 */
public class PatrolTaskOfflineDetailRsp extends BaseCommonBean {
    /**
     * Kept as a plain string beside data; no method in this class computes it or compares it with
     * the task data.
     */
    public String md5;
    public DataBean data;

    public String getMd5() {
        return md5;
    }

    public DataBean getData() {
        return data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Stores the reference as given; passing null clears the task.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Task-level record. Flags such as disabled, hasCoordinate and scanEnable are held as strings
     * rather than booleans, so their meaning lies in whatever text is stored. The int counts and
     * the long realEndTime read 0 when never set.
     */
    public static class DataBean {
        //社区id
        public String communityId;
        //社区名称
        public String communityName;
        //已完成条目数量
        public int completedItemCount;
        //创建时间
        public String createAt;
        //创建人
        public String createBy;
        //是否可以修改任务，计划下发的任务不可修改
        public String disabled;
        //结束时间
        public String endTime;
        //异常条目数量
        public int errorItemCount;
        //是否需要位置
        public String hasCoordinate;
        //任务id
        public String id;
        //巡检明细
        public List<ItemsBeanX> items;
        //任务名称
        public String name;
        //周期类型
        public String planCycle;
        //周期值
        public String planCycleValue;
        //计划id
        public String planId;
        //真实结束时间
        public long realEndTime;
        //描述
        public String reason;
        //是否启用扫码接单
        public String scanEnable;
        //巡检范围
        public int scope;
        //任务开始时间
        public String startTime;
        //任务状态
        public String taskStatus;
        //任务类型
        public String taskType;
        //租户
        public String tenantId;
        //明细数量
        public int totalItemCount;
        //未更新的留存的巡检条目数量
        public int unUpdataNumber;
        //执行人名称
        public String userName;
        //执行人ID
        public String userOpenId;

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public int getCompletedItemCount() {
            return completedItemCount;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getCreateBy() {
            return createBy;
        }

        /**
         * Returned as the raw string; this class does not turn it into a boolean.
         */
        public String getDisabled() {
            return disabled;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getErrorItemCount() {
            return errorItemCount;
        }

        public String getHasCoordinate() {
            return hasCoordinate;
        }

        /**
         * Raw task id; getTaskId below prefers the taskId field over this value.
         */
        public String getId() {
            return id;
        }

        /** The task's id as the offline screens look it up; falls back to id when not set. */
        public String taskId;

        /**
         * Returns taskId when it is non-null and id otherwise: with taskId null and id "t1" the
         * result is "t1", and with taskId "t2" and id "t1" it is "t2". DataBean has no setter for
         * taskId, so that field changes only through direct field access.
         */
        public String getTaskId() {
            return taskId != null ? taskId : id;
        }

        /**
         * Returns the stored list itself, or null if none was set; unlike ItemsBeanX.images, this
         * list has no empty-list default.
         */
        public List<ItemsBeanX> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        public String getPlanCycle() {
            return planCycle;
        }

        public String getPlanCycleValue() {
            return planCycleValue;
        }

        public String getPlanId() {
            return planId;
        }

        /**
         * Unlike endTime, which is a string, this end time is a long; it also reads 0 when it was
         * never set.
         */
        public long getRealEndTime() {
            return realEndTime;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Raw string with no conversion, like the other flag fields of this bean.
         */
        public String getScanEnable() {
            return scanEnable;
        }

        /**
         * An int here, whereas the unnormal list response keeps its scope as a string.
         */
        public int getScope() {
            return scope;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getTenantId() {
            return tenantId;
        }

        /**
         * Stored as given and not derived from items. For example, a bean holding three items
         * still reports totalItemCount 0 if the field was never set, so the live count comes from
         * getItems().size(). The same holds for the completed and error counts.
         */
        public int getTotalItemCount() {
            return totalItemCount;
        }

        /**
         * Separate stored count; nothing in this class recounts it from the items' upLoad values.
         */
        public int getUnUpdataNumber() {
            return unUpdataNumber;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserOpenId() {
            return userOpenId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setCompletedItemCount(int completedItemCount) {
            this.completedItemCount = completedItemCount;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setErrorItemCount(int errorItemCount) {
            this.errorItemCount = errorItemCount;
        }

        public void setHasCoordinate(String hasCoordinate) {
            this.hasCoordinate = hasCoordinate;
        }

        /**
         * While taskId is null, changing id also changes what getTaskId returns.
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * Keeps the caller's list reference without copying, so later edits to that list show
         * through getItems().
         */
        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlanCycle(String planCycle) {
            this.planCycle = planCycle;
        }

        public void setPlanCycleValue(String planCycleValue) {
            this.planCycleValue = planCycleValue;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setRealEndTime(long realEndTime) {
            this.realEndTime = realEndTime;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setScanEnable(String scanEnable) {
            this.scanEnable = scanEnable;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTotalItemCount(int totalItemCount) {
            this.totalItemCount = totalItemCount;
        }

        public void setUnUpdataNumber(int unUpdataNumber) {
            this.unUpdataNumber = unUpdataNumber;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserOpenId(String userOpenId) {
            this.userOpenId = userOpenId;
        }

        /**
         * One patrol point within the task. images and netImages start as empty lists, so code can
         * add to them without a null check. items, cardNo, orderInfo and recordDetail start as
         * null.
         */
        public static class ItemsBeanX {
            //详细地址
            public String address;
            //事件地址id
            public String addressId;
            //事件地址
            public String addressName;
            //卡片编号列表
            public List<String> cardNo;
            //完成时间
            public String completedTime;
            //经纬度
            public String coordinate;
            //设备id
            public String deviceId;
            //设备名称
            public String deviceName;
            //设备编号
            public String deviceSerialNumber;
            //设备种类
            public String deviceType;
            //设备分类
            public String deviceTypeName;
            //icon
            public String icon;
            //巡检任务明细项id
            public String id;
            //巡检说明图片列表
            public List<String> images = new ArrayList<>();
            //电子巡更的任务 类型
            public String itemType;
            //明细
            public List<ItemsBean> items;
            //显示的网络照片数组
            public List<String> netImages = new ArrayList<>();
            //是否正常
            public String normal;
            //相关工单信息
            public OrderInfoBean orderInfo;
            //巡检明细id
            public String patrolTaskItemId;
            //明细类型
            public String patrolTaskItemType;
            //服务提供商key
            public String providerKey;
            //巡检记录 详情
            public RecordDetailBean recordDetail;
            //是否需要拍照
            public String requirement;
            //设备号
            public String serialNumber;
            //任务id
            public String taskId;
            //模板id
            public String templateId;
            /**
             * Paired with templateId; nothing here checks that the two agree.
             */
            public String templateName;
            //是否更新
            public int upLoad;

            public String getAddress() {
                return address;
            }

            public String getAddressId() {
                return addressId;
            }

            public String getAddressName() {
                return addressName;
            }

            /**
             * Null until set, unlike images and netImages, which start empty.
             */
            public List<String> getCardNo() {
                return cardNo;
            }

            public String getCompletedTime() {
                return completedTime;
            }

            public String getCoordinate() {
                return coordinate;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getDeviceSerialNumber() {
                return deviceSerialNumber;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public String getDeviceTypeName() {
                return deviceTypeName;
            }

            public String getIcon() {
                return icon;
            }

            /**
             * Id of this entry. patrolTaskItemId and patrolItemId are separate fields, and unlike
             * DataBean.getTaskId none of them falls back to another.
             */
            public String getId() {
                return id;
            }

            /**
             * Returns the live list. It starts empty, but setImages can replace it with another
             * list or with null.
             */
            public List<String> getImages() {
                return images;
            }

            public String getItemType() {
                return itemType;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * A list separate from images; both start empty and are handed out by reference, so
             * adding to one does not touch the other.
             */
            public List<String> getNetImages() {
                return netImages;
            }

            public String getNormal() {
                return normal;
            }

            /**
             * Null until assigned. A newly built OrderInfoBean already carries isDeal "No",
             * levelId 1 and receptionModeId 2.
             */
            public OrderInfoBean getOrderInfo() {
                return orderInfo;
            }

            public String getPatrolTaskItemId() {
                return patrolTaskItemId;
            }

            public String getPatrolTaskItemType() {
                return patrolTaskItemType;
            }

            public String getProviderKey() {
                return providerKey;
            }

            /**
             * Null until set; once a RecordDetailBean is built, its images and items lists start
             * empty rather than null.
             */
            public RecordDetailBean getRecordDetail() {
                return recordDetail;
            }

            public String getRequirement() {
                return requirement;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            /**
             * Plain read with no fallback, unlike DataBean.getTaskId.
             */
            public String getTaskId() {
                return taskId;
            }

            /** The point's id as the offline device screen looks it up. */
            public String patrolItemId;

            /**
             * ItemsBeanX has no setter for this field, so it is filled only through direct field
             * access and reads null otherwise.
             */
            public String getPatrolItemId() {
                return patrolItemId;
            }

            public String getTemplateId() {
                return templateId;
            }

            public String getTemplateName() {
                return templateName;
            }

            /**
             * Reads the field upLoad under the accessor name getUpdata. Code that goes by accessor
             * names sees this value as updata, while code that goes by field names sees upLoad. An
             * unset value reads 0.
             */
            public int getUpdata() {
                return upLoad;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public void setCardNo(List<String> cardNo) {
                this.cardNo = cardNo;
            }

            public void setCompletedTime(String completedTime) {
                this.completedTime = completedTime;
            }

            public void setCoordinate(String coordinate) {
                this.coordinate = coordinate;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setDeviceSerialNumber(String deviceSerialNumber) {
                this.deviceSerialNumber = deviceSerialNumber;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public void setDeviceTypeName(String deviceTypeName) {
                this.deviceTypeName = deviceTypeName;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Replaces the default empty list; passing null leaves getImages() returning null.
             */
            public void setImages(List<String> images) {
                this.images = images;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            /**
             * Stores the caller's list. RecordDetailBean.items holds the same ItemsBean type, so
             * one entry object can sit in both lists and edits to it show in each.
             */
            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public void setNetImages(List<String> netImages) {
                this.netImages = netImages;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }

            public void setOrderInfo(OrderInfoBean orderInfo) {
                this.orderInfo = orderInfo;
            }

            public void setPatrolTaskItemId(String patrolTaskItemId) {
                this.patrolTaskItemId = patrolTaskItemId;
            }

            public void setPatrolTaskItemType(String patrolTaskItemType) {
                this.patrolTaskItemType = patrolTaskItemType;
            }

            public void setProviderKey(String providerKey) {
                this.providerKey = providerKey;
            }

            public void setRecordDetail(RecordDetailBean recordDetail) {
                this.recordDetail = recordDetail;
            }

            public void setRequirement(String requirement) {
                this.requirement = requirement;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            /**
             * Writes upLoad; the parameter name updata matches the accessor pair, not the field.
             */
            public void setUpdata(int updata) {
                this.upLoad = updata;
            }

            /**
             * One check entry under a point; RecordDetailBean reuses this type for its entries.
             * normalId is the only int field and reads 0 when unset, and every other field is a
             * string that reads null. The value-like fields itemValue, value and patrolItemValue
             * are stored independently, and no setter keeps them in step.
             */
            public static class ItemsBean {
                //创建时间
                public String createAt;
                //创建人
                public String createBy;
                //默认值
                public String defaultValue;
                //巡检明细项id
                public String id;
                //巡检项类型
                public String itemType;
                //巡检项值
                public String itemValue;
                //巡检项名称
                public String name;
                //选择项id   如 选择正常、选择异常
                public int normalId;
                //抄表专用字段，记录巡检项值对应的最小值
                public String normalValue;
                //巡检项对应id
                public String patrolItemId;
                //巡检项名称
                public String patrolItemName;
                //巡检项录入类型
                public String patrolItemRecordType;
                //巡检区域类型
                public String patrolItemType;
                //巡检项值,抄表专用字段
                public String patrolItemValue;
                //巡检项录入类型  如 选择、描述
                public String recordType;
                //模板id
                public String templateId;
                //更新时间
                public String updateAt;
                //更新人
                public String updateBy;
                //巡检项值   选择项的信息    如  正常、异常
                public String value;

                public String getCreateAt() {
                    return createAt;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public String getId() {
                    return id;
                }

                public String getItemType() {
                    return itemType;
                }

                public String getItemValue() {
                    return itemValue;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Reads 0 when unset; that is the int default, not a value chosen by this class.
                 */
                public int getNormalId() {
                    return normalId;
                }

                public String getNormalValue() {
                    return normalValue;
                }

                /**
                 * Distinct from id on the same entry; no accessor here falls back between the two.
                 */
                public String getPatrolItemId() {
                    return patrolItemId;
                }

                public String getPatrolItemName() {
                    return patrolItemName;
                }

                public String getPatrolItemRecordType() {
                    return patrolItemRecordType;
                }

                public String getPatrolItemType() {
                    return patrolItemType;
                }

                public String getPatrolItemValue() {
                    return patrolItemValue;
                }

                /**
                 * recordType and patrolItemRecordType are separate fields, and no setter updates
                 * one from the other.
                 */
                public String getRecordType() {
                    return recordType;
                }

                public String getTemplateId() {
                    return templateId;
                }

                public String getUpdateAt() {
                    return updateAt;
                }

                public String getUpdateBy() {
                    return updateBy;
                }

                public String getValue() {
                    return value;
                }

                public void setCreateAt(String createAt) {
                    this.createAt = createAt;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public void setDefaultValue(String defaultValue) {
                    this.defaultValue = defaultValue;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public void setItemValue(String itemValue) {
                    this.itemValue = itemValue;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNormalId(int normalId) {
                    this.normalId = normalId;
                }

                public void setNormalValue(String normalValue) {
                    this.normalValue = normalValue;
                }

                public void setPatrolItemId(String patrolItemId) {
                    this.patrolItemId = patrolItemId;
                }

                public void setPatrolItemName(String patrolItemName) {
                    this.patrolItemName = patrolItemName;
                }

                public void setPatrolItemRecordType(String patrolItemRecordType) {
                    this.patrolItemRecordType = patrolItemRecordType;
                }

                public void setPatrolItemType(String patrolItemType) {
                    this.patrolItemType = patrolItemType;
                }

                public void setPatrolItemValue(String patrolItemValue) {
                    this.patrolItemValue = patrolItemValue;
                }

                public void setRecordType(String recordType) {
                    this.recordType = recordType;
                }

                public void setTemplateId(String templateId) {
                    this.templateId = templateId;
                }

                public void setUpdateAt(String updateAt) {
                    this.updateAt = updateAt;
                }

                public void setUpdateBy(String updateBy) {
                    this.updateBy = updateBy;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Work-order data attached to a point. Three fields get non-null defaults at
             * construction: isDeal "No", levelId 1 and receptionModeId 2. A freshly built bean
             * therefore already carries these values even if no setter is called. The three
             * resource lists start as null.
             */
            public static class OrderInfoBean {
                //受理内容
                public String acceptContent;
                //受理备注
                public String acceptedNotes;
                //录音文件名称
                public String audioName;
                //录音文件订单url
                public String audioUrl;
                //执行人id
                public String executorOpenId;
                //执行人名称
                public String executorUserName;
                //执行人电话
                public String executorUserPhone;
                //是否立即处理
                public String isDeal = "No";
                //工单等级
                public int levelId = 1;
                //本地资源列表
                public List<String> localResourceList;
                //网络资源列表
                public List<String> netResourceList;
                //接待方式
                public int receptionModeId = 2;
                //资源列表
                public List<ResourcesEntity> resourceList;
                //类型id
                public String typeId;
                //类型名称
                public String typeName;

                public String getAcceptContent() {
                    return acceptContent;
                }

                public String getAcceptedNotes() {
                    return acceptedNotes;
                }

                public String getAudioName() {
                    return audioName;
                }

                public String getAudioUrl() {
                    return audioUrl;
                }

                public String getExecutorOpenId() {
                    return executorOpenId;
                }

                public String getExecutorUserName() {
                    return executorUserName;
                }

                public String getExecutorUserPhone() {
                    return executorUserPhone;
                }

                /**
                 * Returns "No" until setIsDeal is called; setIsDeal(null) replaces that default
                 * with null.
                 */
                public String getIsDeal() {
                    return isDeal;
                }

                /**
                 * Reads 1 for a new bean rather than the int default 0.
                 */
                public int getLevelId() {
                    return levelId;
                }

                public List<String> getLocalResourceList() {
                    return localResourceList;
                }

                public List<String> getNetResourceList() {
                    return netResourceList;
                }

                /**
                 * Reads 2 for a new bean rather than 0.
                 */
                public int getReceptionModeId() {
                    return receptionModeId;
                }

                /**
                 * Null until set. localResourceList and netResourceList are separate string lists,
                 * and no method here merges them into this list of entities.
                 */
                public List<ResourcesEntity> getResourceList() {
                    return resourceList;
                }

                public String getTypeId() {
                    return typeId;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setAcceptContent(String acceptContent) {
                    this.acceptContent = acceptContent;
                }

                public void setAcceptedNotes(String acceptedNotes) {
                    this.acceptedNotes = acceptedNotes;
                }

                public void setAudioName(String audioName) {
                    this.audioName = audioName;
                }

                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public void setExecutorOpenId(String executorOpenId) {
                    this.executorOpenId = executorOpenId;
                }

                public void setExecutorUserName(String executorUserName) {
                    this.executorUserName = executorUserName;
                }

                public void setExecutorUserPhone(String executorUserPhone) {
                    this.executorUserPhone = executorUserPhone;
                }

                public void setIsDeal(String isDeal) {
                    this.isDeal = isDeal;
                }

                public void setLevelId(int levelId) {
                    this.levelId = levelId;
                }

                public void setLocalResourceList(List<String> localResourceList) {
                    this.localResourceList = localResourceList;
                }

                public void setNetResourceList(List<String> netResourceList) {
                    this.netResourceList = netResourceList;
                }

                public void setReceptionModeId(int receptionModeId) {
                    this.receptionModeId = receptionModeId;
                }

                public void setResourceList(List<ResourcesEntity> resourceList) {
                    this.resourceList = resourceList;
                }

                public void setTypeId(String typeId) {
                    this.typeId = typeId;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                /**
                 * One resource attached to a work order. type starts as "IMAGE", so an entry built
                 * with only a url already carries that type.
                 */
                public static class ResourcesEntity {
                    //接口有用字段
                    public String type = "IMAGE";
                    /**
                     * Starts null; of the two fields the interface note covers, it is the only one
                     * without a default.
                     */
                    public String url;

                    //其他业务字段
                    public String bizType;
                    /**
                     * Starts null like bizType, and no method here derives it from url.
                     */
                    public String thumbnails;

                    public String getBizType() {
                        return bizType;
                    }

                    public String getThumbnails() {
                        return thumbnails;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setBizType(String bizType) {
                        this.bizType = bizType;
                    }

                    public void setThumbnails(String thumbnails) {
                        this.thumbnails = thumbnails;
                    }

                    /**
                     * Overrides the "IMAGE" default; passing null leaves getType() returning null.
                     */
                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }

            /**
             * Recorded outcome for a point. Both images and items start as empty lists, whereas on
             * ItemsBeanX only images has that default and items starts null. items reuses the
             * ItemsBean check-entry type.
             */
            public static class RecordDetailBean {
                //类型id
                public String categoryId;
                //类型名称
                public String categoryName;
                //完成时间
                public String completedTime;
                //图片说明
                public List<String> images = new ArrayList<>();
                //巡检明细
                public List<ItemsBean> items = new ArrayList<>();
                //是否正常
                public String normal;
                //工单id
                public String orderId;
                //执行人名称
                public String userName;
                //执行人id
                public String userOpenId;
                //执行人电话
                public String userPhone;

                public String getCategoryId() {
                    return categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                /**
                 * Stored separately from ItemsBeanX.completedTime; nothing here copies one into
                 * the other.
                 */
                public String getCompletedTime() {
                    return completedTime;
                }

                public List<String> getImages() {
                    return images;
                }

                /**
                 * Empty for a new bean, and null only after setItems(null).
                 */
                public List<ItemsBean> getItems() {
                    return items;
                }

                public String getNormal() {
                    return normal;
                }

                /**
                 * A plain id string; nothing here links it to the point's OrderInfoBean.
                 */
                public String getOrderId() {
                    return orderId;
                }

                public String getUserName() {
                    return userName;
                }

                public String getUserOpenId() {
                    return userOpenId;
                }

                public String getUserPhone() {
                    return userPhone;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setCompletedTime(String completedTime) {
                    this.completedTime = completedTime;
                }

                /**
                 * Replaces the default empty list with the caller's reference, or with null if
                 * null is passed.
                 */
                public void setImages(List<String> images) {
                    this.images = images;
                }

                public void setItems(List<ItemsBean> items) {
                    this.items = items;
                }

                public void setNormal(String normal) {
                    this.normal = normal;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public void setUserOpenId(String userOpenId) {
                    this.userOpenId = userOpenId;
                }

                public void setUserPhone(String userPhone) {
                    this.userPhone = userPhone;
                }
            }
        }
    }
}
