/*
 * Describes one patrol task in full: schedule fields (plan cycle, week days, planned and real
 * start and end, close time), status and type text, item counts, the assignee, and a list of
 * per-device items. Both the outer class and ItemsBean implement Serializable, so a filled
 * instance can be written with Java serialization. That succeeds only if the List held in items is
 * itself a serializable implementation. All values have getters only and keep their defaults
 * unless set reflectively or by deserialization.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes copies serialized earlier fail to read back with
 * InvalidClassException.
 */
public class PatrolTaskListDetailBean implements Serializable {
    private String close_time;
    /**
     * completed_item_count and total_item_count are text, so progress such as 3 of 12 needs both
     * parsed to numbers before dividing to get 0.25.
     */
    private String completed_item_count;
    private String create_at;
    /**
     * disabled and scan_enable are strings, not booleans, so their truth has to be decided by
     * comparing text.
     */
    private String disabled;
    private String end_time;
    private List<ItemsBean> items;
    private String name;
    private String plan_cycle;
    private String plan_cycle_value;
    private String real_end_time;
    private String real_start_time;
    private String reason;
    private String scan_enable;
    private String start_time;
    private int task_id;
    private String task_status;
    private String task_type;
    private String total_item_count;
    private String user_name;
    private String user_open_id;
    private String week_days;

    public String getClose_time() {
        return close_time;
    }

    public String getCompleted_item_count() {
        return completed_item_count;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getDisabled() {
        return disabled;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getPlan_cycle() {
        return plan_cycle;
    }

    public String getPlan_cycle_value() {
        return plan_cycle_value;
    }

    public String getReal_end_time() {
        return real_end_time;
    }

    public String getReal_start_time() {
        return real_start_time;
    }

    public String getReason() {
        return reason;
    }

    public String getScan_enable() {
        return scan_enable;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getTask_id() {
        return task_id;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getTotal_item_count() {
        return total_item_count;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_open_id() {
        return user_open_id;
    }

    public String getWeek_days() {
        return week_days;
    }

    public static class ItemsBean implements Serializable {
        /**
         * device_category_id is a boxed Long and may be null; unboxing it into a long throws
         * NullPointerException.
         */
        private Long device_category_id;
        private String device_category_name;
        private String device_id;
        private String device_name;
        private String device_serial_number;
        private String icon;
        private String normal;
        private String position;
        private int task_id;
        private int task_item_id;
        private String template_icon_url;
        /**
         * template_id is text here, while PatrolTaskDeviceDetailBean holds it as an int, so
         * matching the two needs a conversion.
         */
        private String template_id;
        private String template_name;
        private String user_open_id;

        public Long getDevice_category_id() {
            return device_category_id;
        }

        public String getDevice_category_name() {
            return device_category_name;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_serial_number() {
            return device_serial_number;
        }

        public String getIcon() {
            return icon;
        }

        public String getNormal() {
            return normal;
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

        public String getTemplate_id() {
            return template_id;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public String getUser_open_id() {
            return user_open_id;
        }
    }
}
