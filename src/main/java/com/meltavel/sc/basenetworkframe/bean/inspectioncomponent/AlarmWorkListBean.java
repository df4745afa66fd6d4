/*
 * Wraps a list of workflow nodes under data, each node with a grade_id, grade_name, job_id and its
 * own list of log entries. It has the same node-and-log shape as workflow_list in
 * AlarmRecordDetailBean, but the classes are separate types, so entries cannot be assigned from
 * one list to the other without copying field by field. The accessors only read or assign fields.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class AlarmWorkListBean implements Serializable {

    /**
     * Null until set, so code that loops over getData() must handle null as well as an empty list.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * grade_id : 节点id
         * grade_name : 节点名称
         * job_id : 流程id
         * log_list : [{"create_at":"流程执行创建时间","log_id":"0","notice_type":"通知类型","open_id_list":["用户id"],"remark":"处理详情","result":"流程结论","title":"流程名称"}]
         */

        public int grade_id;
        public String grade_name;
        /**
         * grade_id and job_id are primitive ints and read as 0 when never set.
         */
        public int job_id;
        public List<LogListBean> log_list;

        public int getGrade_id() {
            return grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public int getJob_id() {
            return job_id;
        }

        public List<LogListBean> getLog_list() {
            return log_list;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setJob_id(int job_id) {
            this.job_id = job_id;
        }

        public void setLog_list(List<LogListBean> log_list) {
            this.log_list = log_list;
        }

        /**
         * Has the same fields as AlarmRecordDetailBean.WorkflowListBean.LogListBean except
         * resouce_id, which is absent here.
         */
        public static class LogListBean implements Serializable {
            /**
             * create_at : 流程执行创建时间
             * log_id : 0
             * notice_type : 通知类型
             * open_id_list : ["用户id"]
             * remark : 处理详情
             * result : 流程结论
             * title : 流程名称
             */

            public String create_at;
            public int log_id;
            public String notice_type;
            /**
             * Holds the very list handed to the setter, so it shares later changes with anyone
             * else who keeps that list.
             */
            public List<String> open_id_list;
            public String remark;
            public String result;
            public String title;

            public String getCreate_at() {
                return create_at;
            }

            public int getLog_id() {
                return log_id;
            }

            public String getNotice_type() {
                return notice_type;
            }

            public List<String> getOpen_id_list() {
                return open_id_list;
            }

            public String getRemark() {
                return remark;
            }

            public String getResult() {
                return result;
            }

            public String getTitle() {
                return title;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public void setLog_id(int log_id) {
                this.log_id = log_id;
            }

            public void setNotice_type(String notice_type) {
                this.notice_type = notice_type;
            }

            public void setOpen_id_list(List<String> open_id_list) {
                this.open_id_list = open_id_list;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
