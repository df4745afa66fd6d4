/*
 * Holds one alarm record as plain public fields, each with a getter and setter that only read or
 * assign the field. The record nests two levels deep: the outer bean has a list of
 * WorkflowListBean, and each of those has its own list of LogListBean, so a reader walks
 * workflow_list and then each log_list to reach single log entries. All three classes implement
 * Serializable, so the whole tree can go through Java serialization as long as the lists placed in
 * it are serializable too. No method checks or copies anything, so any object or list field may
 * come back null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

/**
 * Field names match the keys in the sample comment below letter for letter, and the accessor names
 * are built from them unchanged, for example getAddress_id.
 */
public class AlarmRecordDetailBean implements Serializable {

    /**
     * address_id : 0   预留字段
     * community_id : 0  预留字段
     * device_category : 告警消息中设备类型
     * device_name : 告警消息中设备名称
     * message_body : 告警内容
     * message_level : 告警等级
     * message_time : 告警时间
     * message_type : 告警类型
     * related_log_id : 关联日志id
     * serial_number : 设备有智能设施串号
     * workflow_list : [{"grade_name":"流程节点名称","log_list":[{"create_at":"流程执行创建时间","log_id":0,"notice_type":"通知类型","open_id_list":["用户id"],"remark":"处理详情","resouce_id":0,"result":"处理结论","title":"流程记录标题"}]}]
     */

    public int address_id;
    /**
     * Both ids are primitive ints, so an unset id reads as 0 and cannot be told apart from a real
     * id of 0; there is no null state for them.
     */
    public int community_id;
    public String device_category;
    public String device_name;
    public String message_body;
    public String message_level;
    public String message_time;
    public String message_type;
    /**
     * Held as text, unlike the int ids elsewhere in this record; a value such as "12" stays a
     * String and is never parsed here.
     */
    public String related_log_id;
    public String serial_number;
    public List<WorkflowListBean> workflow_list;

    public int getAddress_id() {
        return address_id;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public String getDevice_category() {
        return device_category;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getMessage_body() {
        return message_body;
    }

    public String getMessage_level() {
        return message_level;
    }

    public String getMessage_time() {
        return message_time;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getRelated_log_id() {
        return related_log_id;
    }

    public String getSerial_number() {
        return serial_number;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean; null comes back if nothing was set.
     */
    public List<WorkflowListBean> getWorkflow_list() {
        return workflow_list;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public void setDevice_category(String device_category) {
        this.device_category = device_category;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setMessage_body(String message_body) {
        this.message_body = message_body;
    }

    public void setMessage_level(String message_level) {
        this.message_level = message_level;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public void setRelated_log_id(String related_log_id) {
        this.related_log_id = related_log_id;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setWorkflow_list(List<WorkflowListBean> workflow_list) {
        this.workflow_list = workflow_list;
    }

    /**
     * Middle level of the tree: each instance pairs one grade_name with its own log_list, and
     * nothing links entries across different nodes.
     */
    public static class WorkflowListBean implements Serializable {
        /**
         * grade_name : 流程节点名称
         * log_list : [{"create_at":"流程执行创建时间","log_id":0,"notice_type":"通知类型","open_id_list":["用户id"],"remark":"处理详情","resouce_id":0,"result":"处理结论","title":"流程记录标题"}]
         */

        public String grade_name;
        public List<LogListBean> log_list;

        public String getGrade_name() {
            return grade_name;
        }

        public List<LogListBean> getLog_list() {
            return log_list;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setLog_list(List<LogListBean> log_list) {
            this.log_list = log_list;
        }

        /**
         * Leaf level and the only place individual entries live; its two int fields default to 0,
         * and its String and list fields default to null when unset.
         */
        public static class LogListBean implements Serializable {
            /**
             * create_at : 流程执行创建时间
             * log_id : 0
             * notice_type : 通知类型
             * open_id_list : ["用户id"]
             * remark : 处理详情
             * resouce_id : 0
             * result : 处理结论
             * title : 流程记录标题
             */

            public String create_at;
            public int log_id;
            public String notice_type;
            /**
             * May hold several ids or none; an empty list and a null list are different states
             * here, and nothing turns one into the other.
             */
            public List<String> open_id_list;
            public String remark;
            /**
             * The name is kept exactly as the key in the sample above, so its accessors are
             * getResouce_id and setResouce_id.
             */
            public int resouce_id;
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

            public int getResouce_id() {
                return resouce_id;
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

            public void setResouce_id(int resouce_id) {
                this.resouce_id = resouce_id;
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
