/*
 * Holds one device inspection result to send: the task, task item and template ids, the device
 * identifiers, the filled-in item values and a list of image strings. Each field is public and
 * also has a getter and setter over that same field, so both routes see one value. The nested item
 * type carries one template item's id, name, types, template value and entered value, and the
 * outer bean owns a list of them. Nothing is validated or computed; the bean only carries data.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class DeviceDetailRequestBean implements Serializable {

    /**
     * device_id : 22
     * items : [{"patrol_item_id":"模板项code","patrol_item_name":"模板项名称","patrol_item_value":"模板值名称","patrol_item_record_type":"模板值类型","patrol_item_type":"模板项类型","value":"心跳"},{"patrol_item_id":"setSpeed","patrol_item_name":"配置读取间隔","patrol_item_value":"1","patrol_item_record_type":"Complex","patrol_item_type":"ComplexTemplate","value":"2"},{"patrol_item_id":"setAgentUpload","patrol_item_name":"配置服务器地址","patrol_item_value":"1","patrol_item_record_type":"Complex","patrol_item_type":"ComplexTemplate","value":"开启"}]
     * device_serial_number :
     * task_id : 1205
     * user_open_id :
     * task_item_id : 20490
     * template_id : 1010
     */

    public String device_id;
    /**
     * device_id is a String while the other ids are ints, so it can be null or empty, as
     * device_serial_number and user_open_id are in the sample.
     */
    public String device_serial_number;
    /**
     * task_id, task_item_id and template_id are int primitives, so an unset id reads as 0 rather
     * than null.
     */
    public int task_id;
    public String user_open_id;
    public int task_item_id;
    public int template_id;
    /**
     * items and images stay null until set, because no default list is created; callers that
     * iterate them must check for null first.
     */
    public List<ItemsBean> items;
    public List<String> images;
    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_serial_number() {
        return device_serial_number;
    }

    public List<String> getImages() {
        return images;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getTask_item_id() {
        return task_item_id;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public String getUser_open_id() {
        return user_open_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_serial_number(String device_serial_number) {
        this.device_serial_number = device_serial_number;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show up
     * in this bean and in getItems.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_item_id(int task_item_id) {
        this.task_item_id = task_item_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setUser_open_id(String user_open_id) {
        this.user_open_id = user_open_id;
    }

    /**
     * All six fields are Strings, so ids and type tags are kept as text and never parsed or
     * checked here.
     */
    public static class ItemsBean {
        /**
         * patrol_item_id : 模板项code
         * patrol_item_name : 模板项名称
         * patrol_item_value : 模板值名称
         * patrol_item_record_type : 模板值类型
         * patrol_item_type : 模板项类型
         * value : 心跳
         */

        public String patrol_item_id;
        public String patrol_item_name;
        public String patrol_item_value;
        public String patrol_item_record_type;
        public String patrol_item_type;
        public String value;

        public String getPatrol_item_id() {
            return patrol_item_id;
        }

        public String getPatrol_item_name() {
            return patrol_item_name;
        }

        public String getPatrol_item_record_type() {
            return patrol_item_record_type;
        }

        public String getPatrol_item_type() {
            return patrol_item_type;
        }

        public String getPatrol_item_value() {
            return patrol_item_value;
        }

        public String getValue() {
            return value;
        }

        public void setPatrol_item_id(String patrol_item_id) {
            this.patrol_item_id = patrol_item_id;
        }

        public void setPatrol_item_name(String patrol_item_name) {
            this.patrol_item_name = patrol_item_name;
        }

        public void setPatrol_item_record_type(String patrol_item_record_type) {
            this.patrol_item_record_type = patrol_item_record_type;
        }

        public void setPatrol_item_type(String patrol_item_type) {
            this.patrol_item_type = patrol_item_type;
        }

        public void setPatrol_item_value(String patrol_item_value) {
            this.patrol_item_value = patrol_item_value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
