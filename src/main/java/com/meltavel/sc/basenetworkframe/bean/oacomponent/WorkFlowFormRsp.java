/*
 * Holds the data needed to show and fill an application form, as plain mutable beans. DataBean
 * holds an applyId, a version id and two nested groups: NotSubmitApplyFormDataRequestBean carries
 * field values as WorkflowFieldDataListBean entries, and WorkflowFormRequestBean carries field
 * definitions as FieldListBean entries. fieldId is the only key the two groups share, and the
 * beans do no matching themselves. FieldListBean also has room for values being edited
 * (fieldValue, filePath), and each of its options has a checked flag. Every accessor only reads or
 * assigns, with no checks or copies.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 获取工作流申请表单--响应
 */

public class WorkFlowFormRsp extends BaseCommonBean {

    /**
     * The md5 string is kept exactly as given; nothing here computes it or checks it against data.
     */
    public String md5;
    /**
     * data is null until set, so any path through getData() needs a null check before it reaches
     * the nested beans.
     */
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * applyId and notSubmitWorkflowVersionId are plain Strings. Nothing ties
         * notSubmitWorkflowVersionId to workflowFormRequest.workflowVersionId, so code that needs
         * them to match must compare them itself.
         */
        public String applyId;
        public NotSubmitApplyFormDataRequestBean notSubmitApplyFormDataRequest;
        public String notSubmitWorkflowVersionId;
        public WorkflowFormRequestBean workflowFormRequest;

        public String getApplyId() {
            return applyId;
        }

        public NotSubmitApplyFormDataRequestBean getNotSubmitApplyFormDataRequest() {
            return notSubmitApplyFormDataRequest;
        }

        public String getNotSubmitWorkflowVersionId() {
            return notSubmitWorkflowVersionId;
        }

        public WorkflowFormRequestBean getWorkflowFormRequest() {
            return workflowFormRequest;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setNotSubmitApplyFormDataRequest(NotSubmitApplyFormDataRequestBean notSubmitApplyFormDataRequest) {
            this.notSubmitApplyFormDataRequest = notSubmitApplyFormDataRequest;
        }

        public void setNotSubmitWorkflowVersionId(String notSubmitWorkflowVersionId) {
            this.notSubmitWorkflowVersionId = notSubmitWorkflowVersionId;
        }

        public void setWorkflowFormRequest(WorkflowFormRequestBean workflowFormRequest) {
            this.workflowFormRequest = workflowFormRequest;
        }

        /**
         * Holds stored field values in two independent shapes: fieldDataJson as one String, and
         * workflowFieldDataList as one entry per field. Setting either one leaves the other
         * untouched.
         */
        public static class NotSubmitApplyFormDataRequestBean {

            public long createTime;
            public String fieldDataJson;
            /**
             * formId is an int and nodeId a long here, so an unset value reads as 0. In
             * WorkflowFormRequestBean nodeId is a String, so matching the two needs an explicit
             * conversion.
             */
            public int formId;
            public long nodeId;
            public String tenantId;
            public long updateTime;
            /**
             * The list is null until set and is stored and returned by reference, so edits made
             * through the getter change this bean.
             */
            public List<WorkflowFieldDataListBean> workflowFieldDataList;

            public long getCreateTime() {
                return createTime;
            }

            public String getFieldDataJson() {
                return fieldDataJson;
            }

            public int getFormId() {
                return formId;
            }

            public long getNodeId() {
                return nodeId;
            }

            public String getTenantId() {
                return tenantId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public List<WorkflowFieldDataListBean> getWorkflowFieldDataList() {
                return workflowFieldDataList;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setFieldDataJson(String fieldDataJson) {
                this.fieldDataJson = fieldDataJson;
            }

            public void setFormId(int formId) {
                this.formId = formId;
            }

            public void setNodeId(long nodeId) {
                this.nodeId = nodeId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setWorkflowFieldDataList(List<WorkflowFieldDataListBean> workflowFieldDataList) {
                this.workflowFieldDataList = workflowFieldDataList;
            }

            /**
             * fieldValue here is a List of Strings, but in FieldListBean it is an ArrayList of
             * Objects. Copying values into FieldListBean widens each element to Object; copying
             * them back needs a cast or String.valueOf for each element.
             */
            public static class WorkflowFieldDataListBean {

                public String fieldId;
                public String fieldName;
                public List<String> fieldValue;

                public String getFieldId() {
                    return fieldId;
                }

                public String getFieldName() {
                    return fieldName;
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

                public void setFieldValue(List<String> fieldValue) {
                    this.fieldValue = fieldValue;
                }
            }
        }

        /**
         * Describes the form layout: its field definitions in fieldList, plus an id, a
         * workflowVersionId and two long timestamps that default to 0.
         */
        public static class WorkflowFormRequestBean {

            public long createTime;
            public String id;
            public String nodeId;
            public String tenantId;
            public long updateTime;
            public String workflowVersionId;
            /**
             * fieldList is null until set; its order is whatever order the list was given in,
             * since nothing here sorts it.
             */
            public List<FieldListBean> fieldList;

            public long getCreateTime() {
                return createTime;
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

            public String getWorkflowVersionId() {
                return workflowVersionId;
            }

            public List<FieldListBean> getFieldList() {
                return fieldList;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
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

            public void setWorkflowVersionId(String workflowVersionId) {
                this.workflowVersionId = workflowVersionId;
            }

            public void setFieldList(List<FieldListBean> fieldList) {
                this.fieldList = fieldList;
            }

            /**
             * Holds one field definition together with room for the value being edited. required
             * and pattern are Strings, not a boolean and a compiled pattern, so a check must
             * compare or compile them on each use. An unset required is null rather than false.
             */
            public static class FieldListBean {

                /**
                 * filePath uses the image picker's ImageItem type and is declared as an ArrayList,
                 * so setFilePath accepts only an ArrayList; a plain List must first be copied into
                 * one.
                 */
                public ArrayList<ImageItem> filePath;

                public String defaultValue;
                public String fieldDesc;
                public String fieldId;
                public String fieldName;
                public String fieldType;
                public List<OptionsBean> options;

                public String pattern;
                public String required;
                /**
                 * As an ArrayList of Objects, fieldValue accepts mixed element types. For example,
                 * a String and a Long can sit in the same list, so readers must check each
                 * element's type before casting it.
                 */
                public ArrayList<Object> fieldValue;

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

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public String getPattern() {
                    return pattern;
                }

                public String getRequired() {
                    return required;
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

                public void setOptions(List<OptionsBean> options) {
                    this.options = options;
                }

                public void setPattern(String pattern) {
                    this.pattern = pattern;
                }

                public void setRequired(String required) {
                    this.required = required;
                }
                public ArrayList<Object> getFieldValue() {
                    return fieldValue;
                }

                public void setFieldValue(ArrayList<Object> fieldValue) {
                    this.fieldValue = fieldValue;
                }
                public ArrayList<ImageItem> getFilePath() {
                    return filePath;
                }

                public void setFilePath(ArrayList<ImageItem> filePath) {
                    this.filePath = filePath;
                }
                /**
                 * Unlike the option in WorkFlowApplyListRsp, this one carries a checked flag that
                 * is false until set. setChecked only stores the value, so making one option
                 * exclusive means clearing the flag on every other option in the same list.
                 */
                public static class OptionsBean {

                    public String optionId;
                    public String optionValue;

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
    }
}
