/*
 * Holds one workflow application's detail as a tree of plain mutable beans. The outer response
 * carries a DataBean and an md5 string. DataBean splits into the submitted form data, the
 * application summary, the workflow nodes with their handlers, and the current handlers. Each
 * getter and setter shown only reads or writes one public field, with no validation, copying or
 * derived values, so a field and its accessor always show the same state. The parts link only by
 * matching ids: WorkflowApplyBean.currNodeId, WorkflowNodesBean.id and CurrentHandlerBean.nodeId
 * are longs, while FormDataBean.nodeId and parentNodeId are strings.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the payload and an md5 string to whatever BaseCommonBean already declares; nothing in this
 * class reads members of the base type.
 */
public class WorkFlowApplyDetailRsp extends BaseCommonBean {

    /**
     * Stays null until set, and no getter here substitutes an empty object, so callers reaching
     * into data.workflowNodes or similar must check data first.
     */
    public DataBean data;
    /**
     * Stored exactly as set; no code here computes a digest of data or compares the two, so any
     * consistency check between them belongs to the caller.
     */
    public String md5;

    /**
     * Returns the stored reference itself, so changes made through the returned DataBean are
     * visible to every other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Replaces the whole payload reference; the previous DataBean is neither merged nor copied
     * into the new one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Groups the four parts of one application detail. The parts hold no references to one another
     * and relate only through matching ids, such as a node's long id against currNodeId and
     * against each current handler's nodeId.
     */
    public static class DataBean {

        /**
         * Form content for the application; its field values stay as strings inside FormDataBean
         * and are not turned into field objects here.
         */
        public FormDataBean formData;
        public WorkflowApplyBean workflowApply;
        /**
         * Kept in the order it was set; nothing here sorts it or checks that node ids are unique,
         * so a lookup by id gets whichever match the caller's search reaches first.
         */
        public List<WorkflowNodesBean> workflowNodes;
        /**
         * Each entry carries a userId and the long nodeId it acts on. Filtering this list by
         * nodeId == node.getId() gives the handlers of one node, so an entry with nodeId 7 belongs
         * only to the node whose id is 7.
         */
        public List<CurrentHandlerBean> currentHandlers;

        /**
         * Returns the live list, not a copy, so adding or removing entries through it changes this
         * DataBean.
         */
        public List<CurrentHandlerBean> getCurrentHandlers() {
            return currentHandlers;
        }

        public void setCurrentHandlers(List<CurrentHandlerBean> currentHandlers) {
            this.currentHandlers = currentHandlers;
        }

        public FormDataBean getFormData() {
            return formData;
        }

        public WorkflowApplyBean getWorkflowApply() {
            return workflowApply;
        }

        public List<WorkflowNodesBean> getWorkflowNodes() {
            return workflowNodes;
        }

        public void setFormData(FormDataBean formData) {
            this.formData = formData;
        }

        public void setWorkflowApply(WorkflowApplyBean workflowApply) {
            this.workflowApply = workflowApply;
        }

        public void setWorkflowNodes(List<WorkflowNodesBean> workflowNodes) {
            this.workflowNodes = workflowNodes;
        }

        /**
         * Mirrors one stored form record: string ids, two long timestamps and two blocks of text
         * kept unparsed.
         */
        public static class FormDataBean {
            public String applyId;
            /**
             * A primitive long, so an unset value reads as 0 rather than null, and 0 therefore
             * also stands for missing.
             */
            public long createTime;
            /**
             * Raw text; nothing in this class parses it, so reading individual field values means
             * parsing it outside the bean, and a null or malformed value only causes trouble at
             * that point.
             */
            public String fieldDataJson;
            public String formId;
            public String id;
            /**
             * A String, while WorkflowNodesBean.id is a long, so matching them needs a conversion:
             * String.valueOf(12L).equals("12") is true, whereas a String and a long cannot be
             * compared with == at all.
             */
            public String nodeId;
            public String tenantId;
            public long updateTime;
            /**
             * Also raw text, kept apart from fieldDataJson; this class neither relates the two nor
             * checks that they agree.
             */
            public String workflowFormJson;

            public String getApplyId() {
                return applyId;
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

            public String getWorkflowFormJson() {
                return workflowFormJson;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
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

            public void setWorkflowFormJson(String workflowFormJson) {
                this.workflowFormJson = workflowFormJson;
            }

            /**
             * One field's submitted value: identifier, display name, type tag and values.
             * FormDataBean has no field of this type, so any instance is built by code outside
             * these beans, and the type tag is a free string that any switch on field types must
             * handle itself.
             */
            public static class FieldDataJsonBean{
                public String fieldId;
                public String fieldName;
                public String fieldType;
                /**
                 * A list, so one field can carry zero, one or several values; a null list makes
                 * size() throw, while an empty list returns 0.
                 */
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

                public void setFieldValue(List<String> fieldValue) {
                    this.fieldValue = fieldValue;
                }
            }

            /**
             * Describes one form field: its definition (default, description, required flag,
             * options, pattern) plus slots for entered values and picked images. Unlike
             * FieldDataJsonBean, its value list is untyped.
             */
            public static class FieldListBean{
                public String defaultValue;
                public String fieldDesc;
                public String fieldId;
                public String fieldName;
                public String fieldType;
                /**
                 * Held as text rather than a boolean, so deciding whether the field is mandatory
                 * means comparing strings; null and any unexpected spelling fall through to
                 * whatever the caller's comparison yields.
                 */
                public String required;
                /**
                 * Choices for a selectable field; each OptionsBean carries its own checked state,
                 * so the current selection lives inside this list.
                 */
                public List<OptionsBean> options;
                /**
                 * Kept as a plain String; nothing here compiles it or checks values against it.
                 */
                public String pattern;
                /**
                 * Declared as ArrayList<Object>, so entries of any type can be mixed; readers must
                 * cast each element, and a wrong cast fails with ClassCastException where it is
                 * read, not where it was added.
                 */
                public ArrayList<Object> fieldValue;
                /**
                 * Holds ImageItem entries from the imagepicker library; stored separately from
                 * fieldValue, and this class does not keep the two lists in step.
                 */
                public ArrayList<ImageItem> filePath;

                public String getDefaultValue() {
                    return defaultValue;
                }

                public String getFieldDesc() {
                    return fieldDesc;
                }

                public String getFieldId() {
                    return fieldId;
                }

                public String getFieldName() {
                    return fieldName;
                }

                public String getFieldType() {
                    return fieldType;
                }

                public String getRequired() {
                    return required;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public String getPattern() {
                    return pattern;
                }

                /**
                 * Returns the same ArrayList the bean holds; adding to it changes the field for
                 * every holder.
                 */
                public ArrayList<Object> getFieldValue() {
                    return fieldValue;
                }

                /**
                 * Takes ArrayList rather than List, so a caller holding another List type must
                 * wrap it, for example in new ArrayList<>(list), before passing it.
                 */
                public void setFieldValue(ArrayList<Object> fieldValue) {
                    this.fieldValue = fieldValue;
                }

                public void setDefaultValue(String defaultValue) {
                    this.defaultValue = defaultValue;
                }

                public void setFieldDesc(String fieldDesc) {
                    this.fieldDesc = fieldDesc;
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

                public void setRequired(String required) {
                    this.required = required;
                }

                public void setOptions(List<OptionsBean> options) {
                    this.options = options;
                }

                public void setPattern(String pattern) {
                    this.pattern = pattern;
                }

                public ArrayList<ImageItem> getFilePath() {
                    return filePath;
                }

                public void setFilePath(ArrayList<ImageItem> filePath) {
                    this.filePath = filePath;
                }

                /**
                 * One selectable choice: an id, its display text and whether it is selected.
                 */
                public static class OptionsBean{
                    public String optionId;
                    public String optionValue;
                    /**
                     * A new instance starts at false, so an option is unselected unless something
                     * sets it.
                     */
                    public boolean checked;

                    public String getOptionId() {
                        return optionId;
                    }

                    public String getOptionValue() {
                        return optionValue;
                    }

                    public boolean isChecked() {
                        return checked;
                    }

                    /**
                     * The only state of the option besides its id and text; because options are
                     * shared through FieldListBean.options, toggling it here is seen by anyone
                     * holding that list.
                     */
                    public void setChecked(boolean checked) {
                        this.checked = checked;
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
         * Summary of one application: code, status, applicant, company and group, the workflow and
         * version it runs under, timestamps and the current node. Status and type values are free
         * strings that this class never checks.
         */
        public static class WorkflowApplyBean {

            public String applyCode;
            /**
             * Text, not an enum; this class accepts any value, including null.
             */
            public String applyStatus;
            /**
             * Like the other long timestamps in these beans, an unset value reads as 0.
             */
            public long applyTime;
            public String applyUserId;
            public String applyUserName;
            /**
             * A single display string held separately from departmentPostInfos; this class derives
             * neither from the other, so the two can disagree.
             */
            public String applyUserPostName;
            public String companyId;
            public String companyName;
            public String companyType;
            public String createId;
            public String createName;
            public long createTime;
            /**
             * currNodeId is a long, as are WorkflowNodesBean.id and CurrentHandlerBean.nodeId, so
             * the current node compares directly against the node list.
             */
            public long currNodeId;
            public String currNodeName;
            public String groupId;
            public String groupName;
            public String headUrl;
            public String id;
            public String nodeType;
            public String reApplyType;
            public String tenantId;
            public String updateId;
            public String updateName;
            public long updateTime;
            public String userOpenId;
            public String workflowId;
            public String workflowName;
            public String workflowVersionId;
            /**
             * One entry per department, each with its own list of post names; an applicant in two
             * departments holding three posts between them gives two entries with three names in
             * total.
             */
            public List<DepartmentPostInfosBean> departmentPostInfos;

            public String getApplyCode() {
                return applyCode;
            }

            public String getApplyStatus() {
                return applyStatus;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public String getApplyUserId() {
                return applyUserId;
            }

            public String getApplyUserName() {
                return applyUserName;
            }

            public String getApplyUserPostName() {
                return applyUserPostName;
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

            /**
             * Returns 0 when the value was never set, because the field is a primitive long.
             */
            public long getCurrNodeId() {
                return currNodeId;
            }

            public String getCurrNodeName() {
                return currNodeName;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getId() {
                return id;
            }

            public String getNodeType() {
                return nodeType;
            }

            public String getReApplyType() {
                return reApplyType;
            }

            public String getTenantId() {
                return tenantId;
            }

            public String getUpdateId() {
                return updateId;
            }

            public String getUpdateName() {
                return updateName;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getUserOpenId() {
                return userOpenId;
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

            public List<DepartmentPostInfosBean> getDepartmentPostInfos() {
                return departmentPostInfos;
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

            public void setApplyUserId(String applyUserId) {
                this.applyUserId = applyUserId;
            }

            public void setApplyUserName(String applyUserName) {
                this.applyUserName = applyUserName;
            }

            public void setApplyUserPostName(String applyUserPostName) {
                this.applyUserPostName = applyUserPostName;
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

            /**
             * Overwrites only the id; currNodeName is a separate field, so changing one leaves the
             * other as it was.
             */
            public void setCurrNodeId(long currNodeId) {
                this.currNodeId = currNodeId;
            }

            public void setCurrNodeName(String currNodeName) {
                this.currNodeName = currNodeName;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNodeType(String nodeType) {
                this.nodeType = nodeType;
            }

            public void setReApplyType(String reApplyType) {
                this.reApplyType = reApplyType;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setUpdateId(String updateId) {
                this.updateId = updateId;
            }

            public void setUpdateName(String updateName) {
                this.updateName = updateName;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserOpenId(String userOpenId) {
                this.userOpenId = userOpenId;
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

            public void setDepartmentPostInfos(List<DepartmentPostInfosBean> departmentPostInfos) {
                this.departmentPostInfos = departmentPostInfos;
            }

            /**
             * One department of the applicant together with the posts held in it.
             */
            public static class DepartmentPostInfosBean {

                public String departmentId;
                public String departmentName;
                /**
                 * Can hold several post names for one department; null when not set.
                 */
                public List<String> postNames;

                public String getDepartmentId() {
                    return departmentId;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public List<String> getPostNames() {
                    return postNames;
                }

                public void setDepartmentId(String departmentId) {
                    this.departmentId = departmentId;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }

                public void setPostNames(List<String> postNames) {
                    this.postNames = postNames;
                }
            }
        }

        /**
         * One node of the workflow: approval settings as strings, a long id, a string parent link
         * and two lists of handlers. None of the approval settings are interpreted here.
         */
        public static class WorkflowNodesBean {

            public String addSignNodeCreateUserId;
            public String addSignNodeType;
            public String approvePassType;
            public String approverBlankType;
            public String approverType;
            public long createTime;
            /**
             * The key that currNodeId and CurrentHandlerBean.nodeId refer to; as all three are
             * longs, matching is a plain ==, so currNodeId 15 selects the node whose id is 15.
             */
            public long id;
            public String nodeName;
            public String nodeType;
            /**
             * Text, while id is a long, so linking a node to its parent needs a conversion:
             * Long.parseLong("15") yields 15 for the match, and parsing null or non-numeric text
             * throws NumberFormatException.
             */
            public String parentNodeId;
            public String tenantId;
            public long updateTime;
            public String workflowVersionId;
            /**
             * Handlers attached to this node; kept apart from historyHandlers, and nothing here
             * moves entries between the two lists.
             */
            public List<HandlersBean> handlers;
            /**
             * Uses the same element type as handlers, so one HandlersBean shape serves both lists.
             */
            public List<HandlersBean> historyHandlers;

            public String getAddSignNodeCreateUserId() {
                return addSignNodeCreateUserId;
            }

            public String getAddSignNodeType() {
                return addSignNodeType;
            }

            public String getApprovePassType() {
                return approvePassType;
            }

            public String getApproverBlankType() {
                return approverBlankType;
            }

            public String getApproverType() {
                return approverType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getId() {
                return id;
            }

            public String getNodeName() {
                return nodeName;
            }

            public String getNodeType() {
                return nodeType;
            }

            public String getParentNodeId() {
                return parentNodeId;
            }

            public String getTenantId() {
                return tenantId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getWorkflowVersionId() {
                return workflowVersionId;
            }

            public List<HandlersBean> getHandlers() {
                return handlers;
            }

            public List<HandlersBean> getHistoryHandlers() {
                return historyHandlers;
            }

            public void setAddSignNodeCreateUserId(String addSignNodeCreateUserId) {
                this.addSignNodeCreateUserId = addSignNodeCreateUserId;
            }

            public void setAddSignNodeType(String addSignNodeType) {
                this.addSignNodeType = addSignNodeType;
            }

            public void setApprovePassType(String approvePassType) {
                this.approvePassType = approvePassType;
            }

            public void setApproverBlankType(String approverBlankType) {
                this.approverBlankType = approverBlankType;
            }

            public void setApproverType(String approverType) {
                this.approverType = approverType;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setNodeName(String nodeName) {
                this.nodeName = nodeName;
            }

            public void setNodeType(String nodeType) {
                this.nodeType = nodeType;
            }

            public void setParentNodeId(String parentNodeId) {
                this.parentNodeId = parentNodeId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setWorkflowVersionId(String workflowVersionId) {
                this.workflowVersionId = workflowVersionId;
            }

            public void setHandlers(List<HandlersBean> handlers) {
                this.handlers = handlers;
            }

            public void setHistoryHandlers(List<HandlersBean> historyHandlers) {
                this.historyHandlers = historyHandlers;
            }

            /**
             * One handler's record on a node: who dealt with it, when it was received and dealt
             * with, the outcome and feedback, and any hand-over to another user.
             */
            public static class HandlersBean {

                public String addSignNodeName;
                public String applyId;
                public String approverType;
                public long createTime;
                public String dealFeedback;
                public String dealPostId;
                /**
                 * dealTime, receiveTime and useTime are all primitive longs, so each reads 0 when
                 * never set.
                 */
                public long dealTime;
                public String dealType;
                public String dealUserId;
                public String dealUserName;
                public String dealUserOpenId;
                public String headUrl;
                public String historyId;
                public String id;
                public String nodeType;
                public String reApplyType;
                public long receiveTime;
                public String tenantId;
                /**
                 * The field is named isTurnOver while its accessors are isTurnOver() and
                 * setTurnOver(), which Java bean conventions read as a property called turnOver;
                 * tools that map by field name see isTurnOver, tools that map by accessor see
                 * turnOver.
                 */
                public boolean isTurnOver;
                /**
                 * This class does not tie the hand-over user to isTurnOver: the flag can be true
                 * while turnOverUserId and turnOverUserName are null.
                 */
                public String turnOverUserId;
                public String turnOverUserName;
                public long updateTime;
                /**
                 * A stored value; nothing here computes it from receiveTime and dealTime.
                 */
                public long useTime;

                public String getAddSignNodeName() {
                    return addSignNodeName;
                }

                public String getApplyId() {
                    return applyId;
                }

                public String getApproverType() {
                    return approverType;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getDealFeedback() {
                    return dealFeedback;
                }

                public String getDealPostId() {
                    return dealPostId;
                }

                public long getDealTime() {
                    return dealTime;
                }

                public String getDealType() {
                    return dealType;
                }

                public String getDealUserId() {
                    return dealUserId;
                }

                public String getDealUserName() {
                    return dealUserName;
                }

                public String getDealUserOpenId() {
                    return dealUserOpenId;
                }

                public String getHeadUrl() {
                    return headUrl;
                }

                public String getHistoryId() {
                    return historyId;
                }

                public String getId() {
                    return id;
                }

                public String getNodeType() {
                    return nodeType;
                }

                public String getReApplyType() {
                    return reApplyType;
                }

                public long getReceiveTime() {
                    return receiveTime;
                }

                public String getTenantId() {
                    return tenantId;
                }

                /**
                 * Reads the field directly; paired with setTurnOver it forms the boolean bean
                 * property turnOver.
                 */
                public boolean isTurnOver() {
                    return isTurnOver;
                }

                public String getTurnOverUserId() {
                    return turnOverUserId;
                }

                public String getTurnOverUserName() {
                    return turnOverUserName;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public long getUseTime() {
                    return useTime;
                }

                public void setAddSignNodeName(String addSignNodeName) {
                    this.addSignNodeName = addSignNodeName;
                }

                public void setApplyId(String applyId) {
                    this.applyId = applyId;
                }

                public void setApproverType(String approverType) {
                    this.approverType = approverType;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setDealFeedback(String dealFeedback) {
                    this.dealFeedback = dealFeedback;
                }

                public void setDealPostId(String dealPostId) {
                    this.dealPostId = dealPostId;
                }

                public void setDealTime(long dealTime) {
                    this.dealTime = dealTime;
                }

                public void setDealType(String dealType) {
                    this.dealType = dealType;
                }

                public void setDealUserId(String dealUserId) {
                    this.dealUserId = dealUserId;
                }

                public void setDealUserName(String dealUserName) {
                    this.dealUserName = dealUserName;
                }

                public void setDealUserOpenId(String dealUserOpenId) {
                    this.dealUserOpenId = dealUserOpenId;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
                }

                public void setHistoryId(String historyId) {
                    this.historyId = historyId;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setNodeType(String nodeType) {
                    this.nodeType = nodeType;
                }

                public void setReApplyType(String reApplyType) {
                    this.reApplyType = reApplyType;
                }

                public void setReceiveTime(long receiveTime) {
                    this.receiveTime = receiveTime;
                }

                public void setTenantId(String tenantId) {
                    this.tenantId = tenantId;
                }

                /**
                 * The parameter is turnOver and the field is isTurnOver, so the assignment needs
                 * no this. prefix to tell them apart.
                 */
                public void setTurnOver(boolean turnOver) {
                    isTurnOver = turnOver;
                }

                public void setTurnOverUserId(String turnOverUserId) {
                    this.turnOverUserId = turnOverUserId;
                }

                public void setTurnOverUserName(String turnOverUserName) {
                    this.turnOverUserName = turnOverUserName;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUseTime(long useTime) {
                    this.useTime = useTime;
                }
            }
        }

        /**
         * One user currently assigned to a node of this application, linked by applyId and by the
         * long nodeId.
         */
        public static class CurrentHandlerBean{

            public String applyId;
            public long createTime;
            public String id;
            /**
             * A long like WorkflowNodesBean.id, so matching is a direct ==; it is a different type
             * from the String nodeId in FormDataBean.
             */
            public long nodeId;
            public String nodeType;
            public String tenantId;
            /**
             * A String here, while the other timestamps in these beans are longs; a numeric
             * comparison needs Long.parseLong, which throws on null or non-numeric text.
             */
            public String updateTime;
            public String userId;

            public String getApplyId() {
                return applyId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public long getNodeId() {
                return nodeId;
            }

            public String getNodeType() {
                return nodeType;
            }

            public String getTenantId() {
                return tenantId;
            }

            /**
             * Returns the text unchanged; no conversion to a time value happens here.
             */
            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNodeId(long nodeId) {
                this.nodeId = nodeId;
            }

            public void setNodeType(String nodeType) {
                this.nodeType = nodeType;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            /**
             * Accepts any text; nothing checks that it holds a number.
             */
            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
