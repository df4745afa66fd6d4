/*
 * Builds the payload for creating a patrol task: schedule fields (plan id, cycle, start, end and
 * close times, week_days), flags such as disabled and scan_enable, community and user ids,
 * override_tasks, and a list of ItemsBean entries that each tie a template and device to the task.
 * Every value, ids and flags included, is a String, so callers format numbers themselves. toString
 * gives a one-line dump of the outer fields and of each item.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class PatrolTasksCreateRequestBean implements Serializable {


    /**
     * task_id : 1
     * name : 创建巡检任务一号
     * plan_id : 0
     * disabled : 0
     * plan_cycle : 0
     * plan_cycle_value : 1
     * start_time : 2019-06-20 00:00:00
     * end_time : 2019-06-20 00:00:00
     * close_time : 2019-06-20 00:00:00
     * week_days : 0
     * scan_enable : 0
     * community_id : 244
     * items : [{"task_item_id":1,"task_id":1,"template_id":1,"device_serial_number":"serializable19-05-22 16:16:13"}]
     */

    public String task_id;
    public String name;
    /**
     * plan_id, disabled, plan_cycle and plan_cycle_value hold number-like values as text, so a
     * sample value of 0 must be set as "0", and an unset field stays null rather than 0.
     */
    public String plan_id;
    public String disabled;
    public String plan_cycle;
    public String plan_cycle_value;
    public String start_time;
    public String end_time;
    public String close_time;
    /**
     * user_open_id appears both here and on each ItemsBean; the two fields are independent, and
     * setting one doesn't fill the other.
     */
    public String user_open_id;
    public String week_days;
    public String scan_enable;
    public String community_id;
    /**
     * override_tasks has no entry in the sample and doesn't appear in toString output, so text
     * built from toString won't show it.
     */
    public String override_tasks;
    /**
     * items is stored by reference: the setter keeps the caller's list and the getter returns it,
     * so later edits to that list change this request.
     */
    public List<ItemsBean> items;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getOverride_tasks() {
        return override_tasks;
    }

    public void setOverride_tasks(String override_tasks) {
        this.override_tasks = override_tasks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getPlan_cycle() {
        return plan_cycle;
    }

    public void setPlan_cycle(String plan_cycle) {
        this.plan_cycle = plan_cycle;
    }

    public String getPlan_cycle_value() {
        return plan_cycle_value;
    }

    public void setPlan_cycle_value(String plan_cycle_value) {
        this.plan_cycle_value = plan_cycle_value;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getUser_open_id() {
        return user_open_id;
    }

    public void setUser_open_id(String user_open_id) {
        this.user_open_id = user_open_id;
    }

    public String getWeek_days() {
        return week_days;
    }

    public void setWeek_days(String week_days) {
        this.week_days = week_days;
    }

    public String getScan_enable() {
        return scan_enable;
    }

    public void setScan_enable(String scan_enable) {
        this.scan_enable = scan_enable;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // task_id, plan_id and plan_cycle_value print unquoted while the other strings are quoted,
        // so a task_id of "1" appears as task_id=1 and a null as task_id=null; items prints
        // through the list's toString, which calls ItemsBean.toString for each entry.
        return "PatrolTasksCreateRequestBean{" +
                "task_id=" + task_id +
                ", name='" + name + '\'' +
                ", plan_id=" + plan_id +
                ", disabled='" + disabled + '\'' +
                ", plan_cycle='" + plan_cycle + '\'' +
                ", plan_cycle_value=" + plan_cycle_value +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", close_time='" + close_time + '\'' +
                ", user_open_id='" + user_open_id + '\'' +
                ", week_days='" + week_days + '\'' +
                ", scan_enable='" + scan_enable + '\'' +
                ", community_id='" + community_id + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * Static nested, so each entry carries no reference to a request and can be created first and
     * added to items afterwards; it is Serializable, so the request can be serialized together
     * with its items.
     */
    public static class ItemsBean implements Serializable{
        /**
         * task_item_id : 1
         * task_id : 1
         * template_id : 1
         * device_serial_number : serializable19-05-22 16:16:13
         */

        public String task_item_id;
        public String task_id;
        public String template_id;
        public String device_serial_number;
        /**
         * The per-item user_open_id and device_id sit beside device_serial_number, and nothing
         * links them or checks them against each other.
         */
        public String user_open_id;
        public String device_id;
        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
        public String getTask_item_id() {
            return task_item_id;
        }

        public void setTask_item_id(String task_item_id) {
            this.task_item_id = task_item_id;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getDevice_serial_number() {
            return device_serial_number;
        }

        public void setDevice_serial_number(String device_serial_number) {
            this.device_serial_number = device_serial_number;
        }

        public String getUser_open_id() {
            return user_open_id;
        }

        public void setUser_open_id(String user_open_id) {
            this.user_open_id = user_open_id;
        }

        @Override
        public String toString() {
            // task_item_id, task_id and template_id print unquoted, while device_serial_number and
            // user_open_id print quoted; device_id isn't included, so two items that differ only
            // in device_id print the same.
            return "ItemsBean{" +
                    "task_item_id=" + task_item_id +
                    ", task_id=" + task_id +
                    ", template_id=" + template_id +
                    ", device_serial_number='" + device_serial_number + '\'' +
                    ", user_open_id='" + user_open_id + '\'' +
                    '}';
        }
    }
}
