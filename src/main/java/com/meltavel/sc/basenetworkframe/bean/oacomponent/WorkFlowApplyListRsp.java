/*
 * Holds one page of workflow application records as plain mutable data. The outer class carries
 * paging counters and an md5 string, and listData holds one ListDataBean per record. Each record
 * nests one FormDataBean, which holds its field entries and their options, plus a list of
 * CurrentHandlersBean entries. Every field is public and has a getter and setter that only read or
 * assign, so writing a field directly has the same effect as calling its setter. Nothing here
 * checks, copies or derives a value: unset object fields stay null, and unset primitives stay 0 or
 * false.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 工作流申请--响应
 */
public class WorkFlowApplyListRsp extends BaseCommonBean {

    /**
     * The md5 string is kept exactly as given; nothing here computes it or checks it against
     * listData.
     */
    public String md5;
    /**
     * The four paging ints are independent of each other. For example, with pageSize 20, setting
     * totalCount to 45 leaves totalPage at whatever it already held (0 if never set), because no
     * setter derives one value from another.
     */
    public int pageIndex;
    public int pageSize;
    public String scope;
    public int totalCount;
    public int totalPage;
    /**
     * listData is null until set, and a null list is a different state from an empty one, so
     * readers must handle both.
     */
    public List<ListDataBean> listData;

    /**
     * Returns the stored list reference itself, so adding or removing entries through the result
     * changes this response.
     */
    public List<ListDataBean> getListData() {
        return listData;
    }

    public String getMd5() {
        return md5;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getScope() {
        return scope;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * The given list is stored as is, not copied, so later changes to the caller's list also show
     * up here.
     */
    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Holds one application record as flat fields plus three nested parts: formData,
     * currentHandlers and applyUserPostName.
     */
    public static class ListDataBean {

        public String applyCode;
        public String applyStatus;
        /**
         * applyTime and createTime are longs and default to 0 when never set, so a 0 here cannot
         * be told apart from a value that was set to 0.
         */
        public long applyTime;
        /**
         * applyUserId is an int, while createId, updateId and CurrentHandlersBean.userId are
         * Strings. Comparing the applicant with a handler therefore needs a conversion, for
         * example String.valueOf(applyUserId).equals(handler.userId).
         */
        public int applyUserId;
        public String applyUserName;
        public String companyId;
        public String companyName;
        public String companyType;
        public String createId;
        public String createName;
        public long createTime;
        /**
         * formData is a single nested object and is null until set, so check it before reading its
         * fields.
         */
        public FormDataBean formData;
        public String groupId;
        public String groupName;
        public String id;
        public String isCustom;
        /**
         * The field is named isOver, but its accessors are isOver() and setOver(boolean). Under
         * JavaBeans naming the property is therefore "over", while direct field access uses
         * "isOver", so tools that map by property name and tools that map by field name see
         * different names.
         */
        public boolean isOver;
        public String keyMesage;
        public String tenantId;
        public String thirdId;
        public String updateId;
        public String updateName;
        public String workflowId;
        public String workflowName;
        public String workflowVersionId;
        /**
         * currentHandlers and applyUserPostName are stored by reference, so each one may be null,
         * empty, or shared with whoever set it.
         */
        public List<CurrentHandlersBean> currentHandlers;
        public List<String> applyUserPostName;
        public String uniqueKey;
        public String currNodeId;
        public String currNodeName;
        public String appDetailUrl;

        public String getAppDetailUrl() {
            return appDetailUrl;
        }

        public void setAppDetailUrl(String appDetailUrl) {
            this.appDetailUrl = appDetailUrl;
        }

        public String getCurrNodeId() {
            return currNodeId;
        }

        public void setCurrNodeId(String currNodeId) {
            this.currNodeId = currNodeId;
        }

        public String getCurrNodeName() {
            return currNodeName;
        }

        public void setCurrNodeName(String currNodeName) {
            this.currNodeName = currNodeName;
        }

        public String getUniqueKey() {
            return uniqueKey;
        }

        public void setUniqueKey(String uniqueKey) {
            this.uniqueKey = uniqueKey;
        }

        public List<String> getApplyUserPostName() {
            return applyUserPostName;
        }

        public void setApplyUserPostName(List<String> applyUserPostName) {
            this.applyUserPostName = applyUserPostName;
        }

        public String getApplyCode() {
            return applyCode;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public int getApplyUserId() {
            return applyUserId;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyType() {
            return companyType;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateName() {
            return createName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public FormDataBean getFormData() {
            return formData;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getId() {
            return id;
        }

        public String getIsCustom() {
            return isCustom;
        }

        public String getKeyMesage() {
            return keyMesage;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getThirdId() {
            return thirdId;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getUpdateName() {
            return updateName;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public String getWorkflowName() {
            return workflowName;
        }

        public String getWorkflowVersionId() {
            return workflowVersionId;
        }

        /**
         * Returns false unless a true value was stored through setOver or written directly to the
         * field.
         */
        public boolean isOver() {
            return isOver;
        }

        public void setApplyCode(String applyCode) {
            this.applyCode = applyCode;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public void setApplyUserId(int applyUserId) {
            this.applyUserId = applyUserId;
        }

        public void setApplyUserName(String applyUserName) {
            this.applyUserName = applyUserName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFormData(FormDataBean formData) {
            this.formData = formData;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCustom(String isCustom) {
            this.isCustom = isCustom;
        }

        /**
         * The parameter is named over, so the bare name isOver on the left resolves to the field.
         * If the parameter were renamed to isOver without adding "this.", the line would assign
         * the parameter to itself and leave the field unchanged.
         */
        public void setOver(boolean over) {
            isOver = over;
        }

        public void setKeyMesage(String keyMesage) {
            this.keyMesage = keyMesage;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public void setUpdateName(String updateName) {
            this.updateName = updateName;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }

        public void setWorkflowName(String workflowName) {
            this.workflowName = workflowName;
        }

        public void setWorkflowVersionId(String workflowVersionId) {
            this.workflowVersionId = workflowVersionId;
        }
        public List<CurrentHandlersBean> getCurrentHandlers() {
            return currentHandlers;
        }

        public void setCurrentHandlers(List<CurrentHandlersBean> currentHandlers) {
            this.currentHandlers = currentHandlers;
        }

        /**
         * Holds the form content of one record in two independent shapes: fieldDataJson as a
         * single String, and list as FieldDataJsonBean entries. Setting one never updates the
         * other, so code that changes one must also change the other if both are read.
         */
        public static class FormDataBean {

            /**
             * createTime and updateTime are longs that default to 0, while id, formId, nodeId and
             * applyId are all Strings in this bean.
             */
            public long createTime;
            public String fieldDataJson;
            public String formId;
            public String id;
            public String nodeId;
            public String tenantId;
            public long updateTime;
            public String applyId;

            /**
             * list is null until set and is stored and returned by reference, like the other lists
             * in this file.
             */
            public List<FieldDataJsonBean> list;

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getFieldDataJson() {
                return fieldDataJson;
            }

            public String getFormId() {
                return formId;
            }

            public String getId() {
                return id;
            }

            public String getNodeId() {
                return nodeId;
            }

            public String getTenantId() {
                return tenantId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setFieldDataJson(String fieldDataJson) {
                this.fieldDataJson = fieldDataJson;
            }

            public void setFormId(String formId) {
                this.formId = formId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNodeId(String nodeId) {
                this.nodeId = nodeId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
            public List<FieldDataJsonBean> getList() {
                return list;
            }

            public void setList(List<FieldDataJsonBean> list) {
                this.list = list;
            }

            /**
             * Holds one form field entry. Because fieldValue is a List of Strings, a single-value
             * field and a multi-value field have the same shape: one element versus several.
             */
            public static class FieldDataJsonBean {

                    public String fieldId;
                    public String fieldName;
                    public String fieldType;
                    /**
                     * options holds the offered choices as id/value pairs. Nothing here links an
                     * element of fieldValue to an option, so any lookup between them must compare
                     * the strings directly.
                     */
                    public List<OptionsBean> options;
                    public List<String> fieldValue;

                    public String getFieldId() {
                        return fieldId;
                    }

                    public String getFieldName() {
                        return fieldName;
                    }

                    public String getFieldType() {
                        return fieldType;
                    }

                    public List<OptionsBean> getOptions() {
                        return options;
                    }
                    public List<String> getFieldValue() {
                        return fieldValue;
                    }

                    public void setFieldId(String fieldId) {
                        this.fieldId = fieldId;
                    }

                    public void setFieldName(String fieldName) {
                        this.fieldName = fieldName;
                    }

                    public void setFieldType(String fieldType) {
                        this.fieldType = fieldType;
                    }

                    public void setOptions(List<OptionsBean> options) {
                        this.options = options;
                    }
                    public void setFieldValue(List<String> fieldValue) {
                        this.fieldValue = fieldValue;
                    }

                    /**
                     * Holds an option as an id and display value only, without the checked flag
                     * that the options in WorkFlowFormRsp carry.
                     */
                    public static class OptionsBean {

                        public String optionId;
                        public String optionValue;


                        public String getOptionId() {
                            return optionId;
                        }

                        public String getOptionValue() {
                            return optionValue;
                        }


                        public void setOptionId(String optionId) {
                            this.optionId = optionId;
                        }

                        public void setOptionValue(String optionValue) {
                            this.optionValue = optionValue;
                        }
                    }
            }
        }
        /**
         * Holds one user currently handling the record. Both fields are Strings and are null until
         * set; a record can have any number of these, including none.
         */
        public static class CurrentHandlersBean {

            public String userId;
            public String userName;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
