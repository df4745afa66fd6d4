/*
 * Holds one page of device repair records as returned in a list response: the page number, page
 * size, total count, sort field, and the items on that page. The sample JSON in the class comment
 * shows that the field names match its keys. ItemsBean carries the same sixteen fields as
 * RepairInfoBean, without the images and remark, and nothing here converts one into the other. All
 * values are stored as given, and nothing checks page, page_size or total against the items.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class RepairListBean implements Serializable{
    /**
     * items : [{"communityId":"1","device_brand_name":"a","device_category_id":"1","device_category_name":"传送带","device_model_name":"a","device_name":"silly","device_repair_id":1,"device_repair_time":"2024-04-09 22:16:21","device_repair_type_id":1,"device_repair_type_name":"年度维修","device_serial_number":"sad","floorId":"1","houseId":"1","manageCommunityId":"1","position":"北京市","unitId":"1"}]
     * order_by : null
     * page : 1
     * page_size : 10
     * total : 1
     */

    public String order_by;
    /**
     * page, page_size and total are ints and read 0 when never set, which cannot be told apart
     * from a real 0.
     */
    public int page;
    public int page_size;
    /**
     * Nothing keeps total in step with items.size(); the sample shows total 1 alongside a
     * one-entry list on page 1 with page_size 10.
     */
    public int total;
    /**
     * Null until set, so check it before iterating; the getter returns this list itself, not a
     * copy.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getOrder_by() {
        return order_by;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the caller's list reference, so later edits to that list also change this page.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A static nested class, so items are created and used without an enclosing RepairListBean
     * instance.
     */
    public static class ItemsBean {
        /**
         * communityId : 1
         * device_brand_name : a
         * device_category_id : 1
         * device_category_name : 传送带
         * device_model_name : a
         * device_name : silly
         * device_repair_id : 1
         * device_repair_time : 2024-04-09 22:16:21
         * device_repair_type_id : 1
         * device_repair_type_name : 年度维修
         * device_serial_number : sad
         * floorId : 1
         * houseId : 1
         * manageCommunityId : 1
         * position : 北京市
         * unitId : 1
         */


        public String communityId;
        /**
         * All location ids, including communityId and manageCommunityId, are text; only the repair
         * id and the repair type id are ints.
         */
        public String device_brand_name;
        public String device_category_id;
        public String device_category_name;
        public String device_model_name;
        public String device_name;
        /**
         * Reads 0 when never set, the same as a record whose id really is 0.
         */
        public int device_repair_id;
        /**
         * The repair time is kept as text in the year-month-day hour:minute:second form the sample
         * shows; nothing here parses it.
         */
        public String device_repair_time;
        public int device_repair_type_id;
        /**
         * The type name and type id are stored separately, and nothing keeps them consistent.
         */
        public String device_repair_type_name;
        public String device_serial_number;
        public String floorId;
        public String houseId;
        public String manageCommunityId;
        /**
         * Position is free text, separate from the floor, house and unit ids.
         */
        public String position;
        public String unitId;

        public String getCommunityId() {
            return communityId;
        }

        public String getDevice_brand_name() {
            return device_brand_name;
        }

        public String getDevice_category_id() {
            return device_category_id;
        }

        public String getDevice_category_name() {
            return device_category_name;
        }

        public String getDevice_model_name() {
            return device_model_name;
        }

        public String getDevice_name() {
            return device_name;
        }

        public int getDevice_repair_id() {
            return device_repair_id;
        }

        public String getDevice_repair_time() {
            return device_repair_time;
        }

        public int getDevice_repair_type_id() {
            return device_repair_type_id;
        }

        public String getDevice_repair_type_name() {
            return device_repair_type_name;
        }

        public String getDevice_serial_number() {
            return device_serial_number;
        }

        public String getFloorId() {
            return floorId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getManageCommunityId() {
            return manageCommunityId;
        }

        public String getPosition() {
            return position;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setDevice_brand_name(String device_brand_name) {
            this.device_brand_name = device_brand_name;
        }

        public void setDevice_category_id(String device_category_id) {
            this.device_category_id = device_category_id;
        }

        public void setDevice_category_name(String device_category_name) {
            this.device_category_name = device_category_name;
        }

        public void setDevice_model_name(String device_model_name) {
            this.device_model_name = device_model_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        /**
         * The setters accept any value without checks, including null for the text fields.
         */
        public void setDevice_repair_id(int device_repair_id) {
            this.device_repair_id = device_repair_id;
        }

        public void setDevice_repair_time(String device_repair_time) {
            this.device_repair_time = device_repair_time;
        }

        public void setDevice_repair_type_id(int device_repair_type_id) {
            this.device_repair_type_id = device_repair_type_id;
        }

        public void setDevice_repair_type_name(String device_repair_type_name) {
            this.device_repair_type_name = device_repair_type_name;
        }

        public void setDevice_serial_number(String device_serial_number) {
            this.device_serial_number = device_serial_number;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public void setManageCommunityId(String manageCommunityId) {
            this.manageCommunityId = manageCommunityId;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }
}
