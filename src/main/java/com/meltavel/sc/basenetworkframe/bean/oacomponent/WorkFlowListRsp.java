/*
 * Holds workflows grouped for display. Each group has an id, a name and its list of workflows.
 * Each workflow has its own id, name, group id and unique key. There are getters only.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 工作流分组列表--响应 (GET office/api/workflow/list)
 */
public class WorkFlowListRsp extends BaseCommonBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String groupName;
        /**
         * Null when the reply omits it, so check it before iterating a group.
         */
        public List<WorkflowListBean> workflowList;

        public String getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<WorkflowListBean> getWorkflowList() {
            return workflowList;
        }

        public static class WorkflowListBean {
            public String workflowId;
            public String workflowName;
            /**
             * groupId is stored on each workflow as well as on its group. A workflow taken out of
             * its list still carries this String.
             */
            public String groupId;
            /**
             * uniqueKey is a String kept apart from workflowId. Use whichever one the calling code
             * expects.
             */
            public String uniqueKey;

            public String getWorkflowId() {
                return workflowId;
            }

            public String getWorkflowName() {
                return workflowName;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getUniqueKey() {
                return uniqueKey;
            }
        }
    }
}
