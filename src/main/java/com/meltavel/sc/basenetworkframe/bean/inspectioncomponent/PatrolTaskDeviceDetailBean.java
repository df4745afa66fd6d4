/*
 * Holds one device's inspection record for a patrol task: identifiers, device labels, image links
 * and a list of checked items, each with its own type, name and recorded values. Every field is
 * private and has only a getter, so nothing in these classes assigns them. They keep Java defaults
 * (null for references, 0 for int) unless filled by reflection or deserialization, and cannot be
 * changed afterwards.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class PatrolTaskDeviceDetailBean {
    private String completed_time;
    private String device_category_name;
    private String device_name;
    private String device_serial_number;
    /**
     * images and items stay null when not filled, so code that iterates either list must check it
     * first.
     */
    private List<String> images;
    private List<ItemsBean> items;
    private String position;
    /**
     * task_id, task_item_id and template_id are int, so a missing value reads as 0, not null, and
     * cannot be told apart from a real 0.
     */
    private int task_id;
    private int task_item_id;
    private String template_icon_url;
    private int template_id;
    private String user_open_id;

    public String getCompleted_time() {
        return completed_time;
    }

    public String getDevice_category_name() {
        return device_category_name;
    }

    public String getDevice_name() {
        return device_name;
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

    public String getPosition() {
        return position;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getTask_item_id() {
        return task_item_id;
    }

    public String getTemplate_icon_url() {
        return template_icon_url;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public String getUser_open_id() {
        return user_open_id;
    }

    public static class ItemsBean {
        private String item_type;
        private String item_value;
        private String name;
        private String patrol_item_id;
        private String record_type;
        private String value;

        public String getItem_type() {
            return item_type;
        }

        public String getItem_value() {
            return item_value;
        }

        public String getName() {
            return name;
        }

        public String getPatrol_item_id() {
            return patrol_item_id;
        }

        public String getRecord_type() {
            return record_type;
        }

        public String getValue() {
            return value;
        }
    }
}
