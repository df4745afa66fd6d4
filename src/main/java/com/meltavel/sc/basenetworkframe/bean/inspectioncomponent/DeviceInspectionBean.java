/*
 * Describes one inspection item of a device template: its display name, current value, template
 * and item ids, record type, item value and item type, each a public field with a matching getter
 * and setter.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

public class DeviceInspectionBean implements Serializable {

    /**
     * name : 心跳
     * value : 开启
     * template_id : 2
     * record_type : Normal
     * patrol_item_id : 1
     * item_value :
     */

    public String name;
    public String value;
    /**
     * template_id and patrol_item_id are int primitives and read as 0 when absent; item_type has
     * no sample entry above but is a plain String like the others.
     */
    public int template_id;
    public String record_type;
    public int patrol_item_id;
    public String item_value;
    public String item_type;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getItem_value() {
        return item_value;
    }

    public String getRecord_type() {
        return record_type;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public int getPatrol_item_id() {
        return patrol_item_id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatrol_item_id(int patrol_item_id) {
        this.patrol_item_id = patrol_item_id;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
